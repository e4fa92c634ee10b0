package unnamed;

import com.veldefen.ui.wallet.components.TransactionType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deposit record, the twin of WithdrawalTransaction. getDescription returns the asset, and
 * getReference always returns the fixed "from:".
 */
public final class DepositTransaction implements TradeRecord {

    public final String asset;
    public final long timestamp;
    public final double amount;
    public final String counterparty;
    public final double fee;
    public final TransactionDto.TransactionDetails payment;

    public DepositTransaction(String asset, long timestamp, double amount, String fromTo, double fee, TransactionDto.TransactionDetails payment) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(fromTo, "fromTo");
        Intrinsics.checkNotNullParameter(payment, "payment");
        this.asset = asset;
        this.timestamp = timestamp;
        this.amount = amount;
        this.counterparty = fromTo;
        this.fee = fee;
        this.payment = payment;
    }

    @Override
    public TransactionType getType() {
        return TransactionType.DEPOSIT;
    }

    @Override
    public double getAmount() {
        return amount;
    }

    @Override
    public String getReference() {
        return "from:";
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
