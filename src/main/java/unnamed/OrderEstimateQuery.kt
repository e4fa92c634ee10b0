package unnamed

/** An order estimate as OuinexMappers.toOrderEstimate reads it. */
class OrderEstimateQuery {
    data class Estimate(val total: Double, val amount: Double, val fee: Double, val price: Double)
}
