/*
 * Resumes a DispatchedTask in one of three ways: in place on the calling thread, through its
 * dispatcher, or on the thread's unconfined event loop. dispatch chooses the route from the
 * requested mode and the task's own resumeMode. resumeTask reads the task state once, turns it
 * into a Result and resumes the delegate, installing and restoring thread context around an
 * in-place resume. runUnconfinedEventLoop either queues the task on an unconfined loop already
 * active on this thread, or starts one and drains it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    val undispatched = mode.isDirect

    // A mode of 4, a delegate that is not a ContinuationImpl2, or a cancellability that differs
    // from resumeMode all skip the dispatcher; for example, mode 0 against resumeMode 1 resumes
    // the delegate directly with isDirect false.
    if (undispatched || delegate !is ContinuationImpl2<T>
        || mode.isCancellableMode != resumeMode.isCancellableMode
        ) {
        resumeTask(delegate, undispatched)
        return
    }

    val dispatcher = delegate.dispatcher
    val context = delegate.context
    // When needsDispatch is false, the task runs on the caller's thread through the unconfined
    // loop instead of being handed to the dispatcher.
    if (needsDispatch(dispatcher, context)) {
        dispatchTo(dispatcher, context, this)
    } else {
        runUnconfinedEventLoop()
    }
}

internal fun DispatchedTask<*>.runUnconfinedEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop

    // While a loop is already running on this thread, the task is handed to it rather than resumed
    // inside the current resume.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        // The use count is raised before the resume and lowered in finally, so the loop counts as
        // active while this task and anything it queues run.
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resumeTask(delegate, isDirect = true)

            // Drains the tasks queued during the resume until processUnconfined returns false.
            while (eventLoop.processUnconfined()) {}
        } catch (e: Throwable) {
            handleFatalException(e)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

// Modes 1 and 2 are the cancellable ones
internal val Int.isCancellableMode get() = this == 1 || this == 2
/**
 * Mode 2 is the only mode that is both cancellable and reusable.
 */
internal val Int.isCancellableReusableMode get() = this == 2
// Mode 4 resumes the continuation in place instead of dispatching it
private val Int.isDirect inline get() = this == 4

internal fun <T> DispatchedTask<T>.resumeTask(delegate: Continuation<T>, isDirect: Boolean) {
    // The state is taken once and split into either a failure or a success value.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception)
        else Result.success(getSuccessfulResult(state))

    if (isDirect) {
        val dispatched = delegate as ContinuationImpl2<T>
        val continuation = dispatched.continuation
        val context = continuation.context
        // Installs the continuation context's thread elements and keeps the previous values in
        // oldValue for the restore in finally.
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            updateUndispatchedCompletion(continuation, context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // The thread context is restored here unless an undispatched completion keeps it
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
        return
    }
    delegate.resumeWith(result)
}
