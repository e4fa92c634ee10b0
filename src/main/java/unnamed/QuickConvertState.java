/*
 * Holds eighteen quick-convert values with data-class operations over them. The mask constructor
 * replaces each argument whose bit is set with a fixed default. copy$default builds a changed
 * copy: for each set bit it keeps the receiver's value, otherwise it takes the passed one, then
 * goes through copy and the primary constructor. equals and hashCode cover every field in
 * declaration order. toString prints the fields, with several boolean labels that differ from the
 * field names.
 */
package unnamed;

import com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states.Direction;

import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable snapshot of the quick-convert UI state.
 */
public final class QuickConvertState {
    /**
     * Mask bit 1 in the defaults constructor; default false.
     */
    public final boolean askForRampProvider;
    /**
     * Mask bit 2; default Direction.Conversion. It is never null, because the primary constructor
     * rejects null.
     */
    public final Direction direction;
    /**
     * Mask bit 4; default false.
     */
    public final boolean kycEnabled;
    /**
     * Mask bit 8; default null. Hashed as 0 when null.
     */
    public final UUID conversionQuoteReqId;
    /**
     * Mask bit 16; default null. Hashed as 0 when null.
     */
    public final ConversionQuote conversionQuote;
    /**
     * Mask bit 32; default false.
     */
    public final boolean conversionQuoteReqWasForSpend;
    /**
     * Mask bit 64; default 0.
     */
    public final int conversionQuoteRemainedTtlSec;
    /**
     * Mask bit 128; default null.
     */
    public final String spendCurrency;
    /**
     * Mask bit 256; default 0.0.
     */
    public final double spendAvailable;
    /**
     * Mask bit 512; default null. The amount is kept as a string, not a number.
     */
    public final String receiveAmount;
    /**
     * Mask bit 1024; default null. Kept as a string like receiveAmount.
     */
    public final String spendAmount;
    /**
     * Mask bit 2048; default null.
     */
    public final String receiveCurrency;
    /**
     * Mask bit 4096; it is the only field whose default is true.
     */
    public final boolean spendingBaseCcy;
    /**
     * Mask bit 8192; default false.
     */
    public final boolean enabled;
    /**
     * Mask bit 16384; default false.
     */
    public final boolean touched;
    /**
     * Mask bit 32768; the default comes from Lists.emptyList(). A raw List with unchecked element
     * type that must not be null.
     */
    public final List spendCurrencyOptions;
    /**
     * Mask bit 65536; the default comes from Lists.emptyList(), with the same rules as
     * spendCurrencyOptions.
     */
    public final List receiveCurrencyOptions;
    /**
     * Mask bit 131072; default null.
     */
    public final String message;

