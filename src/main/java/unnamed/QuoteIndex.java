package unnamed;

/**
 * The quote side of the stream client as a chart feed reads it (ChartFeed, AccountChartBinding).
 * StreamClient implements it.
 */
public interface QuoteIndex {
    /** Files a chart source under the request id its quotes and bricks come back with. */
    void register(int requestId, ChartFeed feed);

    void unregister(int requestId);

    void onQuote(ChartFeed feed, int requestId, PriceQuote2 quote);

    void onBrick(ChartFeed feed, int requestId, PriceBrick brick);

    /** The newest quote that came under that request id, or null. */
    PriceQuote2 getQuote(int requestId);
}
