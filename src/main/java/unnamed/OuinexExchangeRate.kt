package unnamed

/** A rate from one currency to another (OuinexMappers.toExchangeRate). */
class OuinexExchangeRate(val fromCurrency: String, val toCurrency: String, val rate: Double)
