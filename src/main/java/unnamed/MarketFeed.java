package unnamed;

/**
 * The market data service's quotes by key ("symbol|market"), for instruments a chart layout names
 * that the session does not monitor yet.
 */
public interface MarketFeed {
    /** The quote of the key, or null when the feed has none. */
    QuoteItem getQuote(String key);
}
