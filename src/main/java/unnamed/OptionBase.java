package unnamed;

/**
 * Data a feed delivers for a request: a price snapshot (OptionSpec), a price update
 * (SelectableValues) or chart content (SeriesProvider), stamped with the time it was taken.
 */
public interface OptionBase {
    long getTimestamp();
}
