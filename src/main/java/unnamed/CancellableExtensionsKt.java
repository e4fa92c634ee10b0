/*
 * A Buffer3 counts as active exactly when it is not cancelled. A null receiver fails the check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class CancellableExtensionsKt {
    public static final boolean isActive(Buffer3 buffer) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        return !buffer.isCancelled();
    }
}
