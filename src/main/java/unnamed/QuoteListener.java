package unnamed;

/**
 * Told by the analyses client when a quote goes online or offline.
 */
public interface QuoteListener {
    void onQuoteStatusChanged(QuoteKey quoteKey, boolean online);
}
