package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Follows the cause chain of a {@link CancellationException} and returns the first cause that is not a
 * cancellation exception. When the chain consists only of cancellation exceptions, or a cancellation
 * exception is its own cause, the given exception itself is returned.
 */
public abstract class CancellationUnwrap {
    public static final Throwable unwrapCancellation(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "<this>");

        Throwable current = exception;

        while(true) {
            // Returns the first non-cancellation in the chain, e.g. the IOException under two
            // nested CancellationExceptions.
            if (!(current instanceof CancellationException)) {
                // current cannot be null here, as it is either the checked argument or a non-null
                // cause.
                if (current == null) {
                    current = exception;
                }

                return current;
            }

            CancellationException cancellation = (CancellationException)current;
            Throwable cause = cancellation.getCause();
            // A cancellation that is its own cause would otherwise loop forever.
            if (!Intrinsics.areEqual(cancellation, cause)) {
                current = cause;
               if (cause != null) {
                  continue;
               }
            }

            // The chain ended in a null cause or a self-reference, so the original exception is
            // returned.
            return exception;
        }
    }
}
