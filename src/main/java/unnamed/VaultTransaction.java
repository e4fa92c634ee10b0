package unnamed;

import com.veldefen.data.model.VaultTransactionType;

/**
 * A vault entry that holds a fixed amount at a precision and timestamp. It always reports type
 * MANUAL.
 */
public final class VaultTransaction implements VaultEntry {
    public final String asset;
    public final int precision;
    public final double amount;
    public final long timestamp;

    public VaultTransaction(String vaultAsset, int precision, double amount, long timestamp) {
        hy1.h(vaultAsset, "vaultAsset");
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

    @Override
    public VaultTransactionType getType() {
        return VaultTransactionType.MANUAL;
    }
}
