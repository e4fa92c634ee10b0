/*
 * Looks up the content type for a lazy-list index by passing that item to contentType.
 */
package unnamed

class ItemContentLookup(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    // Arguments that are not a Number throw ClassCastException.
    val index = (p1 as Number).toInt()
    return invoke(index)
  }

  fun invoke(index: Int): Any? = contentType(this.items[index])
}
