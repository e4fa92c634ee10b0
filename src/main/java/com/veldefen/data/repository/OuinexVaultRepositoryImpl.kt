/*
 * Implements the vault repository by calling the statement service from apiProvider and turning
 * its OuinexResult payloads into the app's vault, rate, transaction and balance types. Each method
 * looks the service up again and keeps no state between calls. A null service or a non-success
 * result becomes an empty list, 0.0, false or, for the transaction flow, no emission at all.
 * Payloads are cast without checks to the type each query is expected to return. findVaultByName
 * and findRateByName reuse getActiveVaults and getMarketVaults and then pick one entry by id.
 */
package com.veldefen.data.repository

import com.veldefen.data.model.DepositTransaction
import com.veldefen.data.model.InterestTransaction
import com.veldefen.data.model.ManualTransaction
import com.veldefen.data.model.OuinexCurrency
import com.veldefen.data.model.WithdrawalTransaction
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.model.service1.type.VaultsTransactionClass
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.MarginCurrencyList
import unnamed.OuinexVaultRepository
import unnamed.ServiceLocator2
import unnamed.Vault
import unnamed.VaultAccount
import unnamed.VaultInfo
import unnamed.VaultTransaction
import unnamed.VaultsAccountsQuery
import unnamed.VaultsQuery
import unnamed.VaultsTransactionsQuery

