package unnamed

import com.veldefen.data.model.VaultTransactionType

/** One row of the vault history: title, formatted date and amount, and the transaction type. */
data class VaultTransactionItem(
    val title: String,
    val date: String,
    val amount: String,
    val type: VaultTransactionType,
)
