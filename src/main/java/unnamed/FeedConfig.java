package unnamed;

/**
 * A data feed the session connects besides the main stream (primary, or secondary for a linked
 * account); the application supplies them through getStreamListener and
 * getSecondaryStreamListener.
 */
public interface FeedConfig extends UpdateListener {
}
