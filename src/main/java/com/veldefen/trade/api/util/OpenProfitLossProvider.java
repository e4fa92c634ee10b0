package com.veldefen.trade.api.util;

/**
 * Supplies the account's open profit/loss as the trading API knows it; NaN when it has none.
 */
public interface OpenProfitLossProvider {

    double getOpenPL(ExchangeRateProvider rates, boolean computedAtMidPrice);
}
