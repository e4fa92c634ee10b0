/*
 * An immutable value holding a saved crypto address entry: a required currency id plus seven
 * optional fields wrapped in Option. The primary constructor rejects null for every argument. The
 * masked constructor lets callers mark optional fields absent by bits. equals, hashCode and
 * toString each cover all eight fields in the same order, so two items are equal exactly when
 * every field is equal.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddressCryptoItem {
    public final Option address;
    public final Option addressTagType;
    public final Option addressTagValue;
    public final String currencyId;
    public final Option name;
    public final Option network;
    public final Option networkName;
    public final Option pspServiceId;

    public FavoriteAddressCryptoItem(Option address, Option address_tag_type, Option address_tag_value, String currency_id, Option name, Option network, Option network_name, Option psp_service_id) {
        // An unset optional field must be passed as Option.Absent; a null throws a
        // NullPointerException before any field is assigned.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(address_tag_type, "address_tag_type");
        Intrinsics.checkNotNullParameter(address_tag_value, "address_tag_value");
        Intrinsics.checkNotNullParameter(currency_id, "currency_id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(network_name, "network_name");
        Intrinsics.checkNotNullParameter(psp_service_id, "psp_service_id");
        this.address = address;
        this.addressTagType = address_tag_type;
        this.addressTagValue = address_tag_value;
        this.currencyId = currency_id;
        this.name = name;
        this.network = network;
        this.networkName = network_name;
        this.pspServiceId = psp_service_id;
    }

    // Each set bit in the mask replaces the matching argument with an absent option
    public FavoriteAddressCryptoItem (Option address, Option address_tag_type, Option address_tag_value, String currency_id, Option name, Option network, Option network_name, Option psp_service_id, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 is never tested because currency_id has no absent form, so it is always passed
        // through. For example, mask 1 | 16 = 17 makes address and name absent and keeps the other
        // arguments.
        this((i & 1) != 0 ? Option.Absent.INSTANCE : address, (i & 2) != 0 ? Option.Absent.INSTANCE : address_tag_type, (i & 4) != 0 ? Option.Absent.INSTANCE : address_tag_value, currency_id, (i & 16) != 0 ? Option.Absent.INSTANCE : name, (i & 32) != 0 ? Option.Absent.INSTANCE : network, (i & 64) != 0 ? Option.Absent.INSTANCE : network_name, (i & 128) != 0 ? Option.Absent.INSTANCE : psp_service_id);
    }

    public final Option getAddress() {
        return this.address;
    }

    public final Option getAddressTagType() {
        return this.addressTagType;
    }

    public final Option getAddressTagValue() {
        return this.addressTagValue;
    }

    public final String getCurrencyId() {
        return this.currencyId;
    }

    public final Option getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoriteAddressCryptoItem)) {
            return false;
        }
        FavoriteAddressCryptoItem FavoriteAddressCryptoItem = (FavoriteAddressCryptoItem) other;
        // Intrinsics.areEqual is a null-safe equals; every field is non-null after the
        // constructor, so this reduces to each Option's or the String's own equals.
        if (!Intrinsics.areEqual(this.address, FavoriteAddressCryptoItem.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressTagType, FavoriteAddressCryptoItem.addressTagType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressTagValue, FavoriteAddressCryptoItem.addressTagValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyId, FavoriteAddressCryptoItem.currencyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, FavoriteAddressCryptoItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, FavoriteAddressCryptoItem.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkName, FavoriteAddressCryptoItem.networkName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pspServiceId, FavoriteAddressCryptoItem.pspServiceId)) {
            return false;
        }
        return true;
    }

    public final Option getNetwork() {
        return this.network;
    }

    public final Option getNetworkName() {
        return this.networkName;
    }

    public final Option getPspServiceId() {
        return this.pspServiceId;
    }

    public int hashCode() {
        // This is the usual fold, hash = hash * 31 + fieldHash, over the fields in declaration
        // order, and int overflow wraps silently. For example, if address hashed to 1 and
        // addressTagType to 2, the first step gives 1 * 31 + 2 = 33.
        int ret = (((((((this.address.hashCode() * 31) + this.addressTagType.hashCode()) * 31) + this.addressTagValue.hashCode()) * 31) + this.currencyId.hashCode()) * 31) + this.name.hashCode();
        int networkHash = this.network.hashCode();

        // The fold continues through locals here; the split changes nothing, and each step still
        // multiplies by 31 before adding the next field.
        int shiftedName = ret * 31;

        int withNetwork = (shiftedName + networkHash) * 31;

        int withNetworkName = withNetwork + this.networkName.hashCode();

        int shiftedNetworkName = withNetworkName * 31;

        int result = shiftedNetworkName + this.pspServiceId.hashCode();

        return result;
    }

    public String toString() {
        // Labels use snake_case names such as address_tag_type, matching the constructor
        // parameters rather than the Java field names.
        return "FavoriteAddressCryptoItem(address=" + this.address + ", address_tag_type=" + this.addressTagType + ", address_tag_value=" + this.addressTagValue + ", currency_id=" + this.currencyId + ", name=" + this.name + ", network=" + this.network + ", network_name=" + this.networkName + ", psp_service_id=" + this.pspServiceId + ")";
    }
}
