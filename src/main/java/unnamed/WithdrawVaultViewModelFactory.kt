/*
 * Creates WithdrawVaultViewModel for ViewModelProvider, passing in the two repositories and the
 * vault and crypto values given to the constructor.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldefen.ui.ouinexvault.withdraw.WithdrawVaultViewModel

/** Builds the withdraw view model of one vault account (vaultId is the vault account's id). */
class WithdrawVaultViewModelFactory(
    private val vaultRepository: OuinexVaultRepository,
    private val currencyRepository: TradeOrderSource,
    private val vaultId: String,
    private val cryptoName: String,
    private val cryptoSymbol: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that WithdrawVaultViewModel cannot be assigned to is rejected, which keeps the
        // unchecked cast below from failing later.
        if (!modelClass.isAssignableFrom(WithdrawVaultViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return WithdrawVaultViewModel(vaultRepository, currencyRepository, vaultId, cryptoName, cryptoSymbol) as T
    }
}