    /**
     * Stores every argument as given. direction, spendCurrencyOptions and receiveCurrencyOptions
     * are also passed to Intrinsics.checkNotNullParameter first. hashCode calls hashCode on these three with no null
     * guard.
     */
    public QuickConvertState(boolean askForRampProvider, Direction direction, boolean kycEnabled, UUID conversionQuoteReqId, ConversionQuote conversionQuote, boolean conversionQuoteReqWasForSpend, int conversionQuoteRemainedTtlSec, String spendCurrency, double spendAvailable, String receiveAmount, String spendAmount, String receiveCurrency, boolean spendingBaseCcy, boolean enabled, boolean touched, List spendCurrencyOptions, List receiveCurrencyOptions, String message) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(spendCurrencyOptions, "spendCurrencyOptions");
        Intrinsics.checkNotNullParameter(receiveCurrencyOptions, "receiveCurrencyOptions");
        this.askForRampProvider = askForRampProvider;
        this.direction = direction;
        this.kycEnabled = kycEnabled;
        this.conversionQuoteReqId = conversionQuoteReqId;
        this.conversionQuote = conversionQuote;
        this.conversionQuoteReqWasForSpend = conversionQuoteReqWasForSpend;
        this.conversionQuoteRemainedTtlSec = conversionQuoteRemainedTtlSec;
        this.spendCurrency = spendCurrency;
        this.spendAvailable = spendAvailable;
        this.receiveAmount = receiveAmount;
        this.spendAmount = spendAmount;
        this.receiveCurrency = receiveCurrency;
        this.spendingBaseCcy = spendingBaseCcy;
        this.enabled = enabled;
        this.touched = touched;
        this.spendCurrencyOptions = spendCurrencyOptions;
        this.receiveCurrencyOptions = receiveCurrencyOptions;
        this.message = message;
    }

    /**
     * Each set bit in mask replaces the matching argument with its default, ignoring the value
     * passed for that slot. Example: mask 4098 (2 + 4096) gives direction Direction.Conversion and
     * spendingBaseCcy true, and the other sixteen values are taken as passed. marker only makes
     * this signature distinct.
     */
    public QuickConvertState(boolean askForRampProvider, Direction direction, boolean kycEnabled, UUID conversionQuoteReqId, ConversionQuote conversionQuote, boolean conversionQuoteReqWasForSpend, int conversionQuoteRemainedTtlSec, String spendCurrency, double spendAvailable, String receiveAmount, String spendAmount, String receiveCurrency, boolean spendingBaseCcy, boolean enabled, boolean touched, List spendCurrencyOptions, List receiveCurrencyOptions, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : askForRampProvider, (mask & 2) != 0 ? Direction.Conversion : direction, (mask & 4) != 0 ? false : kycEnabled, (mask & 8) != 0 ? null : conversionQuoteReqId, (mask & 16) != 0 ? null : conversionQuote, (mask & 32) != 0 ? false : conversionQuoteReqWasForSpend, (mask & 64) != 0 ? 0 : conversionQuoteRemainedTtlSec, (mask & 128) != 0 ? null : spendCurrency, (mask & 256) != 0 ? 0.0d : spendAvailable, (mask & 512) != 0 ? null : receiveAmount, (mask & 1024) != 0 ? null : spendAmount, (mask & 2048) != 0 ? null : receiveCurrency, (mask & 4096) != 0 ? true : spendingBaseCcy, (mask & 8192) != 0 ? false : enabled, (mask & 16384) != 0 ? false : touched, (mask & 32768) != 0 ? Lists.emptyList() : spendCurrencyOptions, (mask & 65536) != 0 ? Lists.emptyList() : receiveCurrencyOptions, (mask & 131072) != 0 ? null : message);
    }

    /**
     * A set mask bit keeps the receiver's value for that field, and a clear bit takes the
     * argument. Example: mask 253951 (every bit from 1 to 131072 except 8192) changes only
     * enabled. The marker argument is never read.
     */
    public static QuickConvertState copy$default(QuickConvertState state, boolean askForRampProvider, Direction direction, boolean kycEnabled, UUID conversionQuoteReqId, ConversionQuote conversionQuote, boolean conversionQuoteReqWasForSpend, int conversionQuoteRemainedTtlSec, String spendCurrency, double spendAvailable, String receiveAmount, String spendAmount, String receiveCurrency, boolean spendingBaseCcy, boolean enabled, boolean touched, List spendCurrencyOptions, List receiveCurrencyOptions, String message, int mask, Object marker) {
        if ((mask & 1) != 0) {
            askForRampProvider = state.askForRampProvider;
        }
        if ((mask & 2) != 0) {
            direction = state.direction;
        }
        Direction newDirection = direction;
        boolean newKycEnabled = (mask & 4) != 0 ? state.kycEnabled : kycEnabled;
        UUID newConversionQuoteReqId = (mask & 8) != 0 ? state.conversionQuoteReqId : conversionQuoteReqId;
        ConversionQuote newConversionQuote = (mask & 16) != 0 ? state.conversionQuote : conversionQuote;
        boolean newConversionQuoteReqWasForSpend = (mask & 32) != 0 ? state.conversionQuoteReqWasForSpend : conversionQuoteReqWasForSpend;
        int newConversionQuoteRemainedTtlSec = (mask & 64) != 0 ? state.conversionQuoteRemainedTtlSec : conversionQuoteRemainedTtlSec;
        String newSpendCurrency = (mask & 128) != 0 ? state.spendCurrency : spendCurrency;
        double newSpendAvailable = (mask & 256) != 0 ? state.spendAvailable : spendAvailable;
        String newReceiveAmount = (mask & 512) != 0 ? state.receiveAmount : receiveAmount;
        String newSpendAmount = (mask & 1024) != 0 ? state.spendAmount : spendAmount;
        String newReceiveCurrency = (mask & 2048) != 0 ? state.receiveCurrency : receiveCurrency;
        boolean newSpendingBaseCcy = (mask & 4096) != 0 ? state.spendingBaseCcy : spendingBaseCcy;
        boolean newEnabled = (mask & 8192) != 0 ? state.enabled : enabled;
        boolean newTouched = (mask & 16384) != 0 ? state.touched : touched;
        // Going through copy means a clear bit with a null argument for direction or either option
        // list fails at copy's checks.
        return state.copy(askForRampProvider, newDirection, newKycEnabled, newConversionQuoteReqId, newConversionQuote, newConversionQuoteReqWasForSpend, newConversionQuoteRemainedTtlSec, newSpendCurrency, newSpendAvailable, newReceiveAmount, newSpendAmount, newReceiveCurrency, newSpendingBaseCcy, newEnabled, newTouched, (mask & 32768) != 0 ? state.spendCurrencyOptions : spendCurrencyOptions, (mask & 65536) != 0 ? state.receiveCurrencyOptions : receiveCurrencyOptions, (mask & 131072) != 0 ? state.message : message);
    }

    /**
     * Passes the same three parameters to Intrinsics.checkNotNullParameter as the primary constructor, then builds a
     * fresh instance. The receiver is never changed in place.
     */
    public final QuickConvertState copy(boolean askForRampProvider, Direction direction, boolean kycEnabled, UUID conversionQuoteReqId, ConversionQuote conversionQuote, boolean conversionQuoteReqWasForSpend, int conversionQuoteRemainedTtlSec, String spendCurrency, double spendAvailable, String receiveAmount, String spendAmount, String receiveCurrency, boolean spendingBaseCcy, boolean enabled, boolean touched, List spendCurrencyOptions, List receiveCurrencyOptions, String message) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(spendCurrencyOptions, "spendCurrencyOptions");
        Intrinsics.checkNotNullParameter(receiveCurrencyOptions, "receiveCurrencyOptions");
        return new QuickConvertState(askForRampProvider, direction, kycEnabled, conversionQuoteReqId, conversionQuote, conversionQuoteReqWasForSpend, conversionQuoteRemainedTtlSec, spendCurrency, spendAvailable, receiveAmount, spendAmount, receiveCurrency, spendingBaseCcy, enabled, touched, spendCurrencyOptions, receiveCurrencyOptions, message);
    }

    public final boolean get_askForRampProvider() {
        return this.askForRampProvider;
    }


    public final ConversionQuote getConversionQuote() {
        return this.conversionQuote;
    }


    public final int getConversionQuoteRemainedTtlSec() {
        return this.conversionQuoteRemainedTtlSec;
    }

    public final UUID getConversionQuoteReqId() {
        return this.conversionQuoteReqId;
    }

    public final boolean getConversionQuoteReqWasForSpend() {
        return this.conversionQuoteReqWasForSpend;
    }

    public final Direction getDirection() {
        return this.direction;
    }

    /**
     * Compares all eighteen fields in declaration order. direction is compared by reference, and
     * the other object fields go through Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails instanceof and gives false.
        if (!(other instanceof QuickConvertState)) {
            return false;
        }
        QuickConvertState that = (QuickConvertState) other;
        if (this.askForRampProvider != that.askForRampProvider) {
            return false;
        }
        if (this.direction != that.direction) {
            return false;
        }
        if (this.kycEnabled != that.kycEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversionQuoteReqId, that.conversionQuoteReqId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversionQuote, that.conversionQuote)) {
            return false;
        }
        if (this.conversionQuoteReqWasForSpend != that.conversionQuoteReqWasForSpend) {
            return false;
        }
        if (this.conversionQuoteRemainedTtlSec != that.conversionQuoteRemainedTtlSec) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spendCurrency, that.spendCurrency)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.spendAvailable, that.spendAvailable) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiveAmount, that.receiveAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spendAmount, that.spendAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiveCurrency, that.receiveCurrency)) {
            return false;
        }
        if (this.spendingBaseCcy != that.spendingBaseCcy) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }
        if (this.touched != that.touched) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spendCurrencyOptions, that.spendCurrencyOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiveCurrencyOptions, that.receiveCurrencyOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        return true;
    }

    public final boolean getKycEnabled() {
        return this.kycEnabled;
    }

    public final boolean getSpendingBaseCcy() {
        return this.spendingBaseCcy;
    }

    public final boolean getTouched() {
        return this.touched;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getSpendCurrency() {
        return this.spendCurrency;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getReceiveAmount() {
        return this.receiveAmount;
    }

    public final String getSpendAmount() {
        return this.spendAmount;
    }

    public final String getReceiveCurrency() {
        return this.receiveCurrency;
    }

    public final List getReceiveCurrencyOptions() {
        return this.receiveCurrencyOptions;
    }

    public final double getSpendAvailable() {
        return this.spendAvailable;
    }

    public final List getSpendCurrencyOptions() {
        return this.spendCurrencyOptions;
    }

    /**
     * A 31-multiplier fold over all eighteen fields in declaration order, with 0 for each null
     * nullable field; int arithmetic wraps silently on overflow. It agrees with equals for the
     * double too, since Double.hashCode and Double.compare use the same bit representation.
     */
    public int hashCode() {
        String spendCurrency = this.spendCurrency;
        int messageHash = 0;
        int result = ((((((((((((((((Boolean.hashCode(this.askForRampProvider) * 31) + this.direction.hashCode()) * 31) + Boolean.hashCode(this.kycEnabled)) * 31) + (this.conversionQuoteReqId == null ? 0 : this.conversionQuoteReqId.hashCode())) * 31) + (this.conversionQuote == null ? 0 : this.conversionQuote.hashCode())) * 31) + Boolean.hashCode(this.conversionQuoteReqWasForSpend)) * 31) + Integer.hashCode(this.conversionQuoteRemainedTtlSec)) * 31) + (spendCurrency == null ? 0 : spendCurrency.hashCode())) * 31) + Double.hashCode(this.spendAvailable)) * 31;
        String receiveAmount = this.receiveAmount;
        int withReceiveAmount = (result + (receiveAmount == null ? 0 : receiveAmount.hashCode())) * 31;
        String spendAmount = this.spendAmount;
        int withSpendAmount = (withReceiveAmount + (spendAmount == null ? 0 : spendAmount.hashCode())) * 31;
        String receiveCurrency = this.receiveCurrency;
        int withOptions = (((((((((((withSpendAmount + (receiveCurrency == null ? 0 : receiveCurrency.hashCode())) * 31) + Boolean.hashCode(this.spendingBaseCcy)) * 31) + Boolean.hashCode(this.enabled)) * 31) + Boolean.hashCode(this.touched)) * 31) + this.spendCurrencyOptions.hashCode()) * 31) + this.receiveCurrencyOptions.hashCode()) * 31;
        String message = this.message;
        // message is folded in last, as 0 when null, with no further multiply.
        if (message != null) {
            messageHash = message.hashCode();
        }
        return withOptions + messageHash;
    }

    /**
     * kycEnabled, spendingBaseCcy, enabled and touched print as isKycEnabled, isSpendingBaseCcy,
     * isEnabled and isTouched. The other labels match the field names, and null values print as
     * null.
     */
    public String toString() {
        boolean askForRampProvider = this.askForRampProvider;
        Direction direction = this.direction;
        boolean kycEnabled = this.kycEnabled;
        UUID conversionQuoteReqId = this.conversionQuoteReqId;
        ConversionQuote conversionQuote = this.conversionQuote;
        boolean conversionQuoteReqWasForSpend = this.conversionQuoteReqWasForSpend;
        int conversionQuoteRemainedTtlSec = this.conversionQuoteRemainedTtlSec;
        String spendCurrency = this.spendCurrency;
        double spendAvailable = this.spendAvailable;
        String receiveAmount = this.receiveAmount;
        String spendAmount = this.spendAmount;
        String receiveCurrency = this.receiveCurrency;
        boolean spendingBaseCcy = this.spendingBaseCcy;
        boolean enabled = this.enabled;
        boolean touched = this.touched;
        List spendCurrencyOptions = this.spendCurrencyOptions;
        List receiveCurrencyOptions = this.receiveCurrencyOptions;
        String message = this.message;
        return "QuickConvertState(askForRampProvider=" + askForRampProvider + ", direction=" + direction + ", isKycEnabled=" + kycEnabled + ", conversionQuoteReqId=" + conversionQuoteReqId + ", conversionQuote=" + conversionQuote + ", conversionQuoteReqWasForSpend=" + conversionQuoteReqWasForSpend + ", conversionQuoteRemainedTtlSec=" + conversionQuoteRemainedTtlSec + ", spendCurrency=" + spendCurrency + ", spendAvailable=" + spendAvailable + ", receiveAmount=" + receiveAmount + ", spendAmount=" + spendAmount + ", receiveCurrency=" + receiveCurrency + ", isSpendingBaseCcy=" + spendingBaseCcy + ", isEnabled=" + enabled + ", isTouched=" + touched + ", spendCurrencyOptions=" + spendCurrencyOptions + ", receiveCurrencyOptions=" + receiveCurrencyOptions + ", message=" + message + ")";
    }
}
