package unnamed;

import com.veldefen.data.model.VaultTransactionType;

/**
 * One entry of a vault's history: the vault asset, its lock-in precision, the amount, when it
 * happened (epoch milliseconds) and its kind.
 */
public interface VaultEntry {
    double getAmount();

    int getPrecision();

    String getAsset();

    long getTimestamp();

    VaultTransactionType getType();
}
