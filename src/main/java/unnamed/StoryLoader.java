package unnamed;

/**
 * The loading of a news story for the screen that shows it.
 */
public final class StoryLoader {

    private StoryLoader() {
    }

    /** A story screen: it hands its menu entries to the screen that hosts it. */
    public interface Listener extends MenuSource.Provider {
    }
}
