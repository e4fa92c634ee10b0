package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The browser section of the configuration: its links by address, in configuration order. The hub
 * adds a browser tab for each in the live environment, the address being the tab's id.
 */
public class BrowsersConfig {
    public final Map<String, BrowserLink> links = new LinkedHashMap<String, BrowserLink>();

    public void addLink(BrowserLink link) {
        links.put(link.getUrl(), link);
    }

    public Map<String, BrowserLink> getLinks() {
        return links;
    }
}
