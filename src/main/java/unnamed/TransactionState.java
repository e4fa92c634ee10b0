/*
 * Immutable state for one wallet transaction: nine required values plus amountColor, a Compose
 * Color kept in its packed long form. The constructors store the values as given. equals, hashCode
 * and toString cover all ten fields, and because the color is a raw long they go through Color's
 * helper methods so it is compared, hashed and printed as a color.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

import com.veldefen.ui.wallet.components.TransactionType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionState {
    public final String amount;
    /**
     * A packed Color value rather than an object, so it can never be null and the constructor does
     * not check it.
     */
    public final long amountColor;
    public final String balance;
    public final String dateTime;
    public final String fromTo;
    public final String fromToPrefix;
    public final String id;
    public final String symbol;
    public final String title;
    public final TransactionType type;

    /**
     * Every string argument and type are checked non-null and throw on null; amountColor is a
     * primitive.
     */
    public TransactionState(String title, String dateTime, String amount, String fromToPrefix, String fromTo, String balance, long amountColor, TransactionType type, String symbol, String id) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(fromToPrefix, "fromToPrefix");
        Intrinsics.checkNotNullParameter(fromTo, "fromTo");
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(id, "id");
        this.title = title;
        this.dateTime = dateTime;
        this.amount = amount;
        this.fromToPrefix = fromToPrefix;
        this.fromTo = fromTo;
        this.balance = balance;
        this.amountColor = amountColor;
        this.type = type;
        this.symbol = symbol;
        this.id = id;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final long getAmountColor() {
        return this.amountColor;
    }

    public final String getBalance() {
        return this.balance;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getFromTo() {
        return this.fromTo;
    }

    public final String getFromToPrefix() {
        return this.fromToPrefix;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionState)) {
            return false;
        }
        TransactionState transactionState = (TransactionState) obj;
        // Any single differing field makes the instances unequal; type is compared by reference
        // and amountColor with Color.equals_impl0.
        if (!Intrinsics.areEqual(this.title, transactionState.title) || !Intrinsics.areEqual(this.dateTime, transactionState.dateTime) || !Intrinsics.areEqual(this.amount, transactionState.amount) || !Intrinsics.areEqual(this.fromToPrefix, transactionState.fromToPrefix) || !Intrinsics.areEqual(this.fromTo, transactionState.fromTo) || !Intrinsics.areEqual(this.balance, transactionState.balance) || !Color.equals_impl0(this.amountColor, transactionState.amountColor) || this.type != transactionState.type || !Intrinsics.areEqual(this.symbol, transactionState.symbol) || !Intrinsics.areEqual(this.id, transactionState.id)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the ten hashes with a multiplier of 31 in constructor order, using the same
        // fields as equals so equal states hash alike.
        return (((((((((((((((((this.title.hashCode() * 31) + this.dateTime.hashCode()) * 31) + this.amount.hashCode()) * 31) + this.fromToPrefix.hashCode()) * 31) + this.fromTo.hashCode()) * 31) + this.balance.hashCode()) * 31) + Color.hashCode_impl(this.amountColor)) * 31) + this.type.hashCode()) * 31) + this.symbol.hashCode()) * 31) + this.id.hashCode();
    }

    public String toString() {
        // amountColor is printed through Color.toString_impl rather than as a bare number.
        return "TransactionState(title=" + this.title + ", dateTime=" + this.dateTime + ", amount=" + this.amount + ", fromToPrefix=" + this.fromToPrefix + ", fromTo=" + this.fromTo + ", balance=" + this.balance + ", amountColor=" + Color.toString_impl(this.amountColor) + ", type=" + this.type + ", symbol=" + this.symbol + ", id=" + this.id + ")";
    }

    /**
     * Takes an extra DefaultConstructorMarker argument, ignores it and delegates to the main
     * constructor, so both constructors build identical states.
     */
    public TransactionState(String title, String dateTime, String amount, String fromToPrefix, String fromTo, String balance, long amountColor, TransactionType type, String symbol, String id, DefaultConstructorMarker $constructor_marker) {
        this(title, dateTime, amount, fromToPrefix, fromTo, balance, amountColor, type, symbol, id);
    }
}
