/*
 * Maps each key to a list of values through a HashMap delegate. add appends to a key's list and
 * creates the list on first use. The Map methods read, replace and remove whole lists rather than
 * single values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiValueMap implements Map {
    public Map delegate = new HashMap();

    public void add(Object key, Object value) {
        List list = (List)this.delegate.get(key);
        // The first add for a key stores a new ArrayList, so later adds append to that same list.
        if(list == null) {
            list = new ArrayList();
            this.delegate.put(key, list);
        }

        ((List)list).add(value);
    }

    /**
     * Returns null both for a missing key and for an index outside 0 to size-1; e.g. index 2 on a
     * two-item list gives null.
     */
    public Object getItem(Object key, int index) {
        List list = (List)this.delegate.get(key);
        return list == null?null:(index >= 0 && index < list.size()?list.get(index):null);
    }

    public List get(Object key) {
        List ret = (List)this.delegate.get(key);
        return ret;
    }

    public void clear() {
        this.delegate.clear();
    }

    public boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    /**
     * Compares value with the stored lists, not with the items inside them.
     */
    public boolean containsValue(Object value) {
        return this.delegate.containsValue(value);
    }

    public List putList(Object key, List value) {
        return (List)this.delegate.put(key, value);
    }

    public List remove(Object key) {
        return (List)this.delegate.remove(key);
    }

    public Set entrySet() {
        return this.delegate.entrySet();
    }

    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public Set keySet() {
        return this.delegate.keySet();
    }

    /**
     * Throws ClassCastException unless value is a List or null, and replaces any list already
     * stored for the key.
     */
    public Object put(Object key, Object value) {
        return this.putList(key, (List)value);
    }

    /**
     * Copies the entries without checking that their values are lists.
     */
    public void putAll(Map map) {
        this.delegate.putAll(map);
    }

    public int size() {
        return this.delegate.size();
    }

    public Collection values() {
        return this.delegate.values();
    }
}
