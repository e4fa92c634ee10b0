package unnamed

import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass
import com.veldefen.ouinex.model.service3.type.ToggleSwitch

/** The derivative instruments as OuinexMappers reads them (toOuinexInstrument, toSwapRates, ...). */
class DerivativeInstrumentsQuery {
    data class Instrument(
        val instrumentId: String, val name: String, val tradable: ToggleSwitch?, val baseSymbol: String,
        val quoteSymbol: String, val pricePrecision: Double, val minQuantity: Double, val maxQuantity: Double,
        val stepSize: Double, val initialMarginRate: Double, val maintenanceMarginRate: Double,
        val instrumentClass: MarginInstrumentClass?, val lotSize: Double, val contractSize: Double?,
        val markPrice: Double?, val metadata: String?, val baseCurrency: BaseCurrency?,
        val quoteCurrency: QuoteCurrency?, val statistics: Statistics?, val swap: Swap?,
    )

    data class BaseCurrency(val code: String, val name: String, val enabled: ToggleSwitch?)

    data class QuoteCurrency(val code: String, val name: String, val enabled: ToggleSwitch?)

    data class Statistics(val lastPrice: Double?, val high: Double?, val low: Double?, val updatedAtIso: String?)

    data class Swap(val currency: String?, val calculationMode: String?, val longRate: Double, val shortRate: Double, val rolloverDay: String?)
}
