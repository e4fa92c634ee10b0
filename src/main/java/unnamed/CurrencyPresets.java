package unnamed;

import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service1.type.ToggleSwitch;

/**
 * Shared currency constants. Every getter call returns the same instance, so a change to one is
 * seen by all callers.
 */
public abstract class CurrencyPresets {
    public static final CurrenciesQuery.Currency2 usdCurrency = new CurrenciesQuery.Currency2(8D, "USD", CurrencyType.fiat, 2, "USD", ToggleSwitch.on, Lists.emptyList());
    public static final CurrenciesQuery.Currency2 usdtCurrency = new CurrenciesQuery.Currency2(6D, "USDT", CurrencyType.crypto, 4, "USDT", ToggleSwitch.on, Lists.emptyList());

    public static final CurrenciesQuery.Currency2 getUsdtCurrency() {
        return usdtCurrency;
    }

    public static final CurrenciesQuery.Currency2 getUsdCurrency() {
        return usdCurrency;
    }
}
