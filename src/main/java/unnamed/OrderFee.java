/*
 * Immutable value record of one account transaction. It carries ids for the account, user and
 * currency and for any related order, trade, payment, conversion or margin trade, plus the amount,
 * post balance, comment, creator and a creation time. The constructor requires seven references to
 * be non-null and leaves the other eight string fields nullable. equals and hashCode cover all
 * nineteen fields in constructor order and must be kept in step when a field is added or removed.
 * toString prints every field.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;
import kotlin.jvm.internal.Intrinsics;

public final class OrderFee {
    public final String account_id;
    public final String account_transaction_id;
    public final String client_transaction_id;
    public final String comment;
    public final String conversion_id;
    public final String created_by;
    /**
     * A long, compared with == and hashed with Long.hashCode.
     */
    public final long created_at_iso;
    public final String currency_id;
    public final String margin_trade_id;
    public final String order_id;
    public final String payment_id;
    public final String parent_transaction_id;
    public final double post_balance;
    /**
     * A double, compared with Double.compare and hashed with Double.hashCode.
     */
    public final double serial_id;
    public final AccountTransactionType type;
    public final String trade_id;
    public final double amount;
    public final AccountTransactionClass transaction_class;
    public final String user_id;

    /**
     * Parameters run in a different order from the field declarations, starting with serial_id,
     * then account_transaction_id and parent_transaction_id. Positional callers must follow this
     * order, since adjacent String or double arguments can be swapped without a compile error.
     */
    public OrderFee(double serial_id, String account_transaction_id, String parent_transaction_id, String client_transaction_id, String user_id, String account_id, String payment_id, String currency_id, AccountTransactionClass transaction_class, AccountTransactionType type, String order_id, String trade_id, String conversion_id, String margin_trade_id, double amount, double post_balance, String comment, String created_by, long created_at_iso) {
        // Throws at construction when any of these seven is null, so hashCode below can call
        // hashCode on them without null guards.
        Intrinsics.checkNotNullParameter(account_transaction_id, "account_transaction_id");
        Intrinsics.checkNotNullParameter(parent_transaction_id, "parent_transaction_id");
        Intrinsics.checkNotNullParameter(user_id, "user_id");
        Intrinsics.checkNotNullParameter(account_id, "account_id");
        Intrinsics.checkNotNullParameter(currency_id, "currency_id");
        Intrinsics.checkNotNullParameter(transaction_class, "transaction_class");
        Intrinsics.checkNotNullParameter(type, "type");
        this.serial_id = serial_id;
        this.account_transaction_id = account_transaction_id;
        this.parent_transaction_id = parent_transaction_id;
        this.client_transaction_id = client_transaction_id;
        this.user_id = user_id;
        this.account_id = account_id;
        this.payment_id = payment_id;
        this.currency_id = currency_id;
        this.transaction_class = transaction_class;
        this.type = type;
        this.order_id = order_id;
        this.trade_id = trade_id;
        this.conversion_id = conversion_id;
        this.margin_trade_id = margin_trade_id;
        this.amount = amount;
        this.post_balance = post_balance;
        this.comment = comment;
        this.created_by = created_by;
        this.created_at_iso = created_at_iso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderFee)) {
            return false;
        }
        OrderFee orderFee = (OrderFee) obj;
        // Doubles use Double.compare, so NaN equals NaN but 0.0 and -0.0 differ, matching
        // Double.hashCode. Enums are compared by identity, and strings with null-safe equality.
        return Double.compare(this.serial_id, orderFee.serial_id) == 0 && Intrinsics.areEqual(this.account_transaction_id, orderFee.account_transaction_id) && Intrinsics.areEqual(this.parent_transaction_id, orderFee.parent_transaction_id) && Intrinsics.areEqual(this.client_transaction_id, orderFee.client_transaction_id) && Intrinsics.areEqual(this.user_id, orderFee.user_id) && Intrinsics.areEqual(this.account_id, orderFee.account_id) && Intrinsics.areEqual(this.payment_id, orderFee.payment_id) && Intrinsics.areEqual(this.currency_id, orderFee.currency_id) && this.transaction_class == orderFee.transaction_class && this.type == orderFee.type && Intrinsics.areEqual(this.order_id, orderFee.order_id) && Intrinsics.areEqual(this.trade_id, orderFee.trade_id) && Intrinsics.areEqual(this.conversion_id, orderFee.conversion_id) && Intrinsics.areEqual(this.margin_trade_id, orderFee.margin_trade_id) && Double.compare(this.amount, orderFee.amount) == 0 && Double.compare(this.post_balance, orderFee.post_balance) == 0 && Intrinsics.areEqual(this.comment, orderFee.comment) && Intrinsics.areEqual(this.created_by, orderFee.created_by) && this.created_at_iso == orderFee.created_at_iso;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in the same field order as equals, where each nullable
        // string adds 0 when null. For example, a null payment_id adds nothing before the next
        // multiply.
        int hashCode = (((((Double.hashCode(this.serial_id) * 31 + this.account_transaction_id.hashCode()) * 31 + this.parent_transaction_id.hashCode()) * 31 + (this.client_transaction_id == null ? 0 : this.client_transaction_id.hashCode())) * 31 + this.user_id.hashCode()) * 31 + this.account_id.hashCode()) * 31;
        String paymentId = this.payment_id;
        int hashCode2 = (((((((hashCode + (paymentId == null ? 0 : paymentId.hashCode())) * 31) + this.currency_id.hashCode()) * 31) + this.transaction_class.hashCode()) * 31) + this.type.hashCode()) * 31;
        String orderId = this.order_id;
        int hashCode3 = (hashCode2 + (orderId == null ? 0 : orderId.hashCode())) * 31;
        String tradeId = this.trade_id;
        int hashCode4 = (hashCode3 + (tradeId == null ? 0 : tradeId.hashCode())) * 31;
        String conversionId = this.conversion_id;
        int hashCode5 = (hashCode4 + (conversionId == null ? 0 : conversionId.hashCode())) * 31;
        String marginTradeId = this.margin_trade_id;
        int hashCode6 = (((((hashCode5 + (marginTradeId == null ? 0 : marginTradeId.hashCode())) * 31) + Double.hashCode(this.amount)) * 31) + Double.hashCode(this.post_balance)) * 31;
        String comment = this.comment;
        int hashCode7 = (hashCode6 + (comment == null ? 0 : comment.hashCode())) * 31;
        String createdBy = this.created_by;
        // int arithmetic may overflow and wrap; this only changes the resulting value and never
        // throws.
        return ((hashCode7 + (createdBy == null ? 0 : createdBy.hashCode())) * 31) + Long.hashCode(this.created_at_iso);
    }

    @Override
    public String toString() {
        // Non-null string ids and created_at_iso are wrapped in single quotes, while nullable
        // fields are printed bare, so a null shows as null without quotes.
        return "OuinexOrderFee(serial_id=" + this.serial_id + ", account_transaction_id='" + this.account_transaction_id + "', parent_transaction_id='" + this.parent_transaction_id + "', client_transaction_id=" + this.client_transaction_id + ", user_id='" + this.user_id + "', account_id='" + this.account_id + "', payment_id=" + this.payment_id + ", currency_id='" + this.currency_id + "', transaction_class=" + this.transaction_class + ", type=" + this.type + ", order_id=" + this.order_id + ", trade_id=" + this.trade_id + ", conversion_id=" + this.conversion_id + ", margin_trade_id=" + this.margin_trade_id + ", amount=" + this.amount + ", post_balance=" + this.post_balance + ", comment=" + this.comment + ", created_by=" + this.created_by + ", created_at_iso='" + this.created_at_iso + "')";
    }
}
