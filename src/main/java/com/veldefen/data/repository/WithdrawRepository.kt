/*
 * Carries the withdrawal screens' remote calls and keeps their recent picks in shared preferences.
 * Each suspend method moves to the IO dispatcher, asks one service from apiProvider and casts the
 * data of a SuccessResult to the expected list or object. A null service, any other result or a
 * caught exception becomes an empty list, 0.0, null or false. getNetworkFee is the exception and
 * throws instead. Recent searches are JSON string arrays under a preference file and key picked by
 * withdrawal type, and the popular lists are fixed flows.
 */
package com.veldefen.data.repository

import android.content.Context
import com.google.gson.Gson
import com.veldefen.data.model.PaymentRoute
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference
import com.veldefen.ouinex.model.service1.type.PaymentType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.CalculatePaymentsLimitsMutation
import unnamed.CurrenciesQuery
import unnamed.PaymentsRoutesQuery
import unnamed.DispatcherProvider
import unnamed.OuinexItem
import unnamed.PaymentsLimitsQuery
import unnamed.ServiceLocator2
import unnamed.TradingAccountsQuery
import unnamed.UserQuery

class WithdrawRepository(val context: Context, val apiProvider: ServiceLocator2) {

    /**
     * File and key names for recent searches. getRecentSearches picks the fiat or crypto pair by
     * WithdrawalType, while both save methods write only the crypto pair.
     */
    private val cryptoPrefsName = "RecentWithdrawCrypto"
    private val fiatPrefsName = "RecentWithdrawFiat"
    private val cryptoInstrumentsKey = "recent_withdraw_c_instruments"
    private val fiatInstrumentsKey = "recent_withdraw_f_instruments"

    /**
     * Maps each currency to an OuinexItem, passing the name for both of the first two arguments,
     * then the id, type, active flag and payment routes.
     */
    suspend fun getInstruments(): List<OuinexItem> = withContext(DispatcherProvider.io()) {
        try {
            val result = apiProvider.getFundingService()?.getCurrencies(true)
            when (result) {
                is OuinexResult.SuccessResult<*> -> (result.data as List<CurrenciesQuery.Currency>).map {
                    OuinexItem(
                        it.name,
                        it.name,
                        it.currencyId,
                        it.type,
                        it.isActive,
                        it.paymentRoutes
                    )
                }

                else -> listOf()
            }
        } catch (apiError: Exception) {
            apiError.printStackTrace()
            listOf()
        }
    }

    suspend fun getAvailableBalance(
        forCurrencyId: String,
        withQuoteCurrencyId: String
    ): Double = withContext(DispatcherProvider.io()) {
        // Stays 0.0 unless a success result holds an account matching forCurrencyId, so zero also
        // stands for a failed call or a missing account.
        var availableBalance = 0.0
        try {
            val result = apiProvider.getSettingsService()?.fetchAccounts(
                withQuoteCurrencyId, true, forCurrencyId, true
            )
            if (result is OuinexResult.SuccessResult<*>) {
                (result.data as List<TradingAccountsQuery.Accounts_balance>).find { it.currenc_id == forCurrencyId }?.let {
                    availableBalance = it.free_balance
                }
            }
        } catch (apiError: Exception) {
            apiError.printStackTrace()
        }
        return@withContext availableBalance
    }

    suspend fun getAvailableNetworks(symbol: String): List<PaymentRoute> {
        return withContext(DispatcherProvider.io()) {
            try {
                val result = apiProvider.getAlertService()?.fetchPaymentsRoutes(
                    symbol
                )
                // Only routes whose withdrawalEnabled is on are kept. For example, three routes
                // with one switched off give a list of two PaymentRoute items.
                when (result) {
                    is OuinexResult.SuccessResult<*> -> (result.data as List<PaymentsRoutesQuery.Payments_route>)
                        .filter { it.withdrawalEnabled == ToggleSwitch.on }
                        .map { PaymentRoute(it) }

                    else -> listOf()
                }
            } catch (apiError: Exception) {
                apiError.printStackTrace()
                listOf()
            }
        }
    }

    /**
     * There is no try/catch here, so service exceptions reach the caller. A null service or a
     * non-success result throws with the result's text, so callers must catch.
     */
    suspend fun getNetworkFee(
        paymentRouteId: String,
        amount: Double,
        feePreference: CryptoNetworkFeePreference?
    ): Double = withContext(DispatcherProvider.io()) {
        val result = apiProvider.getAlertService()?.estimatePaymentFee(
            amount,
            PaymentType.withdrawal,
            paymentRouteId,
            feePreference
        )
        when (result) {
            is OuinexResult.SuccessResult<*> -> result.data as Double

            else -> throw Exception("estimatePaymentFee failed $result")
        }
    }

