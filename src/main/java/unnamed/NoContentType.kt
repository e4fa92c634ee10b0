/*
 * Content-type lookup that returns null for every index it receives.
 */
package unnamed

object NoContentType : Function1<Any?, Nothing?> {
    override fun invoke(index: Any?): Nothing? {
        return null
    }
}
