package unnamed

/** One value of a balance in the currency [sourceId] at time [ms]. */
data class PriceHistoryPoint(val sourceId: String, val ms: Long, val v: Double)