    suspend fun getWithdrawalLimits(currencyId: String, notionCurrency: String): CalculatePaymentsLimitsMutation.CalculatePaymentsLimits? {
        return withContext(DispatcherProvider.io()) {
            try {
                val result = apiProvider.getAlertService()?.calculatePaymentsLimits(
                    currencyId,
                    notionCurrency,
                    PaymentType.withdrawal
                )
                // Hands back the limits object unchanged, and null for a non-success result or a
                // null service.
                when (result) {
                    is OuinexResult.SuccessResult<*> -> result.data as CalculatePaymentsLimitsMutation.CalculatePaymentsLimits?

                    else -> null
                }

            } catch (apiError: Exception) {
                apiError.printStackTrace()
                null
            }
        }
    }

    /**
     * The least amount of [currencyId] a withdrawal may take, from the payment limits of the user's
     * limit group (as the deposit details read theirs); 0.0 when they cannot be read.
     */
    suspend fun getMinimumWithdrawal(currencyId: String): Double = withContext(DispatcherProvider.io()) {
        try {
            // The two calls run in order. The user is fetched first for its limitGroupId, and a
            // missing user or group id returns 0.0 before limits are asked for.
            val user = (apiProvider.getMarketService()?.fetchUser() as? OuinexResult.SuccessResult<*>)?.data as UserQuery.User?
            val limitGroupId = user?.limitGroupId ?: return@withContext 0.0
            val limits = apiProvider.getAlertService()?.fetchPaymentsLimits(currencyId, limitGroupId)
            // Only the first limit entry's withdrawal_min_amount counts, and an empty or absent
            // list gives 0.0.
            @Suppress("UNCHECKED_CAST")
            ((limits as? OuinexResult.SuccessResult<*>)?.data as List<PaymentsLimitsQuery.Payments_limit>?)
                ?.firstOrNull()?.withdrawal_min_amount ?: 0.0
        } catch (apiError: Exception) {
            apiError.printStackTrace()
            0.0
        }
    }

    /**
     * Reads preferences afresh each time the flow is collected and emits exactly one list.
     */
    fun getRecentSearches(type: WithdrawalType): Flow<List<String>> = flow {
        val prefs = if (type == WithdrawalType.Fiat) context.getSharedPreferences(fiatPrefsName, Context.MODE_PRIVATE)
            else context.getSharedPreferences(cryptoPrefsName, Context.MODE_PRIVATE)
        val instrumentsKey = if (type == WithdrawalType.Fiat) fiatInstrumentsKey else cryptoInstrumentsKey
        val jsonString = prefs.getString(instrumentsKey, null)
        // A missing or empty string, or JSON that does not parse as a string array, all yield an
        // empty list rather than an error.
        val list = if (jsonString.isNullOrEmpty()) emptyList<String>()
            else runCatching { Gson().fromJson(jsonString, Array<String>::class.java).toList() }
                .getOrElse { emptyList() }
        emit(list)
    }

    /**
     * Replaces the whole stored list with the items serialised as JSON. apply() queues the write,
     * so a read right after may run before it lands.
     */
    fun saveRecentInstruments(value: List<OuinexItem>) {
        val prefs = context.getSharedPreferences(cryptoPrefsName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(cryptoInstrumentsKey, Gson().toJson(value))
        editor.apply()
    }

    /** Writes the recent symbols to the crypto preferences as the JSON array getRecentSearches reads. */
    fun saveRecentCurrencies(value: List<String>) {
        val prefs = context.getSharedPreferences(cryptoPrefsName, Context.MODE_PRIVATE)
        // Overwrites rather than appends, so the caller must pass the full ordered list it wants
        // kept.
        prefs.edit().putString(cryptoInstrumentsKey, Gson().toJson(value)).apply()
    }

    /**
     * Constant list emitted once, with no network or preference access, and getPopularFiat works
     * the same way.
     */
    fun getPopularCryptos(): Flow<List<String>> = flow {
        emit(listOf("USDT", "BTC", "LTC"))
    }

    fun getPopularFiat(): Flow<List<String>> = flow {
        emit(listOf("EUR"))
    }

    suspend fun withdraw(
        amount: Double,
        paymentRouteId: String,
        cryptoAddress: String,
        feesIncluded: Boolean = true,
        feePreference: CryptoNetworkFeePreference? = null,
        comment: String = "",
        mfaToken: String = ""
    ): Boolean = withContext(DispatcherProvider.io()) {
        // True only when the service answers with a SuccessResult. A null settings service, a
        // failure result or an exception all give false. By default fees are included, no fee
        // preference is set, and comment and mfaToken are empty strings.
        return@withContext try {
            val result = apiProvider.getSettingsService()?.createCryptoWithdrawal(
                amount,
                cryptoAddress,
                paymentRouteId,
                feesIncluded,
                feePreference,
                comment,
                mfaToken
            )
            result is OuinexResult.SuccessResult<*>
        } catch (apiError: Exception) {
            apiError.printStackTrace()
            false
        }
    }
}
