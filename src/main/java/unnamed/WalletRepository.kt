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

    val assetsLiveData: LiveData<Any?>
        get() = tradingUpdates.asLiveData()

    /**
     * Without a trading API this is an empty flow that completes at once, so assetsLiveData never
     * emits.
     */
    val tradingUpdates: Flow<Any?>
        get() =
            apiProvider.tradingApi?.accountDataSharedFlow ?: emptyFlow()

    fun fetchAssets(quoteCurrency: OuinexCurrency): List<Asset> =
        when (val response =
            apiProvider.settingsService?.fetchBalances(
                currencyId = quoteCurrency.currencyId,
                includeZeroBalances = false,
                orderBy = null,
                orderDirection = true
            )) {
            is OuinexResult.SuccessResult -> response.data!!.map {
                // A missing currency throws and aborts the whole list. "N/A" applies only when the
                // currency exists but has no name.
                Asset(
                    name = it.currency?.name ?: "N/A",
                    balance = it.totalBalance,
                    currency = OuinexCurrency(
                        it.currency
                            ?: throw Error("WalletRepository: fetchAssets currency does not exist")
                    ),
                    balanceInPrimary = it.freeBalanceQuoted ?: 0.0,
                    primaryCurrency = quoteCurrency
                )
            }

            else -> emptyList()
        }

    fun fetchPortfolioHistory(
        quoteCurrency: OuinexCurrency,
        interval: PortfolioHistoryInterval
    ): OuinexResult<List<PriceHistoryPoint>>? =
        apiProvider.settingsService?.fetchHistory(
            currencySymbol = quoteCurrency.currencySymbol,
            interval = interval
        )


    fun fetchEnabledAccounts(symbol: String): List<PaymentRoute> {
        return try {

            // Any exception, including one from null data, yields an empty list. Only routes with
            // withdrawal switched on are kept.
            when (val response =
                apiProvider.alertService?.createCancellation(symbol)) {
                is OuinexResult.SuccessResult -> response.data!!
                    .filter { it.withdrawalEnabled == ToggleSwitch.on }
                    .map { PaymentRoute(it) }

                else -> emptyList()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    }

    fun fetchPriceSummary(quoteCurrency: OuinexCurrency): BalanceHistory? {
        when (val response =
            fetchPortfolioHistory(quoteCurrency, PortfolioHistoryInterval.day)) {
            is OuinexResult.SuccessResult -> {
                // Null or empty history gives null, not an empty summary.
                if (response.data.isNullOrEmpty()) {
                    return null
                }

                val history = response.data!!
                // The first entry is treated as the most recent. Yesterday is its UTC date minus
                // one day, so an entry one minute past UTC midnight on day N gives day N-1.
                val latest = history.firstOrNull() ?: return null
                // The day before the most recent entry, in UTC
                val yesterday = Instant.ofEpochMilli(latest.timestamp)
                    .atOffset(ZoneOffset.UTC)
                    .toLocalDate()
                    .minusDays(1)

                // Opening is the latest entry's price. Closing is the first entry dated yesterday
                // in UTC, or null when no entry falls on that day.
                val balanceHistory = BalanceHistory(
                    history = history,
                    yesterdaysOpening = history.firstOrNull()?.price,
                    yesterdaysClosing =

                    history.firstOrNull {
                        Instant.ofEpochMilli(it.timestamp)
                            .atOffset(ZoneOffset.UTC)
                            .toLocalDate() == yesterday
                    }?.price


                )



                return balanceHistory
            }

            else -> {}

        }
        return null

    }

    fun fetchTransactions(): List<TradeRecord> {
        return when (val response = apiProvider.alertService?.getBalances(true)) {
            is OuinexResult.SuccessResult -> response.data!!.mapNotNull { transaction ->

                val time = try {
                    OffsetDateTime.parse(
                        transaction.timestamp,
                        DateTimeFormatter.ISO_DATE_TIME
                    ).toInstant().toEpochMilli()
                } catch (e: Exception) {
                    // An unparseable timestamp becomes 0, so that record sorts last after the
                    // newest-first sort.
                    0L
                }

                when (transaction.type) {
                    // Withdrawals are stored negative and net of fee, so an amount of 100 with a
                    // fee of 2 gives -98.
                    PaymentType.withdrawal -> WithdrawalTransaction(
                        reference = transaction.reference,
                        amount = -1.toDouble() * (transaction.amount - (transaction.fee?.toDouble()
                            ?: 0.0)),
                        toAddress = transaction.description ?: "",
                        timestamp = time,
                        paymentRecord = transaction,
                        fiat = transaction.legs?.lastOrNull()?.amount ?: 0.0

                    )

                    // Deposits are net of fee, so an amount of 100 with a fee of 2 gives 98. A
                    // missing fee counts as 0.
                    PaymentType.deposit -> DepositTransaction(
                        reference = transaction.reference,
                        amount = transaction.amount - (transaction.fee?.toDouble() ?: 0.0),
                        fromAddress = transaction.counterparty ?: "",
                        timestamp = time,
                        paymentRecord = transaction,
                        fiat = transaction.legs?.lastOrNull()?.amount ?: 0.0
                    )

                    // Records of unknown type map to null and are dropped by mapNotNull.
                    PaymentType.UNKNOWN__ -> null
                }


            }.sortedWith(TimestampDescendingComparator())

            else -> emptyList()
        }

    }


    fun getBalance(forCurrencyId: String, withQuoteCurrencyId: String): Double {
        when (val response =
            apiProvider.settingsService?.fetchBalances(
                currencyId = withQuoteCurrencyId,
                includeZeroBalances = false,
                orderBy = forCurrencyId,
                orderDirection = false
            )) {
            is OuinexResult.SuccessResult -> {
                // A success response with no matching currency throws NoSuchElementException. Any
                // other response, or a missing service, falls through to the Error below.
                for (item in response.data!!) {
                    if (item.currencyId == forCurrencyId) {
                        return item.totalBalance
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }

            else -> {}

        }
        throw Error("WalletRepository: No balance found for currency $forCurrencyId and with Quote CurrencyId $withQuoteCurrencyId")

    }

    fun isFeatureEnabled(): Boolean {
        return when (val response =
            apiProvider.marketService?.settings) {
            is OuinexResult.SuccessResult -> {
                // A null setting counts as disabled.
                if (response.data != null) {
                    response.data!!
                } else
                    false
            }

            else -> false

        }
    }

    /**
     * Newest first. Equal timestamps compare as 0 and keep their order under a stable sort.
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
