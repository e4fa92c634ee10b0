/*
 * Runs a suspendable block so that each nested execute call is restarted by a loop instead of
 * being called on the stack. The class is both the receiver passed to the block and the outermost
 * continuation. Execute parks the caller and its new value, runLoop starts the block for that
 * caller, and resumeWith ends the loop by clearing continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class BlockContinuation(
    private var block: suspend SuspendableAction<Any?, Any?>.(Any?) -> Any?,
    private var value: Any?
) : SuspendableAction<Any?, Any?>(), Continuation<Any?> {
    /**
     * Starts as this so that the first pass finishes into resumeWith, and null means the final
     * result is stored.
     */
    private var continuation: Continuation<Any?>? = this
    private var result: Result<Any?> = kotlin.a.a()

    /**
     * Suspends the caller without running anything, so the next runLoop pass starts block with
     * this value and resumes the parked caller with its outcome.
     */
    override suspend fun execute(value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            this.continuation = continuation
            this.value = value
            COROUTINE_SUSPENDED
        }

    // Runs the block and resumes the waiting continuations until none is left, then returns the final result.
    fun runLoop(): Any? {
        while (true) {
            val result = this.result
            val continuation = this.continuation ?: return result.getOrThrow()
            if (kotlin.a.a() == result) {
                val completion = try {
                    block.startCoroutineUninterceptedOrReturn(this, value, continuation)
                } catch (t: Throwable) {
                    continuation.resumeWith(Result.failure(t))
                    continue
                }
                if (completion !== COROUTINE_SUSPENDED) {
                    continuation.resumeWith(Result.success(completion))
                }
            } else {
                this.result = kotlin.a.a()
                continuation.resumeWith(result)
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        continuation = null
        this.result = result
    }
}
