package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a news provider's source configuration, keyed by id (a language or a feed type
 * group): its sources (parent key, key, languages) and its types (key, languages).
 */
public class FeedItem {
    public String id;
    public final List sources = new ArrayList();
    public final List types = new ArrayList();

    public FeedItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    /** StringTriple entries. */
    public List getSources() {
        return sources;
    }

    public List getSubEntries() {
        return sources;
    }

    /** KeyValue2 entries. */
    public List getTypes() {
        return types;
    }

    public List getEntries() {
        return types;
    }
}
