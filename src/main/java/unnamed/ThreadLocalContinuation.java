/*
 * Continuation wrapper that saves and restores coroutine thread-context state around undispatched
 * resumes. The constructor adds EmptyCoroutineElement to the context when it is missing. When the
 * delegate is not intercepted by a CoroutineDispatcher, the constructor also records the
 * thread-context state in a per-thread slot through setThreadLocal. resumeUndispatched first
 * restores any recorded state, then installs the delegate's thread context for the resume and
 * restores it afterwards unless a completion has already done so.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ThreadLocalContinuation<T> extends ResumableCoroutine<T> {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal<Pair<CoroutineContext, Object>> threadLocal;

    public ThreadLocalContinuation(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        super(coroutineContext.get(EmptyCoroutineElement.INSTANCE) == null ? coroutineContext.plus(EmptyCoroutineElement.INSTANCE) : coroutineContext, continuation);
        this.threadLocal = new ThreadLocal<>();
        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            Object updateThreadContext = ThreadContextKt.updateThreadContext(coroutineContext, null);
            ThreadContextKt.restoreThreadContext(coroutineContext, updateThreadContext);
            setThreadLocal(coroutineContext, updateThreadContext);
        }
    }

    @Override
    public void resumeUndispatched(Object obj) {
        restoreThreadLocal();
        Object result = ResultUtils.recoverResult(obj, this.continuation);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
        ThreadLocalContinuation<?> undispatchedCompletion = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? ThreadContextScope.create(continuation, context, updateThreadContext) : null;
        try {
            this.continuation.resumeWith(result);
            UnitObject unitObject = UnitObject.INSTANCE;
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.hasPendingThreadLocal()) {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        }
    }

    @Override
    public void onCancelled() {
        restoreThreadLocal();
    }

    public final boolean hasPendingThreadLocal() {
        // Returns false only when state was recorded and this thread's slot is already empty,
        // meaning restoreThreadLocal ran; the slot is cleared either way. Example: state recorded
        // and restored earlier gives false, so the finally block in resumeUndispatched skips a
        // second restore.
        boolean z = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !z;
    }

    public final void restoreThreadLocal() {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext, Object> pair = this.threadLocal.get();
            if (pair != null) {
                ThreadContextKt.restoreThreadContext(pair.getFirst(), pair.getSecond());
            }
            this.threadLocal.remove();
        }
    }

    public final void setThreadLocal(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        // The flag stays true once set, but the pair lives only in the calling thread's
        // ThreadLocal, so restoreThreadLocal on another thread finds null and only clears the
        // slot.
        this.threadLocal.set(Tuples.to(coroutineContext, obj));
    }
}
