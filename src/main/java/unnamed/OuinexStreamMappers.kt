package unnamed

import com.veldefen.ouinex.model.OuinexOrderQuantityMode
import com.veldefen.ouinex.model.OuinexOrderSide
import com.veldefen.ouinex.model.OuinexOrderStatus
import com.veldefen.ouinex.model.OuinexOrderTimeInForce
import com.veldefen.ouinex.model.OuinexOrderType
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus
import com.veldefen.ouinex.model.service3.type.ToggleSwitch

// Maps the exchange's subscription payloads to the session's models (orders, order books, price
// bars, positions, margin balance). ISO times become epoch milliseconds (UTC when no offset).

private fun isoMillis(iso: String?): Long? = IsoTimestamps.`toEpochMillis$default`(iso, null, null, 6, null)

/** The service enums and the app's enums share constant names; an unknown name gives UNKNOWN__. */
internal inline fun <reified E : Enum<E>> Enum<*>?.toOuinex(): E =
    enumValues<E>().firstOrNull { it.name == this?.name } ?: enumValueOf("UNKNOWN__")

/** A live spot order update. Fees and trades are handed on as received. */
fun AllOrdersSubscription.AllOrder.toDetailedOrder2(): OrderBase = OuinexSpotOrder(
    orderId, instrumentId, side.toOuinex<OuinexOrderSide>(), type.toOuinex<OuinexOrderType>(),
    status.toOuinex<OuinexOrderStatus>(), timeInForce.toOuinex<OuinexOrderTimeInForce>(), price, quantity,
    executedQuantity, message, isoMillis(createdAtIso) ?: 0L, isoMillis(updatedAtIso) ?: 0L, isoMillis(expiresAtIso),
    userId, serialId, clientOrderId, remainingQuantity, quantityMode.toOuinex<OuinexOrderQuantityMode>(),
    instrumentStrategyId, version, parentOrderId, stopPrice, notes, total, fees, trades,
)

/** A live margin order update; requested (not yet accepted) orders count as pending. */
fun AllOrdersSubscription2.MarginOrderUpdate.toSimpleOrder(): OrderBase = DerivativeOrder(
    marginOrderId, instrumentId, side.toOuinex<OuinexOrderSide>(), type.toOuinex<OuinexOrderType>(),
    if (status == MarginOrderStatus.requested) OuinexOrderStatus.pending else status.toOuinex<OuinexOrderStatus>(),
    timeInForce.toOuinex<OuinexOrderTimeInForce>(), price, quantity, executedQuantity, message,
    isoMillis(createdAtIso) ?: 0L, isoMillis(updatedAtIso) ?: 0L, isoMillis(expiresAtIso), userId,
    marginPositionId, leverage, feeAmount, limitPrice, stopLoss, takeProfit, ask, bid, crossQuotePrice,
)

fun OrderbookSubscription.OrderbookSnapshot.toPriceBook(): Orderbook = Orderbook(
    instrument_id, isoMillis(ts_iso) ?: ts?.toLongOrNull() ?: 0L,
    (buy as List<OrderbookSubscription.BuyLevel>).map { OuinexPriceLevel(it.price, it.quantity) },
    (sell as List<OrderbookSubscription.SellLevel>).map { OuinexPriceLevel(it.price, it.quantity) },
    best_ask, best_bid, total_volume,
)

fun OrderbookSubscription2.MarginOrderbook.toPriceBook2(): Orderbook {
    val buyLevels = (buy as List<OrderbookSubscription2.Buy>).map { OuinexPriceLevel(it.price, it.quantity) }
    val sellLevels = (sell as List<OrderbookSubscription2.Sell>).map { OuinexPriceLevel(it.price, it.quantity) }
    // The margin book carries no best prices: the first level of each side is the best one.
    return Orderbook(
        instrumentId, isoMillis(ts) ?: ts.toLongOrNull() ?: 0L, buyLevels, sellLevels,
        sellLevels.firstOrNull()?.price, buyLevels.firstOrNull()?.price, null,
    )
}

fun InstrumentPriceBarSubscription.InstrumentPriceBar.toTickerInfo(): PriceBar =
    PriceBar(instrumentId, high, low, open, close, volumeTo, price24hChange, isoMillis(tsIso) ?: 0L)

/** A position is closed once it is no longer active; its close reason is the status text. */
fun AllPositionsSubscription.OpenMarginPositionUpdate.toMarginPosition(): PositionData = PositionData(
    marginPositionId, instrumentId, side, amount, entryPrice, stopLoss, takeProfit, limitPrice, margin ?: 0.0,
    fundingFeeAmount, 0.0, pnl, isoMillis(startTsIso) ?: 0L, isoMillis(updatedAtIso) ?: 0L,
    active != ToggleSwitch.on, closeReason,
)

/** The balance carries no currency: the session sets the account's margin currency on it. */
fun MarginBalanceSubscription.UserBalancePosition.toInstrumentInfo(): OuinexMarginBalance = OuinexMarginBalance(
    equity, freeBalance, pnl, totalPnl, currentlyUsedMargin, liquidationLeftMargin, marginCallLeftMargin,
    marginRatioPercentage, riskLevel, unsettledBalance, marginCallLevel, liquidationLevel, "",
    System.currentTimeMillis(),
)

fun ClosedPositionsQuery.ClosedMarginPosition.toMarginPosition(): PositionData = PositionData(
    marginPositionId, instrumentId, side, amount, entryPrice, stopLoss, takeProfit, limitPrice, margin ?: 0.0,
    fundingFeeAmount, 0.0, pnl, isoMillis(startTsIso) ?: 0L, isoMillis(updatedAtIso) ?: 0L,
    active != ToggleSwitch.on, closeReason,
)

fun OpenPositionsQuery.OpenMarginPosition.toMarginPosition2(): PositionData = PositionData(
    marginPositionId, instrumentId, side, amount, entryPrice, stopLoss, takeProfit, limitPrice, margin ?: 0.0,
    fundingFeeAmount, 0.0, pnl, isoMillis(startTsIso) ?: 0L, isoMillis(updatedAtIso) ?: 0L,
    active != ToggleSwitch.on, closeReason,
)

fun MarginBalanceDetailsQuery.MarginBalanceDetail.toInstrumentInfo(): OuinexMarginBalance = OuinexMarginBalance(
    equity, free_balance, pnl, total_pnl, currently_used_margin, liquidation_left_margin, margin_call_left_margin,
    margin_ratio_percentage, risk_level, unsettled_balance, margin_call_level, liquidation_level, "",
    System.currentTimeMillis(),
)

fun MarginTradingConfigQuery.Margin_trading_config.toSessionInfo(): MarginTradingInfo =
    MarginTradingInfo(marginCurrency, marginCallLevel, liquidationLevel)
