package unnamed

/** An instrument's price range as OuinexMappers.toPriceRange reads it. */
class PriceRangeQuery {
    data class PriceRange(val instrumentId: String, val open: Double, val high: Double, val low: Double, val close: Double)
}
