package unnamed

/**
 * What an OuinexSession reports to its owner (OuinexTradingAPI): balances, positions, orders, price
 * updates, the account currency and the instrument list. Connection and login events come through
 * onEvent, as the session's client delivers them to its listeners.
 */
interface TradingSessionListener : OuinexEventListener {
    fun onBalances(balances: OuinexMarginBalance?, conversion: PriceHistoryPoint?, margin: MarginCurrencyList?)

    fun onPosition(position: PositionData)

    fun onPriceUpdate(tick: Orderbook?, dailyBars: List<Any?>, dailyChange: Double?, symbol: String)

    fun onAccountCurrency(userInfo: UserQuery.User, accountCurrency: CurrenciesQuery.Currency)

    fun onInstruments(instruments: List<Any?>)

    fun onOrder(order: OrderBase)

    fun onOrdersAndPositions(positions: List<PositionData>, orders: List<OrderBase>)
}
