/*
 * Generic contract for a source that hands out an iterator over its items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemIterable<ItemType> {
    Iterator<ItemType> iterator();
}
