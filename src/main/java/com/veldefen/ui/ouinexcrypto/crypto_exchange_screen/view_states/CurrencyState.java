/*
 * Describes a currency by display name, icon resource id and precision, as a Parcelable value that
 * SellCryptoReviewScreenNavigationData writes three times inside its own parcel. writeToParcel and
 * createFromParcel share a fixed order: name, then icon id, then precision.
 */
package com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 1)
public final class CurrencyState implements Parcelable {

    public final String name;

    public final int iconRes;

    public final int currencyPrecision;

    /**
     * Only name is null-checked. The two ints accept any value, including zero or negative.
     */
    public CurrencyState(String name, int iconRes, int currencyPrecision) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.iconRes = iconRes;
        this.currencyPrecision = currencyPrecision;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<CurrencyState> {
        @Override
        public final CurrencyState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The two readInt calls rely on left-to-right argument evaluation: the first int
            // becomes iconRes and the second currencyPrecision, matching writeToParcel. A null
            // name read from the parcel makes the constructor throw.
            return new CurrencyState(parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final CurrencyState[] newArray(int size) {
            return new CurrencyState[size];
        }
    }

    public static final Parcelable.Creator<CurrencyState> CREATOR = new ParcelCreator();

    /**
     * Must mirror the read order in ParcelCreator. The enclosing navigation data calls this
     * inline, so any added field shifts everything written after it.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.name);
        dest.writeInt(this.iconRes);
        dest.writeInt(this.currencyPrecision);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrencyState)) {
            return false;
        }
        CurrencyState that = (CurrencyState) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.iconRes != that.iconRes) {
            return false;
        }
        if (this.currencyPrecision != that.currencyPrecision) {
            return false;
        }
        return true;
    }

    /**
     * Example: name "A" (hash 65), iconRes 2 and precision 8 give 65*31+2 = 2017, then 2017*31+8 =
     * 62535.
     */
    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = (result * 31) + Integer.hashCode(this.iconRes);
        result = (result * 31) + Integer.hashCode(this.currencyPrecision);
        return result;
    }

    @Override
    public String toString() {
        return "CurrencyState(name=" + this.name + ", iconRes=" + this.iconRes + ", currencyPrecision=" + this.currencyPrecision + ")";
    }
}
