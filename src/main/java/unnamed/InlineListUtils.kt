/*
 * Keeps a compact list that is a bare item while it holds one element and becomes an ArrayList
 * only when a second item arrives.
 */
package unnamed

object InlineListUtils {

    fun identity(item: Any?): Any? = item

    fun identityOrNull(item: Any? = null): Any? {
        return identity(item)
    }

    /**
     * A null list returns the item alone. An existing ArrayList is mutated in place and returned.
     */
    fun addToInlineList(list: Any?, item: Any?): Any? = when (list) {
        null -> {
            identity(item)
        }
        is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            (list as ArrayList<Any?>).add(item)
            identity(list)
        }
        else -> {
            val arrayList = ArrayList<Any?>(4)
            arrayList.add(list)
            arrayList.add(item)
            identity(arrayList)
        }
    }
}
