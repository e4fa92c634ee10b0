package unnamed

/** An instrument's order book as OuinexMappers.toPriceBook reads it; ts is epoch milliseconds as text. */
class OrderBookQuery {
    data class OrderBook(val instrumentId: String, val ts: String?, val buy: List<BuyLevel>, val sell: List<SellLevel>)

    data class BuyLevel(val price: Double, val amount: Double)

    data class SellLevel(val price: Double, val amount: Double)
}
