package unnamed

/** An instrument's quote as OuinexMappers.toOuinexQuote makes it; timestamp in epoch milliseconds. */
class OuinexQuote(
    val instrumentId: String, val bid: Double?, val lastPrice: Double?, val change: Double?, val ask: Double?,
    val high: Double?, val low: Double?, val timestamp: Long,
)
