package unnamed;

/**
 * The display section of a configuration.
 */
public class DisplaySettings {
    /** Whether screens show their own action bar inside their layout. */
    public boolean embeddedActionBar;

    public boolean hasEmbeddedActionBar() {
        return embeddedActionBar;
    }
}
