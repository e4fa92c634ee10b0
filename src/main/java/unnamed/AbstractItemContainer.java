/*
 * Keeps two lists for one NamedNode owner: Entry pairs of a value and an int code, which addEntry
 * appends and hasEntry searches, and NewsRequest2 items taken from the constructor's arguments.
 * Items are looked up and removed by comparing their getCount() with an id. Subclasses also get a
 * writer and a depth, which are set later through initialize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractItemContainer {
    public List entries = new ArrayList();
    public final NamedNode owner;
    public List items = new ArrayList();

    public AbstractItemContainer(NamedNode namedNode, NewsRequest2... requests) {
        this.owner = namedNode;
        this.items.addAll(Arrays.asList(requests));
    }

    /**
     * Inner, non-static class, so each Entry also holds a reference to the container that created
     * it.
     */
    public class Entry {
        public int code;
        public Object value;

        public Entry(Object obj, int i) {
            this.value = obj;
            this.code = i;
        }

        public int getCode() {
            return this.code;
        }

        public Object getValue() {
            return this.value;
        }
    }

    public void addEntry(Object obj, int i) {
        this.entries.add(new Entry(obj, i));
    }

    /**
     * Returns the live list, so a caller's changes show up in hasEntry; getItems instead hands out
     * a copy.
     */
    public List getEntries() {
        return this.entries;
    }

    /**
     * Linear scan that returns the first item whose getCount() equals i, so a later duplicate is
     * never found. Returns null when nothing matches or items is empty.
     */
    public NewsRequest2 findItemById(int i) {
        for (NewsRequest2 request : (List<NewsRequest2>) this.items) {
            if (request.getCount() == i) {
                return request;
            }
        }
        return null;
    }

    public List getItems() {
        return new ArrayList(this.items);
    }

    public boolean hasEntry(int i) {
        for (Entry entry : (List<Entry>) this.entries) {
            if (entry.code == i) {
                return true;
            }
        }
        return false;
    }

    public boolean hasItems() {
        return !this.items.isEmpty();
    }

    /**
     * Removes by index and returns only the first match; on null the list is left unchanged.
     */
    public NewsRequest2 removeItemById(int i) {
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            if (((NewsRequest2) this.items.get(i2)).getCount() == i) {
                return (NewsRequest2) this.items.remove(i2);
            }
        }
        return null;
    }

    public void removeItem(NewsRequest2 request) {
        this.items.remove(request);
    }

    public FrameWriter writer;
    public int depth;

    /**
     * Keeps the writer the container's frames go to and its depth (ChartPanelView).
     */
    public void initialize(FrameWriter writer, int depth) {
        this.writer = writer;
        this.depth = depth;
    }
}
