package unnamed;

import java.util.Set;

/**
 * Provider of a set of elements.
 */

public interface SetProvider {
    /**
     * Whether the set is a copy or live is up to the implementation.
     */
    Set getItems();
}
