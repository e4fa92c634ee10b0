package unnamed

/** An exchange rate as OuinexMappers.toExchangeRate reads it. */
class ExchangeRatesQuery {
    data class Rate(val fromCurrency: String, val toCurrency: String, val rate: Double)
}
