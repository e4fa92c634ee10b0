package unnamed;

/**
 * Told by the analyses client when a quote goes online or offline. The quote monitor's stop task
 * (QuoteMonitorStopTask) tells its listener, the session's ConfigFactory, which symbols are no
 * longer monitored and when a stop is done; other listeners ignore those.
 */
public interface QuoteListener {
    void onQuoteStatusChanged(QuoteKey quoteKey, boolean online);

    default void setMonitored(String symbol, boolean monitored) {
    }

    default void onStopped() {
    }
}
