package unnamed;

/**
 * Marks the constructor of BillingClientFactory.Builder that newBuilder calls; it carries nothing.
 */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
