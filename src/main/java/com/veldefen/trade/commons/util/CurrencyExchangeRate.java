/*
 * Immutable exchange rate between two currency codes, set once by the constructor.
 */
package com.veldefen.trade.commons.util;

/**
 * Rate at which one unit of fromCurrency buys toCurrency.
 */
public class CurrencyExchangeRate {

  private final String fromCurrency;

  private final String toCurrency;

  /**
   * Units of toCurrency per unit of fromCurrency: at rate 1.25, 100 units convert to 125.
   */
  private final double rate;

  public CurrencyExchangeRate(String fromCurrency, String toCurrency, double rate) {
    this.fromCurrency = fromCurrency;
    this.toCurrency = toCurrency;
    this.rate = rate;
  }

  public String getFromCurrency() {
    return fromCurrency;
  }

  public String getToCurrency() {
    return toCurrency;
  }

  public double getRate() {
    return rate;
  }
}
