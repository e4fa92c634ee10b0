package com.veldefen.trade.api.util;

import com.veldefen.trade.api.price.PriceSide;

/**
 * Converts an amount into the account currency at current rates.
 */
public interface ExchangeRateProvider {

    /**
     * Converts amount, given in fromCurrency, to toCurrency at the given price side; baseCurrency
     * is the instrument's base currency, for a cross through it.
     */
    double exchangeToAccountCurrency(double amount, String fromCurrency, String toCurrency, PriceSide side, String baseCurrency);
}
