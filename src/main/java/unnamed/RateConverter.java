/*
 * Converts amounts between currencies for a trading bridge and answers prices from stored price
 * books. Callers feed it state through setAccountCurrencies, setExchangeRates, setInstrumentMap or
 * updateInstrument, and updatePriceBook. rate first tries directRate for the pair, then tries each
 * intermediary currency in order. directRate reads the supplied rate table when
 * exchangeRatesSupplied is set, else scans the instruments whose currencies match the pair and
 * reads their price books. The methods that read or change this state are synchronized on the
 * instance; directRate itself is not, and rate calls it while holding the lock.
 */
package unnamed;

import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.price.Quote;
import com.veldefen.trade.api.util.ExchangeRateProvider;
import com.veldefen.trade.commons.util.CurrencyExchangeRate;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Prices and currency conversion of a trading bridge. It keeps the latest price book per symbol;
 * a currency pair is converted with the exchange rates the trading API supplies, when it supplies
 * them, else with the price of an instrument quoting the pair (directly or inverted), else through
 * one of the intermediary currencies. A blank target currency means the account currency. An
 * amount that cannot be converted gives NaN.
 */
public class RateConverter implements ExchangeRateProvider {
    public final boolean exchangeRatesSupplied;
    public final String[] intermediaryCurrencies;
    /**
     * Holds the latest book per symbol; updatePriceBook replaces the whole book.
     */
    public final Map<String, PriceBook> priceBooks = new HashMap<String, PriceBook>();
    /**
     * Keys are "FROM/TO" in upper case, as built by key; each value is how much TO one FROM buys.
     */
    public final Map<String, Double> exchangeRates = new HashMap<String, Double>();
    public final Map<String, InstrumentInformation> instruments = new HashMap<String, InstrumentInformation>();
    public String accountCurrency;
    public String equityCurrency;

    public RateConverter(boolean exchangeRatesSupplied, String[] intermediaryCurrencies) {
        this.exchangeRatesSupplied = exchangeRatesSupplied;
        this.intermediaryCurrencies = intermediaryCurrencies;
    }

    /**
     * The instrument map is kept; only books, supplied rates and the two currencies are dropped.
     */
    public synchronized void reset() {
        priceBooks.clear();
        exchangeRates.clear();
        accountCurrency = null;
        equityCurrency = null;
    }

    public synchronized void setAccountCurrencies(String accountCurrency, String equityCurrency) {
        this.accountCurrency = accountCurrency;
        this.equityCurrency = equityCurrency;
    }

    /**
     * Replaces the whole table; if the list has the same pair twice, the later rate wins.
     */
    public synchronized void setExchangeRates(List exchangeRates) {
        this.exchangeRates.clear();
        for (Iterator i = exchangeRates.iterator(); i.hasNext();) {
            CurrencyExchangeRate rate = (CurrencyExchangeRate) i.next();
            this.exchangeRates.put(key(rate.getFromCurrency(), rate.getToCurrency()), rate.getRate());
        }
    }

    /**
     * Takes the instruments of the map (symbol to InstrumentInformation) in place of the known ones.
     */
    public synchronized void setInstrumentMap(Map instruments) {
        this.instruments.clear();
        // Copies while holding the caller's map monitor, so writers that synchronize on that map
        // cannot change it mid-copy.
        synchronized (instruments) {
            this.instruments.putAll(instruments);
        }
    }

    public synchronized void updateInstrument(InstrumentInformation instrumentInformation) {
        instruments.put(instrumentInformation.getSymbol(), instrumentInformation);
    }

    public synchronized void updatePriceBook(String symbol, PriceBook priceBook) {
        priceBooks.put(symbol, priceBook);
    }

    public synchronized PriceBook getPriceBook(String symbol) {
        return priceBooks.get(symbol);
    }

    /**
     * The current price of a symbol on the given side, or null without a quote. MID falls back to
     * the middle of the best bid and ask.
     */
    public synchronized Double getPrice(String symbol, PriceSide side) {
        PriceBook book = priceBooks.get(symbol);
        if (book == null) {
            return null;
        }
        switch (side) {
            case BID:
                return top(book.getBidsTopOfBook());
            case ASK:
                return top(book.getAsksTopOfBook());
            case MID: {
                Double mid = top(book.getMidsTopOfBook());
                if (mid != null) {
                    return mid;
                }
                Double bid = top(book.getBidsTopOfBook());
                Double ask = top(book.getAsksTopOfBook());
                // Example: bid 1.1000 and ask 1.1002 give 1.1001; if either side is missing or
                // zero (top turns zero into null), MID is null.
                return bid != null && ask != null ? (bid + ask) / 2 : null;
            }
            case LAST:
                // A last price of zero counts as no price.
                return book.getLast() != 0 ? book.getLast() : null;
            default:
                return null;
        }
    }

