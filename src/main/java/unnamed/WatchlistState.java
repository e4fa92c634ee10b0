package unnamed;

/**
 * The watchlist section of a configuration.
 */
public class WatchlistState {
}
