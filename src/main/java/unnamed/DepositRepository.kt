/*
 * Supplies deposit screens with currencies, deposit details and payment routes from the funding,
 * settings, market and alert services that the ServiceLocator2 provides, and keeps recent searches
 * in SharedPreferences. Each network-backed method switches to Dispatchers.IO and checks every
 * call for ApiResult.SuccessResult. When a service is missing, a call fails or an exception is
 * thrown, it returns an empty list or a zeroed DepositDetails instead. Recent searches are stored
 * as one Gson JSON array under a single preferences key and read back through a one-shot Flow.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.veldefen.data.model.PaymentRoute
import com.veldefen.ouinex.client.messages.OuinexResult as ApiResult
import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class DepositRepository(val context: Context, val apiProvider: ServiceLocator2) {
    /**
     * getRecentSearches and saveRecentSearches share this preferences file and key, so changing
     * either leaves earlier saved searches unread.
     */
    private val prefsName = "RecentDeposit"
    private val instrumentsKey = "recent_deposit_instruments"

    /**
     * Keeps only currencies that are crypto, switched on and have at least one payment route. A
     * missing funding service makes the call null, which falls to the else branch and returns an
     * empty list.
     */
    suspend fun getCryptoInstruments(): List<InstrumentItem> = withContext(Dispatchers.IO) {
        try {
            when (val currencies = apiProvider.getFundingService()?.getCurrencies(true)) {
                is ApiResult.SuccessResult<*> -> {
                    (currencies.data!! as List<CurrenciesQuery.Currency>)
                        .filter { it.type == CurrencyType.crypto && it.isActive == ToggleSwitch.on && !it.paymentRoutes.isNullOrEmpty() }
                        .map {
                            InstrumentItem(
                                displayName = it.name,
                                currencyId = it.name,
                                symbol = it.currencyId,
                                type = it.type,
                                isActive = it.isActive,
                                paymentRoutes = it.paymentRoutes
                            )
                        }
                }
                else -> emptyList()
            }
        } catch (e: Exception) {
            // A failed cast or a null data payload from data!! ends up here and yields an empty
            // list.
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Same pipeline as getCryptoInstruments, with the type check set to fiat, so a change to the
     * filter or mapping belongs in both.
     */
    suspend fun getFiatInstruments(): List<InstrumentItem> = withContext(Dispatchers.IO) {
        try {
            when (val currencies = apiProvider.getFundingService()?.getCurrencies(true)) {
                is ApiResult.SuccessResult<*> -> {
                    (currencies.data!! as List<CurrenciesQuery.Currency>)
                        .filter { it.type == CurrencyType.fiat && it.isActive == ToggleSwitch.on && !it.paymentRoutes.isNullOrEmpty() }
                        .map {
                            InstrumentItem(
                                displayName = it.name,
                                currencyId = it.name,
                                symbol = it.currencyId,
                                type = it.type,
                                isActive = it.isActive,
                                paymentRoutes = it.paymentRoutes
                            )
                        }
                }
                else -> emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * The user lookup must succeed first, because its limitGroupId keys both the limits and fee
     * requests. After that, the address, limits and fee calls must all succeed.
     */
    suspend fun getDepositInfo(symbol: String, paymentRouteId: String): DepositDetails {
        return withContext(Dispatchers.IO) {
            try {
                val address = apiProvider.getSettingsService()?.fetchDepositAddressCrypto(symbol, paymentRouteId)
                // A failed or missing user call casts to null here, and the next line turns that
                // into an exception, so the catch returns zeroed details.
                val user = apiProvider.getMarketService()?.fetchUser().let { (it as? ApiResult.SuccessResult<*>)?.data as UserQuery.User? }

                val userLimitGroupId = user?.limitGroupId ?: throw Exception("User limit group ID not found")
                val paymentsLimits = apiProvider.getAlertService()?.fetchPaymentsLimits(symbol, userLimitGroupId)

                val userLevel = apiProvider.getAlertService()?.fetchPaymentsFee(symbol, userLimitGroupId)
                if (userLevel is ApiResult.SuccessResult<*> &&
                    address is ApiResult.SuccessResult<*> &&
                    paymentsLimits is ApiResult.SuccessResult<*>) {
                    // موفقیت در همه درخواست‌ها
                    val depositAddress = (address.data!! as DepositAddressCryptoQuery.DepositAddressCrypto).address
                    // Only the first limits row is used. An empty list leaves dailyLimit,
                    // monthlyLimit and tradeFee at 0.0.
                    val paymentsDepositLimits = (paymentsLimits.data!! as List<PaymentsLimitsQuery.Payments_limit>).firstOrNull()
                    val dailyLimit = paymentsDepositLimits?.deposit_daily_limit ?: 0.0
                    val monthlyLimit = paymentsDepositLimits?.deposit_monthly_limit ?: 0.0
                    val tradeFee = paymentsDepositLimits?.deposit_min_amount ?: 0.0
                    // This inner paymentsLimits shadows the outer result and holds the first fee
                    // row, or null when the fee data is null or empty.
                    val paymentsLimits = (userLevel.data as List<PaymentsFeesQuery.Payments_fee>?)?.firstOrNull()
                    // A null address still gives details with the fetched limits and fee, only
                    // with an empty address.
                    if (depositAddress != null) {
                        DepositDetails(
                            address = depositAddress,
                            dailyLimit = dailyLimit,
                            monthLimit = monthlyLimit,
                            tradeFee = tradeFee,
                            currencyName = symbol,
                            fee = paymentsLimits,
                            availableAmount = symbol,
                        )
                    } else {
                        DepositDetails(
                            address = "",
                            dailyLimit = dailyLimit,
                            monthLimit = monthlyLimit,
                            tradeFee = tradeFee,
                            currencyName = symbol,
                            fee = paymentsLimits,
                            availableAmount = symbol,
                        )
                    }
                } else {
                    // Any unsuccessful request drops to the catch below, which returns details
                    // with zero limits and a null fee.
                    throw  Exception("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DepositDetails(address = "", dailyLimit = 0.0, monthLimit = 0.0, tradeFee = 0.0, currencyName =  symbol, fee =null, availableAmount = symbol)

            }
        }

    }

    /**
     * Reads and emits once per collection. A missing, empty or unparsable value emits an empty
     * list instead of failing the flow.
     */
    fun getRecentSearches(): Flow<List<String>> = flow {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = prefs.getString(instrumentsKey, null)
        val searches = if (json.isNullOrEmpty()) {
            emptyList<String>()
        } else {
            runCatching {
                Gson().fromJson(json, Array<String>::class.java).toList()
            }.getOrDefault(emptyList())
        }
        emit(searches)
    }

    /**
     * Replaces the whole stored list with value. edit applies asynchronously, but the in-memory
     * preferences update at once, so a later read sees the new list.
     */
    fun saveRecentSearches(value: List<String>) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = Gson().toJson(value)
        prefs.edit {putString(instrumentsKey, json)}
    }

    /**
     * Emits a fixed list once without calling any service.
     */
    fun getPopularCryptos(): Flow<List<String>> = flow {
        val popularCryptos = listOf("USDT", "BTC", "TZC", "LTC", "NANO")
        emit( popularCryptos)
    }

    /**
     * Keeps a route only when its active, deposit-enabled and withdrawal-enabled flags are all on,
     * and wraps each one in PaymentRoute. A missing alert service gives null and so an empty list.
     */
    suspend fun getDepositMethods(currencyId : String): List<PaymentRoute> {
        return withContext(Dispatchers.IO) {
            try {
                val paymentsRoutes = apiProvider.getAlertService()?.fetchPaymentsRoutes(currencyId)
                when(paymentsRoutes)
                {
                    is ApiResult.SuccessResult<*>->{
                        (paymentsRoutes.data!! as List<PaymentsRoutesQuery.Payments_route>).filter { t -> t.isActive ==  ToggleSwitch.on && t.depositEnabled == ToggleSwitch.on && t.withdrawalEnabled == ToggleSwitch.on }.map { PaymentRoute(it) }
                    }
                    else->{
                        emptyList<PaymentRoute>()
                    }
                }
            } catch (e : Exception)
            {
                // A failed cast or a null data payload lands here and yields an empty list.
                e.printStackTrace()
                emptyList()
            }

        }

    }
}
