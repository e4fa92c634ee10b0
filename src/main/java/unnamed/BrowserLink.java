package unnamed;

/**
 * A link of the configuration's browser section: a tab of the in-app browser named and pointed at
 * its address.
 */
public class BrowserLink extends NamedItem {
    public final String name;
    public final String url;

    public BrowserLink(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /** Another name the link answers to; null for none. */
    public String alias;

    public String getAlias() {
        return alias;
    }
}
