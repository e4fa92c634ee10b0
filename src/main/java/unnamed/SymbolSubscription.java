package unnamed;

/** A live subscription to one symbol of one provider, kept by MarketDataService until released. */
public class SymbolSubscription {
    public final String symbol;
    public final String provider;
    public final int count;

    public SymbolSubscription(String symbol, String provider, int count) {
        this.symbol = symbol;
        this.provider = provider;
        this.count = count;
    }
}
