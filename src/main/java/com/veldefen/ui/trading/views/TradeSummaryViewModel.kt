/*
 * Builds a trade summary from a price, quantity, side and order type. It asks the order service
 * for an estimate on the IO dispatcher, formats the value, margin and fee strings with their
 * currency labels, and publishes them through a state flow. A null quantity or null instrument
 * information falls back to the last published state, so later calls can pass only what changed.
 */
package com.veldefen.ui.trading.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.OuinexOrderSide
import com.veldefen.ouinex.model.OuinexOrderType
import com.veldefen.trade.commons.order.OrderSide
import com.veldefen.trade.commons.order.OrderType
import com.veldefen.trade.commons.util.InstrumentInformation
import com.veldefen.trade.commons.util.InstrumentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.OrderEstimate
import unnamed.ServiceLocator2
import unnamed.TradeSummaryState
import unnamed.TradeUtils

class TradeSummaryViewModel : ViewModel() {

    /**
     * The only writer of state is the compare-and-set loop in updateState; the state property
     * exposes this flow read-only.
     */
    private val mutableState = MutableStateFlow(TradeSummaryState())
    val state: StateFlow<TradeSummaryState> = mutableState

    fun updateState(
        price: Double,
        quantity: Double?,
        side: OrderSide,
        orderType: OrderType,
        instrumentInformation: InstrumentInformation?
    ) {
        // Each call launches its own coroutine, so overlapping calls may finish in any order and
        // the last one to write wins.
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = mutableState.value
            // If no instrument information is passed and none is stored yet, the coroutine returns
            // and the state stays unchanged.
            val information = instrumentInformation ?: currentState.instrumentInformation ?: return@launch
            // The max leverage is used only when new instrument information with a non-null
            // maxLeverage is passed; otherwise the stored leverage is kept.
            val leverage: Double = instrumentInformation?.maxLeverage ?: currentState.leverage
            val quantity: Double = quantity ?: currentState.quantity
            val decimalFormat = TradeUtils.createDecimalFormat(4)
            // The default value is price times quantity, for example 100 at 2.5 gives 250.0; a
            // successful non-spot estimate replaces it with its own price.
            var valueNumber: Number = (price * quantity)
            val isSpot = information.instrumentType == InstrumentType.SPOT
            // A null service makes orderEstimate null and hits the else branch, so only the value
            // and quantity change, with the previous currency symbol.
            val orderEstimate = ServiceLocator2.getOrderService()?.estimateOrder(
                if (side == OrderSide.BUY) OuinexOrderSide.buy else OuinexOrderSide.sell,
                when (orderType) {
                    // Every order type other than MARKET is sent as a limit order.
                    OrderType.MARKET -> OuinexOrderType.market
                    else -> OuinexOrderType.limit
                },
                quantity,
                price,
                information.symbol,
                leverage.toInt(),
                isSpot,
                information.fromCurrency,
                information.toCurrency,
            )
            var currencySymbol: String = currentState.currencySymbol
            var accountCurrency: String? = ""
            var estimate: OrderEstimate? = null
            when (orderEstimate) {
                is OuinexResult.SuccessResult<*> -> {
                    val data = orderEstimate.data as? OrderEstimate
                    if (isSpot) {
                        // For spot orders, a sell is labelled with toCurrency and a buy with
                        // fromCurrency.
                        accountCurrency = if (side == OrderSide.SELL) {
                            information.toCurrency
                        } else {
                            information.fromCurrency
                        }
                        currencySymbol = information.baseCurrency
                    } else {
                        // Non-spot orders fall back to "USDT" when the data or its feeCurrency is
                        // null, and use it for both labels.
                        val safeCurrency = data?.feeCurrency ?: "USDT"
                        accountCurrency = safeCurrency
                        currencySymbol = safeCurrency
                        data?.price?.let { valueNumber = it }
                    }
                    estimate = data
                }
                else -> {}
            }
            val value: String = decimalFormat.format(valueNumber.toDouble()) + " " +
                    currencySymbol
            // Each figure keeps the previous state's string when the estimate or that figure is
            // missing.
            val marginRequired: String? =
                estimate?.orderRequiredMargin?.let { decimalFormat.format(it.toDouble()) + " " + accountCurrency } ?:
                currentState.marginRequired
            val freeMargin: String? =
                estimate?.orderAvailableMargin?.let { decimalFormat.format(it.toDouble()) + " " + accountCurrency } ?:
                currentState.freeMargin
            // The fee uses PLAIN_FORMAT_LOCALE rather than the four-decimal format used for the
            // other amounts.
            val fee: String? =
                estimate?.let { TradeUtils.PLAIN_FORMAT_LOCALE.format(it.fees) + " " + (accountCurrency ?: "") } ?:
                currentState.fee
            // The state is written on the main dispatcher after all the formatting is done.
            withContext(Dispatchers.Main) {
                while (true) {
                    val oldState = mutableState.value
                    // newState is copied from oldState, the latest state read in this loop. The
                    // loop retries only when another write lands between the read
                    // and compareAndSet.
                    val newState = oldState.copy(
                        value,
                        quantity,
                        marginRequired,
                        freeMargin,
                        fee,
                        leverage,
                        currencySymbol,
                        accountCurrency,
                        information
                    )
                    if (mutableState.compareAndSet(oldState, newState)) break
                }
            }
        }
    }
}
