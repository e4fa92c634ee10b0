package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * One fiat deposit property of a payment route: the value to show and the name it goes under.
 * Equal by both, as PaymentRoute compares its field lists.
 */
public final class DepositField {
    public final String value;
    public final String name;

    public DepositField(String value, String name) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(name, "name");
        this.value = value;
        this.name = name;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepositField)) {
            return false;
        }
        DepositField other = (DepositField) obj;
        return Intrinsics.areEqual(this.value, other.value) && Intrinsics.areEqual(this.name, other.name);
    }

    @Override
    public int hashCode() {
        return (this.value.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "DepositField(value=" + this.value + ", name=" + this.name + ")";
    }
}
