package unnamed;

/**
 * Creates the empty per-class argument cache that ResolverCache uses.
 */
public final class StoreFactory implements Action {
    @Override
    public final Object invoke() {
        return new ArgumentCacheEntry();
    }
}
