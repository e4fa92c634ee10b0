package unnamed

/** A spot quote as OuinexMappers.toOuinexQuote reads it. */
class SpotQuotesQuery {
    data class Quote(
        val instrumentId: String, val bid: Double?, val lastPrice: Double?, val change: Double?, val ask: Double?,
        val high: Double?, val low: Double?, val timestampIso: String?,
    )
}
