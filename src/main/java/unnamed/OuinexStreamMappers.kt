package unnamed

import com.veldefen.ouinex.model.service3.type.ToggleSwitch

// Maps the exchange's subscription payloads to the session's models (orders, order books, price
// bars, positions, margin balance). ISO times become epoch milliseconds (UTC when no offset).

private fun isoMillis(iso: String?): Long? = IsoTimestamps.`toEpochMillis$default`(iso, null, null, 6, null)

/** A live spot order update, as OuinexMappers maps it. */
fun AllOrdersSubscription.AllOrder.toDetailedOrder2(): OrderBase = OuinexMappers.toOuinexOrder(this)

/** A live margin order update, as OuinexMappers maps it. */
fun AllOrdersSubscription2.MarginOrderUpdate.toSimpleOrder(): OrderBase = OuinexMappers.toOuinexOrder(this)

fun OrderbookSubscription.OrderbookSnapshot.toPriceBook(): Orderbook = OuinexMappers.toPriceBook(this)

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
