package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The default sources of a news provider (default_sources): one FeedItem per language.
 */
public class QueryPolicy {
    public final List groups = new ArrayList();

    public List getGroups() {
        return groups;
    }

    public List getEntries() {
        return groups;
    }
}
