package unnamed

import com.veldefen.ouinex.model.OuinexInstrumentType
import com.veldefen.ouinex.model.service3.type.MarginInstrumentClass
import kotlin.math.pow

/**
 * One exchange instrument, spot or margin, as the exchange services hand it on: limits, precisions,
 * leverage range, lot sizes, currencies, meta data and the last bid and ask.
 */
data class InstrumentInfo(
    val symbol: String,
    val name: String,
    val isVisible: Boolean,
    val baseCurrencyId: String?,
    val quoteCurrency: String?,
    val quantityDecimals: Int?,
    val quoteDecimals: Int?,
    val minQuantity: Double,
    val maxQuantity: Double,
    val minQuoteQuantity: Double?,
    val maxQuoteQuantity: Double?,
    val priceDecimals: Double,
    val minLeverage: Double,
    val maxLeverage: Double,
    val isTradingOn: Boolean,
    val instrumentType: OuinexInstrumentType,
    val marginClass: MarginInstrumentClass?,
    val lotSize: Double?,
    val lotStepSize: Double?,
    val baseCurrency: CurrencyInfo?,
    val meta: OuinexInstrumentMeta?,
    val funding: FundingData?,
    val bid: Double?,
    val ask: Double?,
) {
    /** A visible instrument is an active one. */
    val isActive: Boolean get() = isVisible

    val type: OuinexInstrumentType get() = instrumentType

    /** The exchange gives instruments a name only; it serves as the description. */
    val description: String get() = name

    /** The smallest quantity increment: 10^-quantityDecimals (3 gives 0.001); 0 when unknown. */
    val quantityStep: Double get() = quantityDecimals?.let { 10.0.pow(-it) } ?: 0.0

    /** The leverage used when a request names none. */
    val defaultLeverage: Double get() = maxLeverage
}

/** A currency of an instrument: its code and its number of decimals. */
data class CurrencyInfo(val code: String, val decimals: Int)