class OuinexVaultRepositoryImpl(
    private val apiProvider: ServiceLocator2
): OuinexVaultRepository {

    override fun getActiveVaults(marketCurrency: OuinexCurrency): List<Vault> {
        val api = apiProvider.getStatementService()
        val response = api?.fetchVaults(true)
        if (response is OuinexResult.SuccessResult<*>){
            // Keeps only vaults whose isActive switch is on. A null payload gives an empty list,
            // as a failed result does.
            return (response.data as List<VaultsQuery.EnabledVault>?)?.filter { it.isActive == ToggleSwitch.on }?.map {
                Vault(it)
            } ?: emptyList()
        }
        return emptyList()
    }

    override suspend fun findVaultByName(
        currency: OuinexCurrency,
        vaultId: String
    ): Vault {
        // Throws NoSuchElementException when no active vault has this vaultId, whereas
        // findRateByName returns null in that case.
        return getActiveVaults(currency).first { it.vaultId == vaultId }
    }

    override suspend fun getEstimatedAmount(
        currencyId: String,
        amount: Double,
        accountId: Int
    ): Double {
        val response = apiProvider.getStatementService()?.estimateInterest(amount, currencyId, accountId)

        // On success the payload is cast to Double. Any other outcome, including a null service,
        // reports 0.0.
        return if (response is OuinexResult.SuccessResult<*>) {
            response.data!! as Double
        } else {
            0.0
        }
    }

    override suspend fun findRateByName(
        currency: OuinexCurrency,
        vaultAccountId: String
    ): VaultAccount? {
        // Returns null when no market vault account has a matching vaultAccountId.
        return getMarketVaults(currency).firstOrNull { vaultAccountId == it.vaultAccountId }
    }

    override suspend fun getVaultRates(currencyId: String): List<VaultInfo>{
        val response = apiProvider.getStatementService()?.fetchVaults(true)

        if (response is OuinexResult.SuccessResult<*>) {
            val vaults = response.data!! as List<VaultsQuery.EnabledVault>
            // Keeps vaults whose currencyId matches exactly. A vault with no currency uses the
            // given currencyId as its display name.
            return vaults
                .filter { it.currencyId == currencyId }
                .map { vault ->
                    val cryptoName = vault.currency?.name ?: currencyId

                    VaultInfo(
                        vault.vaultId,
                        cryptoName,
                        currencyId,
                        vault.minDepositAmount,
                        vault.maxDepositAmount,
                        when (vault.rateType) {
                            // Maps the service's rate type onto this package's enum. An UNKNOWN__
                            // value throws Error, which aborts the whole call and not just that
                            // vault.
                            com.veldefen.ouinex.model.service1.type.VaultRateType.fixed -> com.veldefen.data.repository.VaultRateType.fixed
                            com.veldefen.ouinex.model.service1.type.VaultRateType.flexible -> com.veldefen.data.repository.VaultRateType.flexible
                            com.veldefen.ouinex.model.service1.type.VaultRateType.UNKNOWN__ -> throw Error()
                        },
                        vault.lockInPeriodSeconds ?: 0,
                        vault.annualRatePercent
                    )
                }
        }
        return emptyList()
    }

    override suspend fun checkVaultAvailable(
        currencyId: String,
        amount: Double
    ): Boolean {
        val response = apiProvider.getStatementService()?.createDeposit(amount, currencyId)
        // True only when createDeposit returns a success result. The payload itself is ignored.
        return response is OuinexResult.SuccessResult<*>
    }

    override fun getMarketVaults(marketCurrency: OuinexCurrency): List<VaultAccount> {
        val api = apiProvider.getStatementService()
        val response = api?.fetchVaultsAccounts(marketCurrency.currencyId, true)
        if (response is OuinexResult.SuccessResult<*>){
            // Each account is wrapped together with the requested marketCurrency, so every result
            // shares that currency.
            return (response.data!! as List<VaultsAccountsQuery.VaultsAccount>).map { VaultAccount(it,marketCurrency) }
        }
        return emptyList()
    }

    override suspend fun isRateValid(vaultId: String, accountId: Double): Boolean {
        val response = apiProvider.getStatementService()?.createWithdrawal(accountId, vaultId)
        // True only when createWithdrawal returns a success result, with accountId passed first
        // and vaultId second.
        return response is OuinexResult.SuccessResult<*>
    }

    /**
     * The query runs each time the flow is collected. A failed result or a null service completes
     * the flow without emitting.
     */
    override fun getTransactions(): Flow<List<VaultTransaction>> = flow {
        val api = apiProvider.getStatementService()
        val response = api?.fetchVaultsTransactions()
        if (response is OuinexResult.SuccessResult<*>) {
            val items = response.data!! as List<VaultsTransactionsQuery.Vaults_transaction>
            // Lock-in period is converted from seconds to days
            val mapList = items.map {
                // createdAtIso must be an ISO date-time carrying an offset. Otherwise parse throws
                // and the collector receives the exception.
                val instant = OffsetDateTime.parse(it.createdAtIso, DateTimeFormatter.ISO_DATE_TIME)
                    .toInstant()
                val millis = instant.toEpochMilli()
                when (it.transactionClass) {
                    // The integer division truncates: 1,209,600 s gives 14 days, 100,000 s gives
                    // 1, and a missing vault or period gives 0. A null currencyId becomes an empty
                    // string.
                    VaultsTransactionClass.deposit -> DepositTransaction(
                        it.currencyId ?: "",
                        (it.vault?.lockInPeriodSeconds ?: 0) / (3600 * 24),
                        it.amount,
                        millis
                    )

                    VaultsTransactionClass.withdrawal -> WithdrawalTransaction(
                        it.currencyId ?: "",
                        (it.vault?.lockInPeriodSeconds ?: 0) / (3600 * 24),
                        it.amount,
                        millis
                    )

                    VaultsTransactionClass.interest -> InterestTransaction(
                        it.currencyId ?: "",
                        (it.vault?.lockInPeriodSeconds ?: 0) / (3600 * 24),
                        it.amount,
                        millis
                    )

                    VaultsTransactionClass.manual -> ManualTransaction(
                        it.currencyId ?: "",
                        (it.vault?.lockInPeriodSeconds ?: 0) / (3600 * 24),
                        it.amount,
                        millis
                    )

                    // An unrecognised transaction class throws NotImplementedError, so the flow
                    // fails instead of skipping that item.
                    VaultsTransactionClass.UNKNOWN__ -> throw NotImplementedError()
                }
            }
            emit(mapList)
        }
    }

    override suspend fun getVaultBalance(
        currencyId: String
    ): Double {
        val response = apiProvider.getStatementService()?.fetchBalance(currencyId)

        // On success this returns the balance field of the MarginCurrencyList payload. On any
        // other outcome it returns 0.0.
        return if (response is OuinexResult.SuccessResult<*>) {
            (response.data!! as MarginCurrencyList).balance
        } else {
            0.0
        }
    }

}
