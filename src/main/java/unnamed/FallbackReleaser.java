package unnamed;

/**
 * The last case of ResourceReleaser: a kind it cannot release.
 */
public abstract class FallbackReleaser {
    public static void release(Object resource) {
        throw new IllegalArgumentException("Cannot release " + resource);
    }
}
