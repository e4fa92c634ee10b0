package unnamed;

/**
 * A news story as lists show and open it.
 */
public interface NewsItem {
    String getKey();

    boolean isUrgent();

    String getSource();

    long getTime();

    /** The key the story is looked up by. */
    String getSourceId();

    /** The headline. */
    String getStory();

    /** Whether a story text is to be loaded for it. */
    boolean hasStory();

    /** The item's JSON, when it has one. */
    String getPayload();
}
