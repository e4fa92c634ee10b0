/*
 * Presents an existing kotlinx.serialization SerialDescriptor under a different serial name. Every
 * structural query is forwarded to the wrapped descriptor, including kind, elements, annotations,
 * nullability and the inline flag, and only getSerialName returns the stored name. Equality and
 * hashing combine the name with the wrapped descriptor, so two wrappers of the same descriptor
 * under different names are unequal. toString reuses the library's standard descriptor formatting.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

public final class NamedDescriptorWrapper implements SerialDescriptor {
    public final SerialDescriptor original;
    public final String serialName;

    /**
     * Both arguments must be non-null, and the descriptor is kept by reference in a final field.
     */
    public NamedDescriptorWrapper(String str, SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(str, "serialName");
        Intrinsics.checkNotNullParameter(descriptor, "original");
        this.serialName = str;
        this.original = descriptor;
    }

    @Override // unnamed.Descriptor
    public List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override // unnamed.Descriptor
    public List getElementAnnotations(int i) {
        return this.original.getElementAnnotations(i);
    }

    @Override // unnamed.Descriptor
    public SerialDescriptor getElementDescriptor(int i) {
        return this.original.getElementDescriptor(i);
    }

    @Override // unnamed.Descriptor
    public int getElementIndex(String str) {
        // Lookup uses the original element names, because renaming the descriptor leaves element
        // names and indices unchanged.
        Intrinsics.checkNotNullParameter(str, "name");
        return this.original.getElementIndex(str);
    }

    @Override // unnamed.Descriptor
    public String getElementName(int i) {
        return this.original.getElementName(i);
    }

    @Override // unnamed.Descriptor
    public int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override // unnamed.Descriptor
    public SerialKind getKind() {
        return this.original.getKind();
    }

    @Override // unnamed.Descriptor
    public String getSerialName() {
        return this.serialName;
    }

    @Override // unnamed.Descriptor
    public boolean isElementOptional(int i) {
        return this.original.isElementOptional(i);
    }

    @Override // unnamed.Descriptor
    public boolean isInline() {
        return this.original.isInline();
    }

    @Override // unnamed.Descriptor
    public boolean isNullable() {
        return this.original.isNullable();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The other object must also be a NamedDescriptorWrapper, so a plain descriptor with a
        // matching name and shape is never equal.
        return (obj instanceof NamedDescriptorWrapper) && Intrinsics.areEqual(getSerialName(), ((NamedDescriptorWrapper) obj).getSerialName()) && Intrinsics.areEqual(this.original, ((NamedDescriptorWrapper) obj).original);
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination, e.g. a name hash of 2 and a descriptor hash
        // of 5 give 2*31+5 = 67.
        return (getSerialName().hashCode() * 31) + this.original.hashCode();
    }

    @Override
    public String toString() {
        return PluginGeneratedSerialDescriptorKt.toStringImpl(this);
    }
}
