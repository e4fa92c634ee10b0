package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Cache of FX rates taken from market quotes, refreshed periodically.
 *
 * <ul>
 *   <li>The currency pair is read from quote fields 1533/1534, or parsed from the symbol of FX instruments;</li>
 *   <li>Cache invalidation: {@value #REFRESH_INTERVAL_HOURS} h.</li>
 * </ul>
 */
public class ExchangeRateCache implements RateFetcher.RateListener {
    private final static
    long REFRESH_INTERVAL_HOURS = 6;


    public final
    List providers;

    public final
    ConfigFactory client;

    public final
    AbstractShortMapper listener;

    public final
    Map<String, CachedRate> cachedRates;

    public
    long lastRefreshMillis;


    public
    ExchangeRateCache(List providers, ConfigFactory client, AbstractShortMapper listener) {
        this.providers = providers;
        this.client = client;
        this.listener = listener;
        cachedRates = Collections.synchronizedMap(new HashMap<String, CachedRate>());
    }


    // ---------------- Public API ----------------

    /**
     * Drops expired rates and fetches new ones if 6 hours have elapsed.
     */
    public final
    void refreshIfExpired() {
        long expiration = System.currentTimeMillis() - lastRefreshMillis;
        // Returns early if less than 6 hours have passed or there are no providers.
        // lastRefreshMillis starts at 0, so the first call always proceeds.
        if (expiration < TimeUnit.HOURS.toMillis(REFRESH_INTERVAL_HOURS) || providers.isEmpty())
            return;

        // Mark as refreshed
        lastRefreshMillis = System.currentTimeMillis();
        // The map is a synchronized wrapper, so iterating its entries must hold the map's lock to
        // avoid concurrent modification.
        synchronized (cachedRates) {
            for (Iterator<Map.Entry<String, CachedRate>> it = cachedRates.entrySet().iterator(); it.hasNext(); ) {
                CachedRate rate = it.next().getValue();
                // Only expired entries are removed; fresh ones stay until their own expiry.
                if (rate.isExpired())
                    it.remove();
            }
        }
        // The timestamp is set before fetching, so a repeat call within the interval returns early
        // even while this fetch runs.
        RateFetcher.fetch(providers, client, this);
    }

    /**
     * Callback invoked when a provider delivers new rate data.
     * Updates the cache if a valid currency pair is found.
     */
    @Override
    public
    void onRateReceived(QuoteItem quote) {
        ShortKeyStore providerData = quote.getProvider();
        if (providerData == null)
            return;

        // Currency pair of the quote
        String baseCurrency = providerData.getString((short) 1533)
                                          .toUpperCase(Locale.ROOT);
        // "N/A" marks a missing value and is unchanged by upper-casing, so the later comparisons
        // still work.
        String quoteCurrency = providerData.getString((short) 1534)
                                           .toUpperCase(Locale.ROOT);

        // Rate, falling back to field 106 when field 6 is missing
        String rateString = providerData.getString((short) 6);
        // A quote with no rate in either field is ignored.
        if (rateString.equals("N/A"))
            rateString = providerData.getString((short) 106);
        if (rateString.equals("N/A"))
            return;

        if (baseCurrency.equals("N/A") || quoteCurrency.equals("N/A")) {
            String assetType = providerData.getString((short) 39);
            String assetSymbol = providerData.getString((short) 25);
            // For FX assets the symbol is split as "EUR/USD" or "EUR USD". The parts are used as
            // written, without upper-casing.
            if (assetType.toUpperCase(Locale.ROOT)
                         .startsWith("FX") && !assetSymbol.equals("N/A")) {
                String[] parts = assetSymbol.split("/");
                if (parts.length == 2) {
                    baseCurrency = parts[0];
                    quoteCurrency = parts[1];
                } else {
                    parts = assetSymbol.split(" ");
                    if (parts.length == 2) {
                        baseCurrency = parts[0];
                        quoteCurrency = parts[1];
                    }
                }
            }
        }

        if (baseCurrency.equals("N/A") || quoteCurrency.equals("N/A"))
            return;

        // Non-numeric text throws NumberFormatException here.
        double rate = Double.valueOf(rateString);

        // Build cached rate object
        CachedRate cached = new CachedRate();
        cached.setRate(rate);
        cached.setBaseCurrency(baseCurrency);
        cached.setQuoteCurrency(quoteCurrency);
        // Stored in seconds, truncated to int.
        cached.setFetchedAtSeconds((int) (System.currentTimeMillis() / 1000));

        // Store in cache
        cachedRates.put(baseCurrency + quoteCurrency, cached);

        // Write the resolved pair back to the quote
        quote.getQuote().putExtraField(listener.mapReverse((short) 1533), baseCurrency);
        // Writes the resolved pair back through the mapped cell ids.
        quote.getQuote().putExtraField(listener.mapReverse((short) 1534), quoteCurrency);
    }

    // ---------------- Conversion Logic ----------------

    /**
     * Returns the rate converting the asset currency into the account currency,
     * derived through USD when no direct or inverse rate is cached.
     *
     * @param assetCurrency   ISO code of asset currency
     * @param accountCurrency ISO code of account currency
     * @return conversion rate, or 1.0 when it cannot be determined
     */
    public
    double convert(String assetCurrency, String accountCurrency) {
        // A blank or "N/A" currency gives 1.0, the same result as a missing rate. Callers cannot
        // tell "no rate" apart from parity.
        if (StringUtils2.isBlank(assetCurrency) || StringUtils2.isBlank(accountCurrency) ||
            assetCurrency.equals("N/A") || accountCurrency.equals("N/A")) {
            return 1.0D;
        }
        Locale locale = Locale.ROOT;
        assetCurrency = assetCurrency.toUpperCase(locale);
        accountCurrency = accountCurrency.toUpperCase(locale);

        if (assetCurrency.equalsIgnoreCase(accountCurrency))
            return 1.0D;

        Double direct = getCachedRate(assetCurrency, accountCurrency);
        if (direct != null)
            return direct;

        // Uses the reverse pair inverted. With only USDEUR = 0.9 cached, EUR to USD is 1 / 0.9 ≈
        // 1.111.
        Double inverse = getCachedRate(accountCurrency, assetCurrency);
        if (inverse != null)
            return 1.0D / inverse;

        // Cross rate through USD. With EUR→USD 1.10 and GBP→USD 1.25, EUR to GBP is 1.10 / 1.25 =
        // 0.88.
        Double assetUsd = getUsdRate(assetCurrency);
        if (assetUsd == null)
            return 1.0D;

        Double accountUsd = getUsdRate(accountCurrency);
        if (accountUsd == null)
            return 1.0D;

        // asset->USD followed by USD->account
        double convertedPrice = assetUsd / accountUsd;

        // The derived rate is cached under the direct key, so later calls find it as a direct
        // rate.
        CachedRate cached = new CachedRate();
        cached.setRate(convertedPrice);
        cached.setBaseCurrency(assetCurrency);
        cached.setQuoteCurrency(accountCurrency);
        cached.setDerived(true);
        cached.setFetchedAtSeconds((int) (System.currentTimeMillis() / 1000));

        // Cache the derived rate for future conversions
        cachedRates.put(assetCurrency + accountCurrency, cached);
        return convertedPrice * 1.0D;
    }

    /**
     * Returns the cached rate of the given currency against USD, inverting a USD-based rate if needed.
     */
    public final
    Double getUsdRate(String assetCurrency) {
        // Tries XUSD first, then inverts USDX. USDJPY = 150 gives JPY to USD ≈ 0.00667.
        Double usdRate = getCachedRate(assetCurrency, "USD");
        if (usdRate == null) {
            usdRate = getCachedRate("USD", assetCurrency);
            if (usdRate != null)
                usdRate = 1.0D / usdRate;
        }
        return usdRate;
    }

    // ---------------- Cache Access Helpers ----------------

    /**
     * Returns cached rate if available.
     */
    public final
    Double getCachedRate(String baseCurrency, String quoteCurrency) {
        // The key is plain concatenation: "EUR" and "USD" give "EURUSD".
        CachedRate cached = cachedRates.get(baseCurrency + quoteCurrency);
        return (cached != null) ? cached.getRate() : null;
    }

    public
    void refresh() {
        // Subject to the same 6-hour gate.
        refreshIfExpired();
    }
}
