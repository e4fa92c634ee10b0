/*
 * Defines a key made of a non-blank name and a TypeInfo. Two keys are equal, and hash alike, only
 * when both parts match, but toString shows only the name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AttributeKey {
    public final String name;
    public final TypeInfo type;

    public AttributeKey(String name, TypeInfo type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.type = type;
        // The blank check runs after the fields are set, so a name such as "  " is rejected with
        // IllegalArgumentException, while a null name or type fails earlier in
        // checkNotNullParameter.
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Name can't be blank");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttributeKey)) {
            return false;
        }
        AttributeKey that = (AttributeKey) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both parts that equals compares, so equal keys always get equal hash codes.
        return (this.name.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        // The type is left out, so two keys with the same name and different types print the same
        // text.
        return new StringBuilder().append("AttributeKey: ").append(this.name).toString();
    }
}
