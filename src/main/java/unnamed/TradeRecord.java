/*
 * Read-only accessors describing one transaction: amount, fee, currency, reference, description,
 * timestamp, type and details.
 */
package unnamed;

import com.veldefen.ui.wallet.components.TransactionType;

public interface TradeRecord {
    double getAmount();

    String getReference();

    String getDescription();

    String getCurrency();

    TransactionDto.TransactionDetails getDetails();

    double getFee();

    long getTimestamp();

    TransactionType getType();
}
