/*
 * Describes a list-like serial type to kotlinx.serialization: the serial name comes from the
 * subclass through h(), while kind, element count, element names, indices, annotations,
 * descriptors and optionality all come from an ArrayListClassDesc built over the same element
 * descriptor. Equality, hashing and text combine the element descriptor with that name.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.ArrayListClassDesc;

/**
 * kotlinx.serialization's list-like descriptor under its shrunk name; h() is the serial name.
 * Everything else is the library's list descriptor for the same element.
 */
public abstract class c62 implements SerialDescriptor {
    public final SerialDescriptor elementDescriptor;
    public final ArrayListClassDesc listDescriptor;

    public c62(SerialDescriptor elementDescriptor, DefaultConstructorMarker marker) {
        this.elementDescriptor = elementDescriptor;
        // Built once in the constructor; every element query below delegates to it, so those
        // queries answer as the library's list descriptor does for this element.
        this.listDescriptor = new ArrayListClassDesc(elementDescriptor);
    }

    public abstract String h();

    @Override
    public String getSerialName() {
        return h();
    }

    @Override
    public SerialKind getKind() {
        return listDescriptor.getKind();
    }

    @Override
    public int getElementsCount() {
        return listDescriptor.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return listDescriptor.getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return listDescriptor.getElementIndex(name);
    }

    @Override
    public List getElementAnnotations(int index) {
        return listDescriptor.getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return listDescriptor.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return listDescriptor.isElementOptional(index);
    }

    @Override
    public boolean equals(Object other) {
        // Any c62 subclass with an equal element descriptor and an equal serial name counts as
        // equal, whatever its concrete class.
        return other instanceof c62 && elementDescriptor.equals(((c62) other).elementDescriptor)
                && getSerialName().equals(((c62) other).getSerialName());
    }

    @Override
    public int hashCode() {
        // Example: an element hash of 7 and a name hash of 3 give 7 * 31 + 3 = 220; overflow just
        // wraps.
        return elementDescriptor.hashCode() * 31 + getSerialName().hashCode();
    }

    @Override
    public String toString() {
        return getSerialName() + "(" + elementDescriptor + ")";
    }
}
