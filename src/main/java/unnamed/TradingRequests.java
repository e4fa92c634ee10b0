package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's conversion calls: price estimates, conversion and on/off-ramp quotes, ramp
 * settings and conversion orders.
 */
public interface TradingRequests {
    OuinexResult convertCurrencyAmount(String baseCurrencyId, String quoteCurrencyId, double amount);

    OuinexResult createRampConversionQuote(String sourceCurrency, String targetCurrency, Double sourceAmount, Double targetAmount);

    OuinexResult fetchRampSettings();

    OuinexResult createConversionQuote(String instrumentId, String sourceCurrency, String targetCurrency, Double sourceAmount, Double targetAmount, int ttl);

    OuinexResult createConversionOrder(String conversionQuoteId);
}
