package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of the hub's tabs (the "tabOrder" element ConfigXmlWriter2.writeTabOrder writes): the
 * default tab names and, per country, its own order.
 */
public class TabOrder {
    public final String[] tabs;
    public final List<SeriesId> countries = new ArrayList<SeriesId>();

    public TabOrder(String[] tabs) {
        this.tabs = tabs;
    }

    public String[] getTabs() {
        return tabs;
    }

    public List<SeriesId> getCountries() {
        return countries;
    }

    /** The tab names for this country, or the default ones when it has no order of its own. */
    public String[] lookup(String country) {
        for (SeriesId entry : countries) {
            if (entry.getName().equalsIgnoreCase(country)) {
                return entry.getParts();
            }
        }
        return tabs;
    }
}
