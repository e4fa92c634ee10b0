/*
 * Declares the vault operations a screen works through: lookups of vaults and vault accounts by
 * currency, amount estimates, availability checks, and the user's transactions and balance. Most
 * of the calls suspend. getActiveVaults, getMarketVaults and getTransactions return at once, the
 * last as a Flow of transaction lists.
 */
package unnamed

import com.veldefen.data.model.OuinexCurrency
import kotlinx.coroutines.flow.Flow

/** The vaults of the exchange: offers, the user's vault accounts, deposits, withdrawals and history. */
interface OuinexVaultRepository {
    fun getActiveVaults(marketCurrency: OuinexCurrency): List<Vault>
    suspend fun findVaultByName(currency: OuinexCurrency, vaultId: String): Vault
    suspend fun getEstimatedAmount(currencyId: String, amount: Double, accountId: Int): Double
    suspend fun findRateByName(currency: OuinexCurrency, vaultAccountId: String): VaultAccount?
    suspend fun getVaultRates(currencyId: String): List<VaultInfo>
    suspend fun checkVaultAvailable(currencyId: String, amount: Double): Boolean
    fun getMarketVaults(marketCurrency: OuinexCurrency): List<VaultAccount>
    suspend fun isRateValid(vaultId: String, accountId: Double): Boolean
    fun getTransactions(): Flow<List<VaultTransaction>>
    suspend fun getVaultBalance(currencyId: String): Double
}
