package unnamed;

/**
 * A subscription to the prices of one symbol. The provider hands it to its feed, which reports
 * through the listener until the subscription is stopped. Identity is the object itself, so two
 * subscriptions to one symbol stay apart.
 */
public class PriceRequest2 {
    public final String symbol;
    public final PriceRequestListener listener;

    public PriceRequest2(String symbol, PriceRequestListener listener) {
        this.symbol = symbol;
        this.listener = listener;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final PriceRequestListener getListener() {
        return listener;
    }

    @Override
    public String toString() {
        return "PriceRequest2 [symbol=" + symbol + "]";
    }
}
