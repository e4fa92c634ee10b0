/*
 * Holds nodes keyed by the normalized text of their source and counts how often each key is added.
 * addOrUpdate increments the node whose key matches and re-sorts by count, highest first. A new
 * key is appended as a node with count 1 and an id taken from dispatcher.count(). getItems returns
 * a copy, while getItem and getVisibleCount read the live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class OrderedTaskQueue {

    public List<XmlListWriterNode> items;
    public final Countable dispatcher;
    /**
     * Negates Integer.compare so higher counts come first; counts 1, 3, 2 sort as 3, 2, 1.
     * Collections.sort is stable, so equal counts keep their order.
     */
    public static final Comparator COMPARATOR = new Comparator<XmlListWriterNode>() {
        @Override
        public int compare(XmlListWriterNode i, XmlListWriterNode j) {
            return -Integer.compare(i.getCount(), j.getCount());
        }
    };

    public OrderedTaskQueue(final Executor executor, final Countable dispatcher) {
        this.dispatcher = dispatcher;
        this.items = new ArrayList<>();
    }

    public void addOrUpdate(final StudyData source, final HashMap values, final NodeContext context) {
        String name = BaseListNode.normalizeKey(source.getJavaString());
        boolean hasItem = false;

        // The !hasItem condition stops the scan at the first match, so at most one node is
        // incremented.
        for ( int i = 0; i < items.size() && !hasItem; i++) {
            final XmlListWriterNode item = items.get(i);
            final String key = BaseListNode.normalizeKey(item.getSource().getJavaString());
            if (name.equals(key)) {
                item.increment();
                hasItem = true;
            }
        }

        if (hasItem) {
            Collections.sort(items, COMPARATOR);
            return;
        }

        // New nodes are appended without sorting. Counts only start at 1 and grow, so appending at
        // the end keeps the descending order when only addOrUpdate has filled the list.
        final XmlListWriterNode node = new XmlListWriterNode(dispatcher.count(), source, context, 1);
        node.setValues(values);
        items.add(node);
    }

    public List<XmlListWriterNode> getItems() {
        // The list is copied, so callers cannot reorder it; the nodes themselves are shared.
        return new ArrayList<>(items);
    }

    public XmlListWriterNode getItem(final int index) {
        return items.get(index);
    }

    public int getVisibleCount() {
        // Caps the count at 5, for example 2 when there are two items.
        return Math.min(5, items.size());
    }

    public void setItems(final List<XmlListWriterNode> items) {
        if (items != null) {
            // Keeps the caller's list itself and sorts it in place, so later changes on either
            // side affect both; a null argument keeps the current list.
            this.items = items;
            Collections.sort(items, COMPARATOR);
        }
    }

}
