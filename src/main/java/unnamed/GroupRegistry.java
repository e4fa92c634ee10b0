package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user groups of the configuration and the flags that apply to users in no group.
 */
public class GroupRegistry {
    public int defaultFlags;
    public final List<Group> groups = new ArrayList<Group>();

    public int getDefaultFlags() {
        return defaultFlags;
    }

    public void addGroup(Group group) {
        groups.add(group);
    }

    /** The group of the given name, or null when there is none. */
    public Group findGroup(String name) {
        for (Group group : groups) {
            if (group.getName().equals(name)) {
                return group;
            }
        }
        return null;
    }
}
