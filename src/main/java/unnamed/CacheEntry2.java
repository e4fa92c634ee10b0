package unnamed;

/**
 * A chartSkin entry of the configuration: theme name, address and version of its chart data.
 */
public class CacheEntry2 {
    public String name;
    public String url;
    public String version;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
