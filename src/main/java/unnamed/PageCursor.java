package unnamed;

import java.util.Collection;

/**
 * A collection whose entries are read back by position as MatchGroup.
 */
public interface PageCursor extends Collection, MarkerInterface {
    MatchGroup get(int i);
}
