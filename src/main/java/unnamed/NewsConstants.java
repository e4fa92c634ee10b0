package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The news section of a configuration: its news sources, in configuration order.
 */
public class NewsConstants {
    public final List sources = new ArrayList();

    public List getSources() {
        return this.sources;
    }

    public String[] getNames() {
        String[] names = new String[this.sources.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((NewsSource) this.sources.get(i)).getName();
        }
        return names;
    }

    /**
     * True when every name in the list is the name of one of the sources.
     */
    public boolean containsAll(List names) {
        List known = java.util.Arrays.asList(getNames());
        return known.containsAll(names);
    }
}
