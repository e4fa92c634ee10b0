/*
 * Wraps an element descriptor in c62 and answers h() with the fixed name
 * kotlin.collections.ArrayList.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListDescriptor extends c62 {
    public ArrayListDescriptor(final SerialDescriptor elementDesc) {
        super(elementDesc, null);
    }

    @Override
    public String h() {
        return "kotlin.collections.ArrayList";
    }
}
