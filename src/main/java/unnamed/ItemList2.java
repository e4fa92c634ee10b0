package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed type groups a news provider converts its sources into: one FeedItem per group.
 */
public class ItemList2 {
    public final List groups = new ArrayList();

    public List getGroups() {
        return groups;
    }

    public List getItems() {
        return groups;
    }
}
