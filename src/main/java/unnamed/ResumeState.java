/*
 * Marks a continuation as completed by cancellation. It carries a flag that exactly one caller can
 * claim through makeResumed.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

public final class ResumeState extends CompletedExceptionally {
    /**
     * The updater finds the volatile field by its name string, so renaming the field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeState.class,
            "_resumed$volatile");
    private volatile int _resumed$volatile;

    public ResumeState(Continuation continuation, Throwable cause, boolean handled) {
        // A null cause is replaced by a CancellationException that names the continuation.
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
    }

    public static final AtomicIntegerFieldUpdater getResumedUpdater() {
        return resumedUpdater;
    }

    // Returns true only for the first caller that marks this state as resumed.
    public final boolean makeResumed() {
        return getResumedUpdater().compareAndSet(this, 0, 1);
    }
}
