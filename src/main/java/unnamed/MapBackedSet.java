/*
 * A Set whose elements are stored as both key and value of a HashMap, so membership uses the
 * elements' equals and hashCode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;

public class MapBackedSet extends AbstractSet {

    public final HashMap map = new HashMap();

    /**
     * Returns false for a duplicate, though put still replaces the stored element with the new,
     * equal instance.
     */
    public boolean add(Object obj) {
        boolean added = !this.map.containsKey(obj);
        this.map.put(obj, obj);
        return added;
    }

    public void clear() {
        this.map.clear();
    }

    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    /**
     * Iterates the map's values, which are the stored element instances themselves.
     */
    public Iterator iterator() {
        return this.map.values().iterator();
    }

    public boolean remove(Object obj) {
        return this.map.remove(obj) != null;
    }

    public int size() {
        return this.map.size();
    }
}
