/*
 * Closes a resource that may be null. With no pending cause, a close failure propagates; otherwise
 * it is attached to cause as suppressed, so the earlier error stays the primary one.
 */
package unnamed;

public abstract class Closeables {
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable != null) {
            if (cause == null) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(closeable, null);
                return;
            }
            try {
                kotlin.jdk7.AutoCloseableKt.closeFinally(closeable, null);
            } catch (Throwable suppressed) {
                ThrowablesKt2.addSuppressed(cause, suppressed);
            }
        }
    }
}
