package unnamed

/**
 * What an OuinexSession reports to its owner (OuinexTradingAPI): balances, positions, orders, price
 * updates, the account currency and the instrument list. Connection and login events come through
 * onEvent, as the session's client delivers them to its listeners.
 */
interface TradingSessionListener : OuinexEventListener {
    fun onBalances(balances: AccountBalance?, conversion: ConversionBalance?, margin: MarginBalance?)

    fun onPosition(position: ExchangePosition)

    fun onPriceUpdate(tick: ExchangeTick?, dailyBars: List<Any?>, dailyChange: Double?, symbol: String)

    fun onAccountCurrency(userInfo: UserQuery.UserInfo, accountCurrency: CurrencyQuery.Currency)

    fun onInstruments(instruments: List<Any?>)

    fun onOrder(order: ExchangeOrder)

    fun onOrdersAndPositions(positions: List<ExchangePosition>, orders: List<ExchangeOrder>)
}
