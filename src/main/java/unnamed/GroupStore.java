package unnamed;

import java.util.HashMap;

/**
 * Items the session's charts keep by chart key (symbol|feed|time scale): derived overlays, or
 * moving-average groups. getAll is the live map.
 */
public class GroupStore {
    public final HashMap groups = new HashMap();

    public HashMap getAll() {
        return groups;
    }
}
