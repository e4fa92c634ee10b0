package unnamed;

/**
 * Apollo's Adapters under another name; every member is Adapters'.
 */
public final class AdapterHelpers extends Adapters {
    private AdapterHelpers() {
    }
}
