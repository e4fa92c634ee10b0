/*
 * Keeps an ordered list of items alongside indexMap, which maps each item's key (taken from the
 * owner's getItemKey) to its position in items. Adding an item whose key is already present
 * replaces that item in place instead of adding a duplicate. After an insert or removal,
 * reindexFrom rewrites the map entries from the changed position to the end. notifySorted rebuilds
 * the whole map after the items have been reordered.
 */
package unnamed;

import java.util.List;

public class IndexedItemList extends ItemList {
    @Override
    public final Object getItemInternal(int i) {
        // Removes the item at position i and drops its key, then moves the keys of all later items
        // down by one.
        Object removed = this.items.remove(i);
        Object key = keyOf(removed);
        this.indexMap.remove(key);
        reindexFrom(i);
        return removed;
    }

    @Override
    public final void deleteItem(Object item) {
        Object key = keyOf(item);
        Integer index = (Integer) this.indexMap.remove(key);
        // An unknown key throws and leaves the list unchanged.
        if (index == null) {
            throw new IllegalArgumentException("The item to remove with the map key '" + key + "' does not exist in the map.");
        }
        this.items.remove(index.intValue());
        reindexFrom(index.intValue());
    }

    @Override
    public final void setItem(Object item, Object replaced) {
        Object key = keyOf(replaced);
        Integer index = (Integer) this.indexMap.remove(key);
        if (index == null) {
            throw new IllegalArgumentException("The item to be replaced with the map key '" + key + "' does not exist in the list.");
        }
        // If item's key is not yet in the list, item takes replaced's slot; otherwise replaced's
        // slot is removed and the later positions are reindexed.
        if (indexOf(item) == null) {
            this.items.set(index.intValue(), item);
            this.indexMap.put(keyOf(item), Integer.valueOf(index.intValue()));
        } else {
            this.items.remove(index.intValue());
            reindexFrom(index.intValue());
        }
    }

    @Override
    public final Object fetchByKey(Object obj) {
        Integer index = findIndex(obj);
        if (index != null) {
            return elementAt(index.intValue());
        }
        return null;
    }

    @Override
    public final Integer indexOfItem(Object item) {
        return findIndex(keyOf(item));
    }

    @Override
    public final void notifySorted() {
        this.indexMap.clear();
        for (int i = 0; i < this.items.size(); i++) {
            Object key = keyOf(this.items.get(i));
            this.indexMap.put(key, Integer.valueOf(i));
        }
    }

    public void addAllAt(int i, List list) {
        if (i > this.items.size() || i < 0) {
            throw new IndexOutOfBoundsException("The items cannot be added in the list starting from the position " + i + ".");
        }
        // i2 is the next insertion position, and i2 - i is the number of new items inserted so
        // far.
        int i2 = i;
        for (int i3 = 0; i3 < list.size(); i3++) {
            Object item = list.get(i3);
            if (item == null) {
                throw new NullPointerException("The item to add from the position " + i3 + " cannot be null.");
            }
            Integer index = findIndex(keyOf(item));
            if (index == null) {
                this.items.add(i2, item);
                i2++;
            } else {
                int pos = index.intValue();
                // indexMap is not updated inside the loop, so a stored position at or after i is
                // shifted by the inserts so far: with i = 2 and two items inserted, a key stored
                // at 3 now sits at 5.
                if (pos >= i) {
                    pos += i2 - i;
                }
                this.items.set(pos, item);
            }
        }
        // One reindex after the loop corrects every position from i onward.
        reindexFrom(i);
    }

    public void addAt(int i, Object item) {
        if (item == null) {
            throw new NullPointerException("The item to add in the list cannot be null.");
        }
        if (i > this.items.size() || i < 0) {
            throw new IndexOutOfBoundsException("The item cannot be added in the list on the position " + i + ".");
        }
        Integer index = findIndex(keyOf(item));
        // A new key is inserted at i; an existing key is replaced where it already sits, and i is
        // ignored.
        if (index == null) {
            this.items.add(i, item);
            reindexFrom(i);
        } else {
            this.items.set(index.intValue(), item);
        }
    }

    public void add(Object item) {
        if (item == null) {
            throw new NullPointerException("The item to add in the list cannot be null.");
        }
        Object key = keyOf(item);
        Integer index = findIndex(key);
        if (index == null) {
            this.items.add(item);
            // Appending needs only one new map entry, at the last index, size - 1.
            this.indexMap.put(key, Integer.valueOf(this.items.size() - 1));
        } else {
            this.items.set(index.intValue(), item);
        }
    }

    public Integer findIndex(Object obj) {
        if (obj == null) {
            throw new NullPointerException("The item key to find its index in the list cannot be null.");
        }
        return (Integer) this.indexMap.get(obj);
    }

    public IndexedItemList(ItemListOwner listenerOwner) {
        super(listenerOwner);
    }

    public final Object keyOf(Object item) {
        Object key = this.owner.getItemKey(item);
        if (key == null) {
            throw new NullPointerException("The item key cannot be null.");
        }
        return key;
    }

    /**
     * Reorders items only; indexMap keeps the old positions until reindexFrom or notifySorted
     * runs.
     */
    public void move(int i, int i2) {
        Object item = this.items.remove(i);
        this.items.add(i2, item);
    }

    public final void reindexFrom(int i) {
        while (i < this.items.size()) {
            Object key = keyOf(this.items.get(i));
            this.indexMap.put(key, Integer.valueOf(i));
            i++;
        }
    }
}
