package unnamed;

/**
 * Holds the metadata the back end sends for all users, once it has come; reload drops it so
 * that it is taken anew.
 */
public class MetadataStore {
    public volatile GlobalMetadata globalMetadata;

    public GlobalMetadata getGlobalMetadata() {
        return globalMetadata;
    }

    public void setGlobalMetadata(GlobalMetadata globalMetadata) {
        this.globalMetadata = globalMetadata;
    }

    public void reload() {
        globalMetadata = null;
    }
}
