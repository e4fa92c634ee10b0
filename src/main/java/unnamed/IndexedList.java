/*
 * Collects integer item ids under one integer key. Items keep insertion order and duplicates are
 * kept, and getItems returns the live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of item ids under one id.
 */
public class IndexedList {

    public final int key;

    public final List<Integer> values;

    public IndexedList(int key) {
        this.key = key;
        this.values = new ArrayList<Integer>();
    }

    public void addItem(int itemId) {
        values.add(itemId);
    }

    public List<Integer> getItems() {
        return values;
    }

    public int getId() {
        return key;
    }
}
