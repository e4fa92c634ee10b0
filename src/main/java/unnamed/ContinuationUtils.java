/*
 * Helpers for kotlinx.coroutines cancellable continuations: one gets a CancellableContinuationImpl
 * for a continuation, the others register cancel handlers. getOrCreateCancellable reuses an
 * instance claimed from a DispatchedContinuation when its state can be reset, and otherwise builds
 * a new one. installCancelHandler wraps a DisposableHandle in DisposeOnCancel and sends it through
 * invokeOnCancellation, which accepts only the library's own implementation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.DisposableHandle;

public abstract class ContinuationUtils {
    /**
     * 取消时释放给定的 handle。
     */
    public static final void installCancelHandler(CancellableContinuation $this$installCancelHandler, DisposableHandle handle) {
        invokeOnCancellation($this$installCancelHandler, new DisposeOnCancel(handle));
    }

    /**
     * 尽可能复用已有的可取消延续，否则新建一个。
     */
    public static final CancellableContinuationImpl getOrCreateCancellable(Continuation $this$getOrCreateCancellable) {
        // Only a DispatchedContinuation can hand out a reusable instance, so any other
        // continuation gets a fresh one built with mode 1.
        if (!($this$getOrCreateCancellable instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl($this$getOrCreateCancellable, 1);
        }
        CancellableContinuationImpl reusable = ((DispatchedContinuation)$this$getOrCreateCancellable).claimReusableCancellableContinuation();
        if (reusable != null) {
            // A claimed instance whose state cannot be reset is dropped, and control falls through
            // to a new instance built with mode 2.
            if (!reusable.resetStateReusable()) {
                reusable = null;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableContinuationImpl($this$getOrCreateCancellable, 2);
    }

    public static final void invokeOnCancellation(CancellableContinuation $this$invokeOnCancellation, CancelHandler handler) {
        if ($this$invokeOnCancellation instanceof CancellableContinuationImpl) {
            ((CancellableContinuationImpl)$this$invokeOnCancellation).invokeOnCancellationInternal(handler);
        } else {
            // Handlers are registered through an internal method of CancellableContinuationImpl,
            // so any other implementation is rejected rather than ignored.
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
    }
}
