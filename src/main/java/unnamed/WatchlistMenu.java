/*
 * Builds a paged menu of workspace entries. addItem files entries into two sections, and each
 * searchItems call returns the next five entries, with a title row on the first page and a more
 * row while items remain. The query only orders the first section; it filters nothing.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class WatchlistMenu {
    public final List primaryItems;
    public final List secondaryItems;
    public final String title;
    public final String moreLabel;
    /**
     * pageOffset and pageSize are changed only by searchItems and are never reset, so each call
     * moves one page further.
     */
    public int pageOffset;
    public int pageSize;

    /**
     * Constructs a new {@link WatchlistMenu}.
     *
     * @param title     the menu title.
     * @param moreLabel the label for "more items".
     */
    public WatchlistMenu(String title, String moreLabel) {
        this.title = title;
        this.moreLabel = moreLabel;
        primaryItems = new ArrayList();
        secondaryItems = new ArrayList();
        pageOffset = 0;
        pageSize = 0;
    }

    /**
     * Adds the specified item to the appropriate list.
     *
     * @param item    the item.
     * @param section the menu section index.
     * @param enabled the enabled indicator.
     */
    public void addItem(WorkspaceItem item, int section, boolean enabled) {
        WorkspaceEntry e = new WorkspaceEntry(null, item, this);
        e.setEnabled(enabled);
        // Section indices other than 0 and 1 drop the entry silently.
        if (section == 0) {
            primaryItems.add(e);
        } else if (section == 1) {
            secondaryItems.add(e);
        }
    }

    @SuppressWarnings("unchecked")
    public List searchItems(final String query) {
        // Pages advance by five: the first call covers indices 0 to 5, the second 5 to 10.
        pageOffset = pageSize;
        pageSize += 5;
        List subset = new ArrayList();
        List items = new LinkedList();
        Comparator comparator = new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareEntries((WorkspaceEntry) lhs, (WorkspaceEntry) rhs);
            }

            // Names starting with the query come first, and each group is in lowercase
            // alphabetical order; for query eu, EUR majors, Europe and Asia sort in that order.
            public int compareEntries(WorkspaceEntry e1, WorkspaceEntry e2) {
                String lhsName = e1.getWorkspace().getName().toLowerCase(Locale.US);
                String rhsName = e2.getWorkspace().getName().toLowerCase(Locale.US);
                String lowerQuery = query.toLowerCase(Locale.US);
                if (lhsName.startsWith(lowerQuery) && rhsName.startsWith(lowerQuery)) {
                    return lhsName.compareTo(rhsName);
                }
                if (lhsName.startsWith(lowerQuery) && !rhsName.startsWith(lowerQuery)) {
                    return -1;
                }
                if (!lhsName.startsWith(lowerQuery) && rhsName.startsWith(lowerQuery)) {
                    return 1;
                }
                return lhsName.compareTo(rhsName);
            }
        };
        // Sorting reorders primaryItems in place, so the new order persists; secondary entries
        // keep their insertion order after them.
        Collections.sort(primaryItems, comparator);
        items.addAll(primaryItems);
        items.addAll(secondaryItems);
        int end = Math.min(items.size(), pageSize);
        for (int k = pageOffset; k < end; k++) {
            subset.add((WorkspaceEntry) items.get(k));
        }
        // With 12 items, the first call returns the title plus items 0 to 4 plus more, the second
        // returns 5 to 9 plus more, and the third returns 10 and 11 alone.
        if (items.size() > pageSize) {
            subset.add(new WorkspaceEntry(moreLabel, null, this));
        }
        if (pageOffset == 0) {
            subset.add(0, new WorkspaceEntry(title, null, null));
        }
        return subset;
    }

    public int getItemCount() {
        return primaryItems.size() + secondaryItems.size();
    }
}
