/*
 * Wraps a non-null element descriptor, handing it to the superclass constructor, and reports
 * "kotlin.Array" from its one override.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayElementDescriptor extends c62 {
    public ArrayElementDescriptor(SerialDescriptor elementDesc) {
        super(elementDesc, null);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    public String h() {
        return "kotlin.Array";
    }
}
