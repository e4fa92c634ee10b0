package unnamed;

/**
 * Listener invoked when alert state changed.
 */
public interface AlertChangeListener {
    /**
     * Fired when alert state changed
     */
    void onAlertChanged(int alertId, int alertType,String bidPrice, String askPrice,String lastPrice, long updateTime, QuoteItem quoteItem);
}
