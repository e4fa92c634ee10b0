package unnamed;

import java.util.Set;

/**
 * The ids a selection is limited to; an empty set means no limit.
 */
public interface IdFilter {
    Set getIds();
}
