/*
 * Picks the demo or live InstanceRegistry implementation from one boolean flag.
 */
package unnamed;

public abstract class ProviderFactory {

    public static InstanceRegistry create(boolean isDemo) {
        if (isDemo) {
            return new DemoMode();
        } else {
            return new LiveMode();
        }
    }
}
