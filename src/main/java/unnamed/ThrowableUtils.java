/*
 * Sets a throwable's cause through initCause after null checks, so normal initCause failures still
 * apply.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableUtils {
    public static final void attachCause(Throwable $this$attachCause, Throwable cause) {
        Intrinsics.checkNotNullParameter($this$attachCause, "<this>");
        Intrinsics.checkNotNullParameter(cause, "cause");
        $this$attachCause.initCause(cause);
    }
}
