package unnamed;

/** One "exchange" of the exchange list: the exchange symbol and its provider. */
public class ExchangeEntry {
    public final String symbol;
    public final String provider;

    public ExchangeEntry(String symbol, String provider) {
        this.symbol = symbol;
        this.provider = provider;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getProvider() {
        return provider;
    }
}
