package unnamed

/** A derivative quote (no high or low) as OuinexMappers.toOuinexQuote reads it. */
class DerivativeQuotesQuery {
    data class Quote(val instrumentId: String, val bid: Double?, val lastPrice: Double?, val change: Double?, val ask: Double?, val timestampIso: String?)
}
