package unnamed

import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch

/** One depositable or withdrawable currency of the exchange, with its payment routes. */
data class InstrumentItem(
    val displayName: String,
    val currencyId: String,
    val symbol: String,
    val type: CurrencyType,
    val isActive: ToggleSwitch,
    val paymentRoutes: List<CurrenciesQuery.Payment_route>?,
)
