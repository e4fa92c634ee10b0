package unnamed;

/**
 * Apollo's Adapters under another name; every member is Adapters'.
 */
public final class ResponseAdapters extends Adapters {
    private ResponseAdapters() {
    }
}
