/*
 * Routes an uncaught coroutine exception, first unwrapping a DispatchException to its cause. The
 * exception goes to the context element stored under bj0.b. If there is no such element, or it
 * throws, dj0.a receives the exception instead.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DispatchException;

public abstract class CoroutineExceptionsKt {
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Throwable originalException;
        if (exception instanceof DispatchException) {
            originalException = ((DispatchException) exception).getCause();
        } else {
            originalException = exception;
        }
        try {
            bj0 handler = (bj0) context.get(bj0.b);
            if (handler != null) {
                handler.handleException(context, originalException);
                return;
            }
        } catch (Throwable t) {
            // A handler that throws must not hide the first failure, so both are merged before
            // being passed on.
            dj0.a(context, mergeExceptions(originalException, t));
            return;
        }
        dj0.a(context, originalException);
    }

    public static final Throwable mergeExceptions(Throwable originalException, Throwable thrownException) {
        // The same object means the handler rethrew what it was given, so no wrapper is built.
        if (originalException == thrownException) {
            return originalException;
        }
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
        // The wrapper keeps the handler's failure as its cause and is passed to l51.a along with
        // the original exception.
        l51.a(runtimeException, originalException);
        return runtimeException;
    }
}
