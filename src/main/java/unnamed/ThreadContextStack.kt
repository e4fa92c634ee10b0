/*
 * Holds the previous thread-context values of ThreadContextElement entries so they can later be
 * passed back to restoreThreadContext. push stores each element and its old value at the same
 * index, and restoreContext walks both arrays from the last slot to the first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadContextStack(val coroutineContext: CoroutineContext, capacity: Int) {
    private var size = 0
    /**
     * capacity fixes the array length; a push beyond it throws ArrayIndexOutOfBoundsException.
     */
    private val values = arrayOfNulls<Any>(capacity)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(capacity)

    fun push(threadContextElement: ThreadContextElement<*>, oldValue: Any?) {
        values[size] = oldValue
        @Suppress("UNCHECKED_CAST")
        elements[size] = threadContextElement as ThreadContextElement<Any?>
        size++
    }

    // Restores the saved values in reverse order of pushing
    fun restoreContext(coroutineContext: CoroutineContext) {
        for (index in elements.size - 1 downTo 0) {
            val element = elements[index]!!
            element.restoreThreadContext(coroutineContext, values[index])
        }
    }
}