    public double convert(double amount, String fromCurrency, String toCurrency) {
        return convertAtSide(amount, fromCurrency, toCurrency, PriceSide.MID);
    }

    public double convertAtSide(double amount, String fromCurrency, String toCurrency, PriceSide side) {
        return amount * rate(fromCurrency, toCurrency, side);
    }

    @Override
    public double exchangeToAccountCurrency(double amount, String fromCurrency, String toCurrency, PriceSide side, String baseCurrency) {
        double rate = rate(fromCurrency, toCurrency, side);
        // Example: if AUD→JPY is NaN and baseCurrency is USD, the rate becomes AUD→USD × USD→JPY;
        // a NaN in either factor keeps the result NaN.
        if (Double.isNaN(rate) && baseCurrency != null) {
            rate = rate(fromCurrency, baseCurrency, side) * rate(baseCurrency, toCurrency, side);
        }
        return amount * rate;
    }

    /**
     * How much of toCurrency one unit of fromCurrency buys, or NaN.
     */
    public synchronized double rate(String fromCurrency, String toCurrency, PriceSide side) {
        // A blank target takes the account currency; if that is unset as well, the next check
        // returns NaN.
        if (isBlank(toCurrency)) {
            toCurrency = accountCurrency;
        }
        if (isBlank(fromCurrency) || isBlank(toCurrency)) {
            return Double.NaN;
        }
        double direct = directRate(fromCurrency, toCurrency, side);
        // Example with intermediaries {USD}: EUR→JPY is NaN directly, so it tries EUR→USD 1.10 ×
        // USD→JPY 150 = 165. Because NaN times anything is NaN, an intermediary missing either leg
        // is skipped for the next one.
        if (!Double.isNaN(direct) || intermediaryCurrencies == null) {
            return direct;
        }
        for (String via : intermediaryCurrencies) {
            double rate = directRate(fromCurrency, via, side) * directRate(via, toCurrency, side);
            if (!Double.isNaN(rate)) {
                return rate;
            }
        }
        return Double.NaN;
    }

    public final double directRate(String fromCurrency, String toCurrency, PriceSide side) {
        // Equal codes in any case give 1 before any lookup, so "eur"→"EUR" needs no rate.
        if (fromCurrency.equalsIgnoreCase(toCurrency)) {
            return 1.0;
        }
        if (exchangeRatesSupplied) {
            Double rate = exchangeRates.get(key(fromCurrency, toCurrency));
            if (rate != null) {
                return rate;
            }
            // Example: with only USD/EUR = 0.9 supplied, EUR→USD gives 1/0.9 ≈ 1.111. A zero
            // stored rate gives NaN instead of an infinite result. In this mode the instruments
            // are never consulted.
            rate = exchangeRates.get(key(toCurrency, fromCurrency));
            return rate != null && rate != 0 ? 1.0 / rate : Double.NaN;
        }
        // The first instrument in HashMap order that quotes the pair in either direction with a
        // non-zero price wins.
        for (InstrumentInformation instrument : instruments.values()) {
            String from = instrument.getFromCurrency();
            String to = instrument.getToCurrency();
            if (from == null || to == null) {
                continue;
            }
            if (from.equalsIgnoreCase(fromCurrency) && to.equalsIgnoreCase(toCurrency)) {
                // getPrice is synchronized too; rate already holds this monitor, and Java monitors
                // are reentrant, so the nested call does not block.
                Double price = getPrice(instrument.getSymbol(), side);
                if (price != null && price != 0) {
                    return price;
                }
            } else if (from.equalsIgnoreCase(toCurrency) && to.equalsIgnoreCase(fromCurrency)) {
                // A pair quoted the other way round is read on the opposite side (BID and ASK
                // swap, MID and LAST stay) and then inverted. Example: a USD/EUR price of 0.9
                // gives 1.111 for EUR→USD.
                Double price = getPrice(instrument.getSymbol(), opposite(side));
                if (price != null && price != 0) {
                    return 1.0 / price;
                }
            }
        }
        return Double.NaN;
    }

    public static PriceSide opposite(PriceSide side) {
        return side == PriceSide.BID ? PriceSide.ASK : side == PriceSide.ASK ? PriceSide.BID : side;
    }

    public static Double top(Quote quote) {
        // A zero price counts as absent, the same as a missing quote.
        return quote != null && quote.getPrice() != 0 ? quote.getPrice() : null;
    }

    public static String key(String fromCurrency, String toCurrency) {
        // Upper-casing both codes makes lookups match the stored keys whatever case callers use.
        return fromCurrency.toUpperCase() + "/" + toCurrency.toUpperCase();
    }

    public static boolean isBlank(String s) {
        // A string of only whitespace counts as blank.
        return s == null || s.trim().length() == 0;
    }
}
