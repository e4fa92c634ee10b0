/*
 * Holds one immutable asset entry: a name, an amount in one currency, a value in another, and a
 * favorite flag, with field-by-field equality. copy builds a new instance from explicit values.
 * copy$default fills each argument whose mask bit is set from an existing instance, so callers
 * change only the fields they pass.
 */
package unnamed;

import com.veldefen.data.model.OuinexCurrency;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Asset {
    public final double amount;
    public final OuinexCurrency amountCurrency;
    public final boolean isFavorite;
    public final String name;
    public final double value;
    public final OuinexCurrency valueCurrency;

    /**
     * Rejects a null name or either null currency before any field is assigned; the two doubles
     * and the flag accept any value.
     */
    public Asset(String name, double amount, OuinexCurrency amountCurrency, double value, OuinexCurrency valueCurrency, boolean favorite) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amountCurrency, "amountCurrency");
        Intrinsics.checkNotNullParameter(valueCurrency, "valueCurrency");
        this.name = name;
        this.amount = amount;
        this.amountCurrency = amountCurrency;
        this.value = value;
        this.valueCurrency = valueCurrency;
        this.isFavorite = favorite;
    }

    /**
     * Only bit 32 of the mask is read: when it is set, favorite is replaced by false, so a mask of
     * 32 with z true still yields a non-favorite asset.
     */
    public Asset(String str, double d, OuinexCurrency ouinexCurrency, double d2, OuinexCurrency ouinexCurrency2, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, d, ouinexCurrency, d2, ouinexCurrency2, (i & 32) != 0 ? false : z);
    }

    /**
     * Each mask bit keeps one field from asset instead of the argument: 1 name, 2 amount, 4
     * amountCurrency, 8 value, 16 valueCurrency, 32 isFavorite. A mask of 40 (8 plus 32) keeps
     * value and isFavorite and takes the other four from the arguments. obj is not read.
     */
    public static Asset copy$default(Asset asset, String str, double d, OuinexCurrency ouinexCurrency, double d2, OuinexCurrency ouinexCurrency2, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            str = asset.name;
        }
        if ((i & 2) != 0) {
            d = asset.amount;
        }
        double d3 = d;
        if ((i & 4) != 0) {
            ouinexCurrency = asset.amountCurrency;
        }
        OuinexCurrency ouinexCurrency3 = ouinexCurrency;
        if ((i & 8) != 0) {
            d2 = asset.value;
        }
        double d4 = d2;
        if ((i & 16) != 0) {
            ouinexCurrency2 = asset.valueCurrency;
        }
        OuinexCurrency ouinexCurrency4 = ouinexCurrency2;
        if ((i & 32) != 0) {
            z = asset.isFavorite;
        }
        return asset.copy(str, d3, ouinexCurrency3, d4, ouinexCurrency4, z);
    }

    public final Asset copy(String name, double amount, OuinexCurrency amountCurrency, double value, OuinexCurrency valueCurrency, boolean favorite) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amountCurrency, "amountCurrency");
        Intrinsics.checkNotNullParameter(valueCurrency, "valueCurrency");
        return new Asset(name, amount, amountCurrency, value, valueCurrency, favorite);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asset)) {
            return false;
        }
        Asset asset = (Asset) obj;
        // Double.compare is used rather than ==, so two NaN amounts count as equal while 0.0 and
        // -0.0 do not.
        if (!Intrinsics.areEqual(this.name, asset.name) || Double.compare(this.amount, asset.amount) != 0 || !Intrinsics.areEqual(this.amountCurrency, asset.amountCurrency) || Double.compare(this.value, asset.value) != 0 || !Intrinsics.areEqual(this.valueCurrency, asset.valueCurrency) || this.isFavorite != asset.isFavorite) {
            return false;
        }
        return true;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final OuinexCurrency getAmountCurrency() {
        return this.amountCurrency;
    }

    public final String getName() {
        return this.name;
    }

    public final double getValue() {
        return this.value;
    }

    public final OuinexCurrency getValueCurrency() {
        return this.valueCurrency;
    }

    public int hashCode() {
        // Combines the six fields with the usual 31 multiplier in the same order equals checks
        // them; Double.hashCode agrees with Double.compare, so equal assets always hash alike.
        return (((((((((this.name.hashCode() * 31) + Double.hashCode(this.amount)) * 31) + this.amountCurrency.hashCode()) * 31) + Double.hashCode(this.value)) * 31) + this.valueCurrency.hashCode()) * 31) + Boolean.hashCode(this.isFavorite);
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public String toString() {
        String str = this.name;
        double d = this.amount;
        OuinexCurrency ouinexCurrency = this.amountCurrency;
        double d2 = this.value;
        OuinexCurrency ouinexCurrency2 = this.valueCurrency;
        boolean z = this.isFavorite;
        return "Asset(name=" + str + ", amount=" + d + ", amountCurrency=" + ouinexCurrency + ", value=" + d2 + ", valueCurrency=" + ouinexCurrency2 + ", isFavorite=" + z + ")";
    }
}
