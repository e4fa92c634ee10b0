package unnamed

/** An instrument's open, high, low and close (OuinexMappers.toPriceRange). */
class OuinexPriceRange(val instrumentId: String, val open: Double, val high: Double, val low: Double, val close: Double)
