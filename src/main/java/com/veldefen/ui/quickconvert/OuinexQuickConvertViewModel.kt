/*
 * Keeps the quick conversion screen's state in one StateFlow and updates it from coroutines, most
 * on the IO dispatcher. Each amount or currency change cancels the pending quote request, drops
 * the held quote and asks for a new one. A received quote fills in the other side's amount and
 * starts a once-a-second countdown to its expiry, which also drives canSubmit. The countdown runs
 * only while the model is bound: onPause stops it, and onResume restarts it from the held quote
 * before reloading currencies, balance and ramp settings.
 */
package com.veldefen.ui.quickconvert

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.OuinexCurrency
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.trading.KycStatus
import com.veldefen.ui.ouinexcrypto.crypto_exchange_screen.view_states.Direction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.KycStateStore
import unnamed.OuinexConversionQuote
import unnamed.OuinexRampSettings
import unnamed.ServiceLocator2
import unnamed.TradeOrderSource
import unnamed.TradingAccountsQuery
import unnamed.TradingRequests
import java.time.Duration
import java.time.Instant

/** What QuickConversionWidget shows. buy = the spent side, receive = the received side. */
data class QuickConvertState(
    val direction: Direction = Direction.Conversion,
    val buyCurrencies: List<String> = emptyList(),
    val receiveCurrencies: List<String> = emptyList(),
    val buyCurrency: String? = null,
    val receiveCurrency: String? = null,
    val buyAmount: String? = null,
    val receiveAmount: String? = null,
    val balance: Double = 0.0,
    val canSubmit: Boolean = false,
    val conversionQuoteRemainedTtlSec: Int = 0,
    val kycEnabled: Boolean = false,
    val showPicker: Boolean = false,
    val msg: String? = null,
)

/**
 * Quick conversion: quotes come from the conversions service for the amount typed on either side,
 * a fiat spend currency makes it a buy (on-ramp, KYC and a provider needed), and submit places the
 * conversion order for the current quote.
 */
