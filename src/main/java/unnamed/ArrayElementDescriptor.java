package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayElementDescriptor extends c62 {
    public ArrayElementDescriptor(SerialDescriptor elementDesc) {
        super(elementDesc, null);
        hy1.h(elementDesc, "elementDesc");
    }

    /**
     * Returns the same name whatever the element descriptor is.
     */
    @Override
    public String h() {
        return "kotlin.Array";
    }
}
