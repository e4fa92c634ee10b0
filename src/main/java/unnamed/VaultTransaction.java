package unnamed;

import com.veldefen.data.model.VaultTransactionType;
import kotlin.jvm.internal.Intrinsics;

/**
 * A vault history entry: the vault asset, its lock-in period in whole days (the precision), the
 * amount and when it happened (epoch milliseconds). Each subclass in com.veldefen.data.model
 * (deposit, withdrawal, interest, manual) reports its own type.
 */
public abstract class VaultTransaction implements VaultEntry, Transaction {
    public final String asset;
    public final int precision;
    public final double amount;
    public final long timestamp;

    public VaultTransaction(String vaultAsset, int precision, double amount, long timestamp) {
        Intrinsics.checkNotNullParameter(vaultAsset, "vaultAsset");
        this.asset = vaultAsset;
        this.precision = precision;
        this.amount = amount;
        this.timestamp = timestamp;
    }

    @Override
    public double getAmount() {
        return this.amount;
    }

    @Override
    public int getPrecision() {
        return this.precision;
    }

    @Override
    public String getAsset() {
        return this.asset;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /** The vault is named by its asset. */
    @Override
    public String getVault() {
        return this.asset;
    }

    public String getVaultName() {
        return this.asset;
    }

    public int getDurationDays() {
        return this.precision;
    }

    @Override
    public abstract VaultTransactionType getType();
}