class OuinexQuickConvertViewModel(
    private val convertService: TradingRequests,
    private val currencyRepository: TradeOrderSource,
    private val kycStateStore: KycStateStore?,
) : ViewModel() {
    private val _state = MutableStateFlow(QuickConvertState())
    val state: StateFlow<QuickConvertState> = _state.asStateFlow()

    var providers: List<String> = emptyList()
        private set
    private var provider: String? = null
    private var currencies: List<OuinexCurrency> = emptyList()
    private var quote: OuinexConversionQuote? = null
    private var quoteJob: Job? = null
    private var ttlJob: Job? = null
    /**
     * Checked before each countdown tick; unbind clears it and also cancels the running countdown.
     */
    private var bound = false

    fun bind() { bound = true }

    fun unbind() {
        bound = false
        ttlJob?.cancel()
    }

    fun onResume() {
        bind()
        // A quote kept across a pause restarts from its stored expiry time, so the paused time
        // counts; a quote that expired meanwhile ends at 0 on the first tick.
        quote?.let { countDown(Instant.parse(it.expiresAtIso)) }
        refreshRates()
        loadSettings()
    }

    fun onPause() = unbind()

    fun refreshRates() {
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            currencies = currencyRepository.entries as List<OuinexCurrency>
            val symbols = currencies.map { it.currencySymbol }
            _state.update {
                // Currencies already chosen are kept. Otherwise the spend side takes the first
                // symbol and the receive side takes the first different one, so [BTC, ETH, EUR]
                // gives BTC to ETH. With only one symbol, receive stays null.
                val buy = it.buyCurrency ?: symbols.firstOrNull()
                val receive = it.receiveCurrency ?: symbols.firstOrNull { s -> s != buy }
                it.copy(buyCurrencies = symbols, receiveCurrencies = symbols, buyCurrency = buy,
                    receiveCurrency = receive, direction = directionFor(buy))
            }
            loadBalance(_state.value.buyCurrency)
        }
    }

    /** The free balance of the spend currency, as the withdraw form reads it (0 when none is held). */
    private fun loadBalance(symbol: String?) {
        symbol ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // A missing service, a failed call or no matching account leaves account null, which
            // shows a balance of 0.
            val result = ServiceLocator2.getSettingsService()?.fetchAccounts(symbol, true, symbol, true)
            @Suppress("UNCHECKED_CAST")
            val account = ((result as? OuinexResult.SuccessResult<*>)?.data as List<TradingAccountsQuery.Accounts_balance>?)
                ?.firstOrNull { it.currenc_id == symbol }
            // The balance is applied only if the spend currency is still the one it was fetched
            // for, so a late reply for a currency switched away from is dropped.
            _state.update { if (it.buyCurrency == symbol) it.copy(balance = account?.free_balance ?: 0.0) else it }
        }
    }

    fun loadSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = convertService.fetchRampSettings()
            if (result is OuinexResult.SuccessResult<*>) {
                @Suppress("UNCHECKED_CAST")
                providers = ((result.data as OuinexRampSettings?)?.onRamp?.providers as List<String>?).orEmpty()
            }
            // Without a KYC store, kycEnabled is false.
            val approved = kycStateStore?.status == KycStatus.APPROVED
            _state.update { it.copy(kycEnabled = approved) }
        }
    }

    /** Makes the given currency the one received. */
    fun convert(asset: Any?) {
        if (asset != null) updateReceiveCurrency(asset.toString())
    }

    fun updateSpendAmount(amount: String) {
        _state.update { it.copy(buyAmount = amount) }
        // Text that is not a number, such as "" or "1,5", gives null, and with no amount at all
        // requestQuote clears the quote and disables submit.
        requestQuote(amount.toDoubleOrNull(), null)
    }

    fun updateReceiveAmount(amount: String) {
        _state.update { it.copy(receiveAmount = amount) }
        requestQuote(null, amount.toDoubleOrNull())
    }

    fun updateSpendCurrency(symbol: String) {
        _state.update { it.copy(buyCurrency = symbol, direction = directionFor(symbol)) }
        loadBalance(symbol)
        // The new quote is priced from the spend amount, even when the user last typed the receive
        // amount.
        requestQuote(_state.value.buyAmount?.toDoubleOrNull(), null)
    }

    fun updateReceiveCurrency(symbol: String) {
        _state.update { it.copy(receiveCurrency = symbol) }
        requestQuote(_state.value.buyAmount?.toDoubleOrNull(), null)
    }

    fun swap() {
        _state.update {
            // Currencies and amounts trade places, and the direction follows the new spend
            // currency, which was the receive one.
            it.copy(buyCurrency = it.receiveCurrency, receiveCurrency = it.buyCurrency,
                buyAmount = it.receiveAmount, receiveAmount = it.buyAmount,
                direction = directionFor(it.receiveCurrency))
        }
        loadBalance(_state.value.buyCurrency)
        requestQuote(_state.value.buyAmount?.toDoubleOrNull(), null)
    }

    fun canSubmit(): Boolean = quote != null && _state.value.conversionQuoteRemainedTtlSec > 0

    fun submit() {
        val id = quote?.conversionQuoteId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = convertService.createConversionOrder(id)
            // The quote is used up whatever the result: it and its countdown are cleared, so
            // another submit needs a new quote.
            quote = null
            ttlJob?.cancel()
            _state.update {
                it.copy(canSubmit = false, conversionQuoteRemainedTtlSec = 0, msg = messageOf(result, "Conversion order placed"))
            }
        }
    }

    /** Buy: with several providers the user picks one first. */
    fun confirm() {
        // With no provider or one provider, or with a provider already chosen, the order is sent
        // at once. With two or more providers and none chosen, the picker opens.
        if (provider == null && providers.size > 1) openPicker() else submit()
    }

    fun openPicker() {
        // This toggles the picker, so a second call hides it.
        _state.update { it.copy(showPicker = !it.showPicker) }
    }

    fun chooseProvider(name: String) {
        provider = name
        _state.update { it.copy(showPicker = false) }
        submit()
    }

    fun clearMessage() {
        _state.update { it.copy(msg = null) }
    }

    fun startVerification(context: Context) {
        context.startActivity(Intent(context, com.veldefen.ui.kyc.VerificationActivity::class.java))
    }

    private fun directionFor(symbol: String?): Direction =
        if (currencies.firstOrNull { it.currencySymbol == symbol }?.currencyType == OuinexCurrency.CurrencyType.Fiat)
            Direction.Buy else Direction.Conversion

    private fun requestQuote(sourceAmount: Double?, targetAmount: Double?) {
        val s = _state.value
        val source = s.buyCurrency
        val target = s.receiveCurrency
        quoteJob?.cancel()
        quote = null
        // Both currencies and at least one amount are needed. Otherwise submit is disabled and the
        // time left shows 0.
        if (source == null || target == null || (sourceAmount == null && targetAmount == null)) {
            _state.update { it.copy(canSubmit = false, conversionQuoteRemainedTtlSec = 0) }
            return
        }
        quoteJob = viewModelScope.launch(Dispatchers.IO) {
            val result = convertService.createRampConversionQuote(source, target, sourceAmount, targetAmount)
            val q = (result as? OuinexResult.SuccessResult<*>)?.data as OuinexConversionQuote?
            if (q == null) {
                // A failed or empty reply leaves no quote and shows the service's first error
                // message, or "Unknown error" when it has none.
                _state.update { it.copy(canSubmit = false, msg = messageOf(result, null)) }
                return@launch
            }
            quote = q
            _state.update {
                // Only the side that was not typed is filled in: a typed spend amount fills the
                // receive amount, and a typed receive amount fills the spend amount.
                if (sourceAmount != null) it.copy(receiveAmount = q.targetCurrencyAmount.toString())
                else it.copy(buyAmount = q.sourceCurrencyAmount.toString())
            }
            countDown(Instant.parse(q.expiresAtIso))
        }
    }

    private fun countDown(expiresAt: Instant) {
        ttlJob?.cancel()
        // Runs on viewModelScope's main dispatcher, so the one-second delay does not hold an IO
        // thread.
        ttlJob = viewModelScope.launch {
            while (bound) {
                // Whole seconds left, never negative: an expiry 2.7 s away gives 2, and one 0.3 s
                // past gives 0.
                val left = Duration.between(Instant.now(), expiresAt).seconds.toInt().coerceAtLeast(0)
                _state.update { it.copy(conversionQuoteRemainedTtlSec = left, canSubmit = left > 0) }
                // At 0 the quote is dropped and the loop ends, so canSubmit stays false until a
                // new quote arrives.
                if (left == 0) {
                    quote = null
                    break
                }
                delay(1000)
            }
        }
    }

    /**
     * A success shows the given text, which is null for quotes. An error shows its first message
     * or "Unknown error". Any other result, or null, clears the message.
     */
    private fun messageOf(result: OuinexResult<*>?, success: String?): String? = when (result) {
        is OuinexResult.SuccessResult<*> -> success
        is OuinexResult.ErrorResult<*> -> result.errors.firstOrNull()?.message ?: "Unknown error"
        else -> null
    }
}
