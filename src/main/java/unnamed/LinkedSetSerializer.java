/*
 * Serializes sets for kotlinx.serialization as LinkedHashSet, which keeps elements in insertion
 * order. The overrides cast their Object arguments and forward to the typed helpers r, s, t, u and
 * v, and the descriptor is built once from the element serializer's descriptor.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public final class LinkedSetSerializer extends i30 {
    public final SerialDescriptor b;

    public LinkedSetSerializer(KSerializer eSerializer) {
        super(eSerializer);
        // The check runs after super has already received the argument; a null serializer is
        // rejected here.
        Intrinsics.checkNotNullParameter(eSerializer, "eSerializer");
        this.b = new u52(eSerializer.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.b;
    }

    @Override
    public Object k(Object obj) {
        return u((Set) obj);
    }

    @Override
    public LinkedHashSet a() {
        return new LinkedHashSet();
    }

    @Override
    public int b(Object obj) {
        return r((LinkedHashSet) obj);
    }

    @Override
    public void c(Object obj, int i) {
        s((LinkedHashSet) obj, i);
    }

    @Override
    public Object l(Object obj) {
        return v((LinkedHashSet) obj);
    }

    @Override
    public void n(Object obj, int i, Object obj1) {
        t((LinkedHashSet) obj, i, obj1);
    }

    public int r(LinkedHashSet linkedHashSet) {
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        return linkedHashSet.size();
    }

    public void s(LinkedHashSet linkedHashSet, int i) {
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
    }

    public void t(LinkedHashSet linkedHashSet, int i, Object obj) {
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        // Elements are appended in arrival order; the index is not used, and an element equal to
        // one already present is dropped by the set.
        linkedHashSet.add(obj);
    }

    // Reuses the set when it already is a LinkedHashSet, copies it otherwise.
    public LinkedHashSet u(Set set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet = set instanceof LinkedHashSet ? (LinkedHashSet) set : null;
        return linkedHashSet == null ? new LinkedHashSet<>(set) : linkedHashSet;
    }

    public Set v(LinkedHashSet linkedHashSet) {
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        // Returns the same instance, not a copy.
        return linkedHashSet;
    }
}
