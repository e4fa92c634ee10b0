package unnamed

import com.veldefen.ouinex.model.service1.type.CurrencyType

/** An instrument's base or quote currency as OuinexMappers.toOuinexCurrency makes it. */
class OuinexCurrency(
    val code: String, val name: String, val enabled: Boolean, val description: String?, val currencyType: CurrencyType?,
)
