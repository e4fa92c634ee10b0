package unnamed;

/**
 * Apollo's Adapters under another name; every member is Adapters'.
 */
public final class AdapterFactory extends Adapters {
    private AdapterFactory() {
    }
}
