/*
 * Wraps a ByteSource, after a null check, in a ByteSourceFlow returned as js4.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class FlowAdaptersKt {
    public static final js4 asFlow(ByteSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new ByteSourceFlow(source);
    }
}
