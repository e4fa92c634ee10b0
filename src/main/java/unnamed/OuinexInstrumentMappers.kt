package unnamed

import com.veldefen.ouinex.model.OuinexInstrumentType
import com.veldefen.ouinex.model.service1.type.InstrumentHistoryPeriodicity
import com.veldefen.ouinex.model.service3.type.MarginInstrumentHistoryPeriodicity
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import kotlinx.serialization.json.Json

// Maps the exchange's instrument lists to InstrumentInfo, and bar lengths in seconds to the two
// history periodicities.

private val metaJson = Json { ignoreUnknownKeys = true; isLenient = true }

/** The meta field is JSON sent as a string, its quotes escaped; blank or unreadable gives null. */
private fun decodeMeta(meta: String?): OuinexInstrumentMeta? {
    val text = meta?.replace("\\\"", "\"")?.takeIf { it.isNotBlank() } ?: return null
    return try {
        metaJson.decodeFromString(OuinexInstrumentMeta.Companion.serializer() as kotlinx.serialization.KSerializer<OuinexInstrumentMeta>, text)
    } catch (e: Exception) {
        null
    }
}

/** A spot instrument trades without leverage (1x); it has no margin class, lots or funding. */
fun toInstrumentDetail(instrument: InstrumentsQuery.Instrument): InstrumentInfo = with(instrument) {
    val active = isActive() == ToggleSwitch.on
    InstrumentInfo(
        instrumentId, name, active, baseCurrencyId, quoteCurrencyId, quantityDecimals, quoteQuantityDecimals,
        minQuantity, maxQuantity, minQuoteQuantity, maxQuoteQuantity, priceDecimals, 1.0, 1.0, active,
        OuinexInstrumentType.spot, null, null, null,
        baseCurrency?.let { CurrencyInfo(it.currencyId, it.precision) }, decodeMeta(meta), null,
        price?.bid, price?.ask,
    )
}

fun toMarginInstrumentDetail(instrument: MarginInstrumentsQuery.MarginInstrument): InstrumentInfo = with(instrument) {
    InstrumentInfo(
        marginInstrumentId, name, active == ToggleSwitch.on, baseCurrencyId, quoteCurrencyId, quantityDecimals.toInt(),
        quoteCurrency?.precision, minQuantity, maxQuantity, null, null, priceDecimals, minLeverage, maxLeverage,
        isTradingOn, OuinexInstrumentType.derivative, instrumentClass, lotSize, stepSize,
        baseCurrency?.let { CurrencyInfo(it.currencyId, it.precision) }, decodeMeta(meta),
        fundingData?.let { FundingData(it.rateType, it.nextFundingDate, it.longFundingRate, it.shortFundingRate, it.multiplier) },
        price?.bid, price?.ask,
    )
}

/** Bar lengths in seconds by periodicity name (both periodicity enums use these names). */
private val periodNames = mapOf(
    60 to "minute", 300 to "minute5", 900 to "minute15", 1800 to "minute30", 3600 to "hour",
    14400 to "hour4", 28800 to "hour8", 86400 to "day", 604800 to "week", 2592000 to "month",
)

/** An unknown length gives one minute, e.g. 86400 gives day and 42 gives minute. */
fun Int.toSpotOuinexPeriodicity(): InstrumentHistoryPeriodicity =
    InstrumentHistoryPeriodicity.valueOf(periodNames[this] ?: "minute")

fun Int.toDerivativeOuinexPeriodicity(): MarginInstrumentHistoryPeriodicity =
    MarginInstrumentHistoryPeriodicity.valueOf(periodNames[this] ?: "minute")

fun MarginInstrumentPriceBarsQuery.MarginInstrumentPriceBar.toDerivativePriceBar(): PriceBar =
    PriceBar(marginInstrumentId, high, low, open, close, null, null,
        IsoTimestamps.`toEpochMillis$default`(updatedAtIso, null, null, 6, null) ?: 0L)
