/*
 * Carries the eight values a sell review screen shows between screens, as a Parcelable built from
 * five strings and three CurrencyState objects. The constructor rejects null for every field, so
 * an instance built directly or through CREATOR always has all fields set. writeToParcel and
 * ParcelCreator.createFromParcel must visit the fields in the same order, because a Parcel stores
 * values by position, not by name. equals, hashCode and toString cover all eight fields, so two
 * instances with equal fields are interchangeable.
 */
package com.veldefen.ui.ouinexcrypto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states.CurrencyState;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 1)
public final class SellCryptoReviewScreenNavigationData implements Parcelable {

    public final String sellAmount;

    public final CurrencyState sellCurrency;

    public final String obfuscatedBankNumber;

    public final String paymentMethod;

    public final String transactionFee;

    public final CurrencyState feeCurrency;

    public final String receiveAmount;

    public final CurrencyState receiveCurrency;

    /**
     * Each check throws NullPointerException naming the parameter when given null. This also
     * covers createFromParcel, where readString returns null if the parcel holds a null string at
     * that position.
     */
    public SellCryptoReviewScreenNavigationData(String sellAmount, CurrencyState sellCurrency, String obfuscatedBankNumber, String paymentMethod, String transactionFee, CurrencyState feeCurrency, String receiveAmount, CurrencyState receiveCurrency) {
        Intrinsics.checkNotNullParameter(sellAmount, "sellAmount");
        Intrinsics.checkNotNullParameter(sellCurrency, "sellCurrency");
        Intrinsics.checkNotNullParameter(obfuscatedBankNumber, "obfuscatedBankNumber");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(transactionFee, "transactionFee");
        Intrinsics.checkNotNullParameter(feeCurrency, "feeCurrency");
        Intrinsics.checkNotNullParameter(receiveAmount, "receiveAmount");
        Intrinsics.checkNotNullParameter(receiveCurrency, "receiveCurrency");
        this.sellAmount = sellAmount;
        this.sellCurrency = sellCurrency;
        this.obfuscatedBankNumber = obfuscatedBankNumber;
        this.paymentMethod = paymentMethod;
        this.transactionFee = transactionFee;
        this.feeCurrency = feeCurrency;
        this.receiveAmount = receiveAmount;
        this.receiveCurrency = receiveCurrency;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the value the Parcelable contract
     * expects for plain data.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: amount, sell currency, bank number, payment method, fee,
     * fee currency, receive amount, receive currency. Each CurrencyState writes its own three
     * values inline, so one record spans five strings plus three currency blocks.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.sellAmount);
        this.sellCurrency.writeToParcel(dest, flags);
        dest.writeString(this.obfuscatedBankNumber);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.transactionFee);
        this.feeCurrency.writeToParcel(dest, flags);
        dest.writeString(this.receiveAmount);
        this.receiveCurrency.writeToParcel(dest, flags);
    }

    public static final class ParcelCreator implements Parcelable.Creator<SellCryptoReviewScreenNavigationData> {
        @Override
        public final SellCryptoReviewScreenNavigationData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, so the reads run in the same order
            // writeToParcel wrote them. Reordering the constructor parameters without changing
            // both methods would shift every later value.
            return new SellCryptoReviewScreenNavigationData(parcel.readString(), CurrencyState.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), CurrencyState.CREATOR.createFromParcel(parcel), parcel.readString(), CurrencyState.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final SellCryptoReviewScreenNavigationData[] newArray(int size) {
            return new SellCryptoReviewScreenNavigationData[size];
        }
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<SellCryptoReviewScreenNavigationData> CREATOR = new ParcelCreator();

    /**
     * Compares fields in declaration order and stops at the first mismatch. CurrencyState fields
     * compare through that class's own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SellCryptoReviewScreenNavigationData)) {
            return false;
        }
        SellCryptoReviewScreenNavigationData that = (SellCryptoReviewScreenNavigationData) other;
        if (!Intrinsics.areEqual(this.sellAmount, that.sellAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sellCurrency, that.sellCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.obfuscatedBankNumber, that.obfuscatedBankNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethod, that.paymentMethod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionFee, that.transactionFee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feeCurrency, that.feeCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiveAmount, that.receiveAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiveCurrency, that.receiveCurrency)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field's hash with multiplier 31 in declaration order, covering the same fields
     * equals checks. Fields are never null, so no null guard is needed, and int overflow simply
     * wraps.
     */
    @Override
    public int hashCode() {
        int result = this.sellAmount.hashCode();
        result = (result * 31) + this.sellCurrency.hashCode();
        result = (result * 31) + this.obfuscatedBankNumber.hashCode();
        result = (result * 31) + this.paymentMethod.hashCode();
        result = (result * 31) + this.transactionFee.hashCode();
        result = (result * 31) + this.feeCurrency.hashCode();
        result = (result * 31) + this.receiveAmount.hashCode();
        result = (result * 31) + this.receiveCurrency.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SellCryptoReviewScreenNavigationData(sellAmount=" + this.sellAmount + ", sellCurrency=" + this.sellCurrency + ", obfuscatedBankNumber=" + this.obfuscatedBankNumber + ", paymentMethod=" + this.paymentMethod + ", transactionFee=" + this.transactionFee + ", feeCurrency=" + this.feeCurrency + ", receiveAmount=" + this.receiveAmount + ", receiveCurrency=" + this.receiveCurrency + ")";
    }
}
