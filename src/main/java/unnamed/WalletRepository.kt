/*
 * Reads wallet data through services looked up from ServiceLocator2 on every call and maps their
 * results into app models such as Asset, PaymentRoute, BalanceHistory and TradeRecord. Account
 * updates come from the trading API's shared flow, also offered as LiveData. When a service is
 * absent or a result is not a SuccessResult, most methods return an empty list or null, while
 * getBalance throws. Transactions come back sorted newest first by TimestampDescendingComparator.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.veldefen.data.model.OuinexCurrency
import com.veldefen.data.model.PaymentRoute
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service1.type.PaymentType
import com.veldefen.ouinex.model.service1.type.PortfolioHistoryInterval
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class WalletRepository(
    private val apiProvider: ServiceLocator2,
    private val tradingManager: TradingAccountService,
) {

    /**
     * Each read builds a new LiveData over tradingUpdates.
     */
    val assetsLiveData: LiveData<AccountBalances>
        get() = tradingUpdates.asLiveData()

    /**
     * Without a trading API, this is an empty flow that completes at once.
     */
    val tradingUpdates: Flow<AccountBalances>
        get() =
            apiProvider.getTradingApi()?.accountDataSharedFlow ?: emptyFlow()

    fun fetchAssets(quoteCurrency: OuinexCurrency): List<Asset> =
        when (val response =
            apiProvider.getSettingsService()?.fetchAccounts(
                quoteCurrency.currencyId,
                true,
                null,
                true
            )) {
            is OuinexResult.SuccessResult<*> -> (response.data!! as List<TradingAccountsQuery.Accounts_balance>).map {
                // A missing currency name becomes "N/A" and a missing quoted free balance becomes
                // 0.0, but a null currency throws Error and fails the whole call.
                Asset(
                    it.currency?.name ?: "N/A",
                    it.total_balance,
                    OuinexCurrency(
                        it.currency
                            ?: throw Error("WalletRepository: fetchAssets currency does not exist")
                    ),
                    it.free_balance_quoted ?: 0.0,
                    quoteCurrency,
                    false
                )
            }

            else -> emptyList()
        }

    /**
     * Returns null when no settings service is available; otherwise the response is cast to a list
     * of PriceHistoryPoint.
     */
    fun fetchPortfolioHistory(
        quoteCurrency: OuinexCurrency,
        interval: PortfolioHistoryInterval
    ): OuinexResult<List<PriceHistoryPoint>>? =
        apiProvider.getSettingsService()?.fetchBalances(
            quoteCurrency.currencySymbol,
            interval
        ) as OuinexResult<List<PriceHistoryPoint>>?


    fun fetchEnabledAccounts(symbol: String): List<PaymentRoute> {
        // Any exception thrown while fetching or mapping is printed and turned into an empty list.
        return try {

            // Only routes whose withdrawalEnabled is on are kept.
            when (val response =
                apiProvider.getAlertService()?.fetchPaymentsRoutes(symbol)) {
                is OuinexResult.SuccessResult<*> -> (response.data!! as List<PaymentsRoutesQuery.Payments_route>)
                    .filter { it.withdrawalEnabled == ToggleSwitch.on }
                    .map { PaymentRoute(it) }

                else -> emptyList()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    }

    /**
     * Uses the day interval and treats the first history entry as the latest one.
     */
    fun fetchPriceSummary(quoteCurrency: OuinexCurrency): BalanceHistory? {
        when (val response =
            fetchPortfolioHistory(quoteCurrency, PortfolioHistoryInterval.day)) {
            is OuinexResult.SuccessResult -> {
                // A null or empty history yields null, as do a missing service and a non-success
                // result.
                if (response.data.isNullOrEmpty()) {
                    return null
                }

                val history = response.data!!
                val latest = history.firstOrNull() ?: return null
                // The day before the most recent entry, in UTC
                val yesterday = Instant.ofEpochMilli(latest.ms)
                    .atOffset(ZoneOffset.UTC)
                    .toLocalDate()
                    .minusDays(1)

                // Holds the full history, the latest value, and the value of the first entry dated
                // the day before the latest in UTC, or null if there is none.
                val balanceHistory = BalanceHistory(
                    history,
                    history.firstOrNull()?.v,

                    history.firstOrNull {
                        Instant.ofEpochMilli(it.ms)
                            .atOffset(ZoneOffset.UTC)
                            .toLocalDate() == yesterday
                    }?.v


                )



                return balanceHistory
            }

            else -> {}

        }
        return null

    }

    fun fetchTransactions(): List<TradeRecord> {
        return when (val response = apiProvider.getAlertService()?.fetchPayments(true)) {
            is OuinexResult.SuccessResult<*> -> (response.data!! as List<TransactionDto.TransactionDetails>).mapNotNull { transaction ->

                val time = try {
                    // An unparseable createdAtIso gives a time of 0, so that record sorts last in
                    // the newest-first order.
                    OffsetDateTime.parse(
                        transaction.createdAtIso,
                        DateTimeFormatter.ISO_DATE_TIME
                    ).toInstant().toEpochMilli()
                } catch (e: Exception) {
                    0L
                }

                when (transaction.type) {
                    // The amount is net of the fee and negated; for example, amount 10 with fee
                    // 0.5 gives -9.5. The next argument is the amount of the last account
                    // transaction, or 0.0.
                    PaymentType.withdrawal -> WithdrawalTransaction(
                        transaction.currencyId,
                        time,
                        -1.toDouble() * (transaction.amount - (transaction.feeAmount?.toDouble()
                            ?: 0.0)),
                        transaction.cryptoAddress ?: "",
                        (transaction.accountTransactions?.lastOrNull() as TransactionDto.Data?)?.amount ?: 0.0,
                        transaction

                    )

                    // The amount is net of the fee; for example, amount 10 with fee 0.5 gives 9.5.
                    PaymentType.deposit -> DepositTransaction(
                        transaction.currencyId,
                        time,
                        transaction.amount - (transaction.feeAmount?.toDouble() ?: 0.0),
                        transaction.cryptoAddress ?: "",
                        (transaction.accountTransactions?.lastOrNull() as TransactionDto.Data?)?.amount ?: 0.0,
                        transaction
                    )

                    // mapNotNull drops payments of unknown type.
                    PaymentType.UNKNOWN__ -> null
                }


            }.sortedWith(TimestampDescendingComparator())

            else -> emptyList()
        }

    }


    /**
     * Returns total_balance of the first row whose currenc_id equals forCurrencyId. A successful
     * response without such a row throws NoSuchElementException, while a missing service or a
     * non-success result throws Error.
     */
    fun getBalance(forCurrencyId: String, withQuoteCurrencyId: String): Double {
        when (val response =
            apiProvider.getSettingsService()?.fetchAccounts(
                withQuoteCurrencyId,
                true,
                forCurrencyId,
                false
            )) {
            is OuinexResult.SuccessResult<*> -> {
                for (item in response.data!! as List<TradingAccountsQuery.Accounts_balance>) {
                    if (item.currenc_id == forCurrencyId) {
                        return item.total_balance
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }

            else -> {}

        }
        throw Error("WalletRepository: No balance found for currency $forCurrencyId and with Quote CurrencyId $withQuoteCurrencyId")

    }

    fun isFeatureEnabled(): Boolean {
        // No exchange service answers this setting: it is the trading API's demo environment. A
        // missing API counts as disabled.
        return apiProvider.getTradingApi()?.isDemoEnvironment ?: false
    }

    /**
     * Orders newer timestamps first by swapping the arguments to compareValues; for example, 200
     * sorts before 100.
     */
    class TimestampDescendingComparator :
        Comparator<TradeRecord> {
        override fun compare(
            a: TradeRecord,
            b: TradeRecord
        ): Int =
            compareValues(b.timestamp, a.timestamp)
    }
}
