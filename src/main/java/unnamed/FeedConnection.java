package unnamed;

/**
 * The session's market-data connection over the live chart feed: subscribe opens the code's live
 * subscription on the source and then runs the listener; count numbers the items made on it.
 */
public class FeedConnection extends SequenceCounter implements DataConnection {
    public final ChartFeed feed;

    public FeedConnection(ChartFeed feed) {
        this.feed = feed;
    }

    @Override
    public void subscribe(String code, String source, Runnable listener) {
        feed.subscribe(code, source, count(), null);
        listener.run();
    }
}
