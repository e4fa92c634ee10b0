package unnamed;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public abstract class FlowAbortHelper {
    // Rethrows the exception unless it was raised by the given owner.
    public static final void checkOwner(AbortFlowException exception, Object owner) {
        // Compared by identity, so only the very same owner object swallows the exception.
        if (exception.owner != owner) {
            throw exception;
        }
    }
}
