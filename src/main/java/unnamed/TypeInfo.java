/*
 * Pairs a Kotlin class with an optional Invocation. When the Invocation is present, it alone
 * decides equality, hash and text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class TypeInfo {
    public final KClass type;
    public final Invocation value;

    public TypeInfo(KClass type, Invocation value) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.value = value;
    }

    public final Invocation getValue() {
        return this.value;
    }

    public final KClass getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypeInfo)) {
            return false;
        }
        // The types decide only when both values are null. If one side has a value and the other
        // has none, they differ, and when both have values the types are ignored.
        if (this.value == null && ((TypeInfo)o).value == null) {
            return Intrinsics.areEqual(this.type, ((TypeInfo)o).type);
        }
        return Intrinsics.areEqual(this.value, ((TypeInfo)o).value);
    }

    @Override
    public int hashCode() {
        Invocation value = this.value;
        // Mirrors equals: objects equal by value share the value's hash, and objects without a
        // value share the type's hash.
        return (value == null) ? this.type.hashCode() : value.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder().append("TypeInfo(").append(this.value == null ? this.type : this.value).append(')').toString();
    }
}
