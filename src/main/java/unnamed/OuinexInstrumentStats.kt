package unnamed

/**
 * An instrument's statistics as OuinexMappers.toInstrumentStats makes them: last price, high, low,
 * volume and the update time (epoch milliseconds); the nine values between, which the mappers leave
 * null, are kept as given. A derivative's mark price is set afterwards.
 */
class OuinexInstrumentStats(
    val lastPrice: Double?, val high: Double?, val low: Double?, val volume: Double?,
    val value5: Double?, val value6: Double?, val value7: Double?, val value8: Double?, val value9: Double?,
    val value10: Double?, val value11: Double?, val value12: Double?, var markPrice: Double?,
    val updatedAt: Long,
)
