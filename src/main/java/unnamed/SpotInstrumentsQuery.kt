/*
 * Plain value types for one spot instrument, its two currencies and its statistics, compared and
 * copied as Kotlin data classes.
 */
package unnamed

import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch

/** The spot instruments as OuinexMappers reads them (toOuinexInstrument, toOuinexCurrency, toInstrumentStats). */
class SpotInstrumentsQuery {
    /**
     * Limits and step size are always present. Precisions, the tradable flag, metadata, both
     * currencies and statistics may be null.
     */
    data class Instrument(
        val instrumentId: String, val name: String, val tradable: ToggleSwitch?, val baseSymbol: String,
        val quoteSymbol: String, val pricePrecision: Int?, val quantityPrecision: Int?, val minQuantity: Double,
        val maxQuantity: Double, val minNotional: Double, val maxNotional: Double, val stepSize: Double,
        val metadata: String?, val baseCurrency: BaseCurrency?, val quoteCurrency: QuoteCurrency?,
        val statistics: Statistics?,
    )

    data class BaseCurrency(val code: String, val name: String, val enabled: ToggleSwitch?, val description: String?, val currencyType: CurrencyType?)

    /**
     * Has the same fields as BaseCurrency but is a separate type, so a base currency never equals
     * a quote currency.
     */
    data class QuoteCurrency(val code: String, val name: String, val enabled: ToggleSwitch?, val description: String?, val currencyType: CurrencyType?)

    data class Statistics(val lastPrice: Double?, val high: Double?, val low: Double?, val volume: Double?, val updatedAtIso: String?)
}
