package unnamed

/** A derivative's swap rates, negated and for Forex scaled (OuinexMappers.toSwapRates). */
class OuinexSwapRates(
    val currency: String?, val calculationMode: String?, val longRate: Double, val shortRate: Double, val rolloverDay: String?,
)
