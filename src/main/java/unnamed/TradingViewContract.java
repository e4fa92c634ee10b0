package unnamed;

/**
 * What the trading screens and their fragments agree on.
 */
public final class TradingViewContract {
    private TradingViewContract() {
    }

    /**
     * Marks a fragment that shows data of the selected trading account.
     */
    public interface Callback {
    }
}
