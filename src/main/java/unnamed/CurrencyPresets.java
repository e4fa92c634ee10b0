/*
 * Two shared currency constants, USD as fiat and USDT as crypto, built once and returned by static
 * getters; OuinexMarginBalance uses the USDT one for its default currency id.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

public abstract class CurrencyPresets {
    public static final CurrenciesQuery.Currency usdCurrency = new CurrenciesQuery.Currency(8D, "USD", CurrencyType.fiat, 2, "USD", ToggleSwitch.on, Lists.emptyList());
    public static final CurrenciesQuery.Currency usdtCurrency = new CurrenciesQuery.Currency(6D, "USDT", CurrencyType.crypto, 4, "USDT", ToggleSwitch.on, Lists.emptyList());

    public static final CurrenciesQuery.Currency getUsdtCurrency() {
        return usdtCurrency;
    }

    public static final CurrenciesQuery.Currency getUsdCurrency() {
        return usdCurrency;
    }
}
