package unnamed;

import java.util.List;

/**
 * Every call returns an OuinexResult. CurrencyRepositoryImpl only uses the data of
 * OuinexResult.success and falls back on anything else.
 */
public interface BillingDataApi {
    public abstract com.veldefen.ouinex.client.messages.OuinexResult getBalances();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getQuote(QuoteQuery.Params params);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getWatchlists();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getPortfolio();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getSettings();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getRatesFor(final List tickers);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getTickers(final List symbols);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getUserProfile();

    /**
     * CurrencyRepositoryImpl casts the success data of this call to UserQuery.User.
     */
    public abstract com.veldefen.ouinex.client.messages.OuinexResult getPrimaryMarket();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getCurrencyRates(final List currencies);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult getCurrencies();
}
