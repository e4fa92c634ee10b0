package unnamed

import com.veldefen.ouinex.model.OuinexInstrumentType
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass

/** A spot or derivative instrument as OuinexMappers.toOuinexInstrument makes it. */
class OuinexInstrument(
    val instrumentId: String, val name: String, val tradable: Boolean, val baseSymbol: String, val quoteSymbol: String,
    val pricePrecision: Int?, val quantityPrecision: Int?, val minQuantity: Double, val maxQuantity: Double,
    val minNotional: Double?, val maxNotional: Double?, val stepSize: Double, val initialMarginRate: Double,
    val maintenanceMarginRate: Double, val enabled: Boolean, val type: OuinexInstrumentType,
    val instrumentClass: MarginInstrumentClass?, val contractSize: Double?, val lotSize: Double?,
    val baseCurrency: OuinexCurrency?, val quoteCurrency: OuinexCurrency?, val statistics: OuinexInstrumentStats?,
    val metadata: InstrumentMetadata?, val swapRates: OuinexSwapRates?,
)
