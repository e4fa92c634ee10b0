/*
 * Immutable withdrawal record exposed through TradeRecord, with its type fixed as WITHDRAWAL. The
 * constructor rejects a null asset, fromTo or payment with Kotlin null checks. Several getters do
 * not return what their names suggest: getDescription returns the asset, getCurrency returns the
 * counterparty, and getReference always returns "to:".
 */
package unnamed;

import com.veldefen.ui.wallet.components.TransactionType;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawalTransaction implements TradeRecord {

    public final String asset;
    public final long timestamp;
    public final double amount;
    public final  String counterparty;
    public final double fee;
    public final TransactionDto.TransactionDetails payment;

    public WithdrawalTransaction(String asset, long timestamp, double amount, String fromTo, double fee, TransactionDto.TransactionDetails payment) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(fromTo, "fromTo");
        Intrinsics.checkNotNullParameter(payment, "payment");
        this.asset = asset;
        this.timestamp = timestamp;
        this.amount = amount;
        // The fromTo argument is stored as counterparty and returned by getCurrency.
        this.counterparty = fromTo;
        this.fee = fee;
        this.payment = payment;
    }

    @Override
    public TransactionType getType() {
        return TransactionType.WITHDRAWAL;
    }

    @Override
    public double getAmount() {
        return amount;
    }

    @Override
    public String getReference() {
        return "to:";
    }

    @Override
    public String getDescription() {
        return asset;
    }

    @Override
    public String getCurrency() {
        return counterparty;
    }

    @Override
    public TransactionDto.TransactionDetails getDetails() {
        return payment;
    }

    @Override
    public double getFee() {
        return fee;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
