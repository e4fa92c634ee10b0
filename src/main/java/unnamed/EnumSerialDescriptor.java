/*
 * Serial descriptor whose kind is fixed at SerialKind.b.a. It builds one child descriptor per
 * element, lazily, each named serialName + "." + e(i). equals and hashCode go by the kind, h() and
 * the strings from rn4.b rather than by identity, so two separately built instances can be equal.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlin.Lazy;

public final class EnumSerialDescriptor extends PluginGeneratedSerialDescriptor {

    public final SerialKind m = SerialKind.b.a;
    public final Lazy n;

    public EnumSerialDescriptor(String name, int elementsCount) {
        super(name, null, elementsCount, 2, null);
        Intrinsics.checkNotNullParameter(name, "name");
        final EnumSerialDescriptor self = this;
        // Deferring y means e(i) is read on the first z call, not during construction. The lambda
        // captures name and elementsCount directly.
        this.n = kotlin.LazyKt.lazy(() -> y(elementsCount, name, self));
    }

    public static final SerialDescriptor[] y(int elementsCount, String serialName, EnumSerialDescriptor self) {
        SerialDescriptor[] elements = new SerialDescriptor[elementsCount];

        for (int i = 0; i < elementsCount; i++) {
            // With serial name "Side" and e(0) returning "BUY", element 0 is named "Side.BUY". A
            // count of zero gives an empty array.
            elements[i] = un4.i(serialName + "." + self.e(i), kw4.d.a, new SerialDescriptor[0], null, 8, null);
        }

        return elements;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof SerialDescriptor)) {
            return false;
        }
        SerialDescriptor descriptor = (SerialDescriptor) other;
        // A descriptor of any other kind is unequal, even with the same h() and the same qw3.a
        // result.
        if (descriptor.getKind() != SerialKind.b.a) {
            return false;
        }
        if (!Intrinsics.areEqual(h(), descriptor.h())) {
            return false;
        }
        if (!Intrinsics.areEqual(qw3.a(this), qw3.a(descriptor))) {
            return false;
        }
        return true;
    }

    @Override
    public SerialDescriptor g(int index) {
        // Builds the array on first use. An index outside 0..elementsCount-1 throws
        // ArrayIndexOutOfBoundsException.
        return z()[index];
    }

    @Override
    public SerialKind getKind() {
        return m;
    }

    @Override
    public int hashCode() {
        int nameHash = h().hashCode();
        int elementsHash = 1;
        for (String elementName : (Iterable<String>) rn4.b(this)) {
            // Folds the strings the way List.hashCode does, with null counting as 0. For "a" and
            // "b" this gives (1*31+97)*31+98 = 4066.
            elementsHash = elementsHash * 31 + (elementName != null ? elementName.hashCode() : 0);
        }
        return nameHash * 31 + elementsHash;
    }

    @Override
    public String toString() {
        return CollectionsKt.joinToString(rn4.b(this), ", ", h() + "(", ")", -1, "...", null);
    }

    public final SerialDescriptor[] z() {
        return (SerialDescriptor[]) n.getValue();
    }
}
