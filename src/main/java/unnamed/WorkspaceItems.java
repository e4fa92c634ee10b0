package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The instruments of a workspace list: the primary items (the list shown, in order), the
 * secondary items (kept with the list, not shown in it) and the items the user added from a
 * trading account (custom). Items are found by key; the editor marks items as selected.
 */
public class WorkspaceItems {

    /** A live, read-only indexed view of one of the lists. */
    public static final class Section implements IndexedCollection {
        public final List<WorkspaceItem> items;

        public Section(List<WorkspaceItem> items) {
            this.items = items;
        }

        public int getSize() {
            return items.size();
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }

        public Object elementAt(int index) {
            return items.get(index);
        }

        public Object get(int index) {
            return items.get(index);
        }

        public Iterator iterator() {
            return Collections.unmodifiableList(items).iterator();
        }
    }

    public final List<WorkspaceItem> primary = new ArrayList<WorkspaceItem>();
    public final List<WorkspaceItem> secondary = new ArrayList<WorkspaceItem>();
    public final List<WorkspaceItem> custom = new ArrayList<WorkspaceItem>();
    public final Set<String> selectedKeys = new HashSet<String>();

    public void addItem(WorkspaceItem item) {
        primary.add(item);
    }

    public void add(WorkspaceItem item) {
        addItem(item);
    }

    public void addBasicItem(WorkspaceItem item) {
        addItem(item);
    }

    public void insertItem(int index, WorkspaceItem item) {
        primary.add(index, item);
    }

    public void insert(int index, WorkspaceItem item) {
        insertItem(index, item);
    }

    public void addItems(int index, List<WorkspaceItem> items) {
        primary.addAll(index, items);
    }

    public void addSecondaryItems(int index, List<WorkspaceItem> items) {
        secondary.addAll(index, items);
    }

    public void addSecondaryItem(WorkspaceItem item) {
        secondary.add(item);
    }

    public void addCustomItem(WorkspaceItem item) {
        custom.add(item);
    }

    public boolean removeItem(WorkspaceItem item) {
        selectedKeys.remove(item.getKey());
        return primary.remove(item) || secondary.remove(item);
    }

    public boolean removeCustomItem(WorkspaceItem item) {
        return custom.remove(item);
    }

    public void moveItem(int from, int to) {
        primary.add(to, primary.remove(from));
    }

    public void sort(Comparator comparator) {
        Collections.sort(primary, comparator);
    }

    public IndexedCollection getPrimaryItems() {
        return new Section(primary);
    }

    public IndexedCollection getElements() {
        return getPrimaryItems();
    }

    public IndexedCollection getVisibleItems() {
        return getPrimaryItems();
    }

    public IndexedCollection getActiveItems() {
        return getPrimaryItems();
    }

    public IndexedCollection getSecondaryItems() {
        return new Section(secondary);
    }

    public IndexedCollection getHiddenItems() {
        return getSecondaryItems();
    }

    public IndexedCollection getOtherItems() {
        return getSecondaryItems();
    }

    public List<WorkspaceItem> getCustomItems() {
        return custom;
    }

    /** The primary items (the list in its order). */
    public List<WorkspaceItem> getItems() {
        return primary;
    }

    public List<WorkspaceItem> getEntries() {
        return primary;
    }

    /** The sections beside the list itself: the secondary items. */
    public List<WorkspaceItem> getSections() {
        return secondary;
    }

    /** Every item: primary, then secondary, then custom. */
    public List<WorkspaceItem> getAllItems() {
        List<WorkspaceItem> all = new ArrayList<WorkspaceItem>(primary);
        all.addAll(secondary);
        all.addAll(custom);
        return all;
    }

    public List<WorkspaceItem> getWorkspaceItems() {
        return getAllItems();
    }

    public WorkspaceItem getItem(int index) {
        return primary.get(index);
    }

    public WorkspaceItem entryAt(int index) {
        return getItem(index);
    }

    public int getCount() {
        return primary.size();
    }

    public int size() {
        return primary.size();
    }

    public int indexOf(WorkspaceItem item) {
        return primary.indexOf(item);
    }

    public int findIndex(WorkspaceItem item) {
        return indexOf(item);
    }

    public static WorkspaceItem findIn(List<WorkspaceItem> items, String key) {
        for (WorkspaceItem item : items) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    public WorkspaceItem findPrimaryByKey(String key) {
        return findIn(primary, key);
    }

    public WorkspaceItem findSecondaryByKey(String key) {
        return findIn(secondary, key);
    }

    /** The item of the list or of its secondary part with the key, or null. */
    public WorkspaceItem findByKey(String key) {
        WorkspaceItem item = findPrimaryByKey(key);
        return item != null ? item : findSecondaryByKey(key);
    }

    /** The item of the list or of its secondary part with the symbol and market code, or null. */
    public WorkspaceItem findItem(String symbol, String marketCode) {
        return findByKey(WorkspaceItem.buildKey(symbol, marketCode));
    }

    /** Like findByKey, the user's custom items included. */
    public WorkspaceItem findExistingByKey(String key) {
        WorkspaceItem item = findByKey(key);
        return item != null ? item : findIn(custom, key);
    }

    /** Adds the items of other (primary and secondary) that this list does not hold yet. */
    public void mergeFrom(WorkspaceItems other) {
        for (WorkspaceItem item : other.primary) {
            if (findByKey(item.getKey()) == null) {
                primary.add(item);
            }
        }
        for (WorkspaceItem item : other.secondary) {
            if (findByKey(item.getKey()) == null) {
                secondary.add(item);
            }
        }
    }

    public void setSelected(WorkspaceItem item, boolean selected) {
        if (selected) {
            selectedKeys.add(item.getKey());
        } else {
            selectedKeys.remove(item.getKey());
        }
    }

    public boolean isSelected(WorkspaceItem item) {
        return selectedKeys.contains(item.getKey());
    }

    /** Removes the selected items. */
    public void clearSelected() {
        for (Iterator<WorkspaceItem> it = primary.iterator(); it.hasNext(); ) {
            if (selectedKeys.contains(it.next().getKey())) {
                it.remove();
            }
        }
        selectedKeys.clear();
    }

    /**
     * Forgets the marks before the editor takes out the items ticked for removal; the items stay
     * (the editor's removal pass removes them one by one).
     */
    public void clearUnselected() {
        selectedKeys.clear();
    }

    public void clearItems() {
        primary.clear();
        secondary.clear();
        selectedKeys.clear();
    }

    public void clearCustomItems() {
        custom.clear();
    }

    public void clear() {
        clearItems();
        custom.clear();
    }

    public void reset() {
        clear();
    }
}
