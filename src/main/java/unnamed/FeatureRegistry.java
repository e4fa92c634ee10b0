package unnamed;

/**
 * The features of the user's settings that chart loading asks about.
 */
public interface FeatureRegistry {
    /** Whether chart layouts follow the user across devices (stored with the user's settings). */
    boolean isChartSyncEnabled();
}
