package unnamed;

/**
 * Apollo's Adapters under another name; every member is Adapters'.
 */
public final class AdapterSupport extends Adapters {
    private AdapterSupport() {
    }
}
