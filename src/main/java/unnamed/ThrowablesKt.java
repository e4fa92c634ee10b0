/*
 * select returns its first argument after a non-null check; the second argument is never read.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt {

    public static final Throwable select(Throwable throwable, Throwable other) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        return throwable;
    }
}
