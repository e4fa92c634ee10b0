/*
 * Adapts a JobSupport, created with true and attached to the given parent, to ContinuationHandle.
 * Each method forwards to an inherited member; cancelWith first wraps the cause in a
 * ResumableException, and b0 always returns true.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.JobSupport;

public final class DeferredJob extends JobSupport implements ContinuationHandle {
    public DeferredJob(kotlinx.coroutines.Job parent) {
        super(true);
        k0(parent);
    }

    @Override
    public Object awaitResponse(Continuation continuation) {
        return I(continuation);
    }

    @Override
    public Object getData() {
        return W();
    }

    @Override
    public boolean b0() {
        return true;
    }

    @Override
    public boolean cancelWith(Throwable cause) {
        return s0(new ResumableException(cause, false, 2, null));
    }

    @Override
    public boolean tryResumeWith(Object value) {
        return s0(value);
    }
}
