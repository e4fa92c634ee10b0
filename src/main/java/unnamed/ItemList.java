/*
 * Abstract indexed list backed by an ArrayList, plus a Hashtable index map and an owner reference.
 * Public methods validate arguments, rejecting nulls and out-of-range positions, then delegate to
 * abstract hooks that subclasses implement: fetchByKey, getItemInternal, indexOfItem, setItem,
 * deleteItem and notifySorted. The nested iterator walks positions by index and detects concurrent
 * change only by comparing sizes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class ItemList implements IndexedCollection {
    public final List items;
    public final Map indexMap;
    public final ItemListOwner owner;

    public ItemList(ItemListOwner owner) {
        this.owner = owner;
        this.items = new ArrayList();
        this.indexMap = new Hashtable();
    }

    /**
     * The key index and the list are emptied together, so neither keeps entries for items the
     * other has dropped.
     */
    public final void clear() {
        this.indexMap.clear();
        this.items.clear();
    }

    @Override // unnamed.IndexedCollection
    public final Object elementAt(int i) {
        // Valid positions run from 0 to size-1, so position 3 in a 3-item list fails with a
        // descriptive message.
        if (i < 0 || i >= this.items.size()) {
            throw new IndexOutOfBoundsException("There is no available item on position " + i + ".");
        }
        return this.items.get(i);
    }

    /**
     * Linear scan that returns the first item the supplied check accepts, with the list item as
     * its first argument, or null when none match.
     */
    public final Object findMatching(EqualityCheck equalityCheck, Object obj) {
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (equalityCheck.areEqual(item, obj)) {
                return item;
            }
        }
        return null;
    }

    public abstract Object fetchByKey(Object obj);

    /**
     * Null keys are rejected here, so fetchByKey is never called with null.
     */
    public Object findByKey(Object obj) {
        if (obj != null) {
            return fetchByKey(obj);
        }
        throw new NullPointerException("The item key to find the item from the list cannot be null.");
    }

    @Override // unnamed.IndexedCollection
    public final int getSize() {
        return this.items.size();
    }

    public abstract Object getItemInternal(int i);

    public final Integer indexOf(Object obj) {
        if (obj != null) {
            return indexOfItem(obj);
        }
        throw new NullPointerException("The item to find its index from the list cannot be null.");
    }

    public abstract Integer indexOfItem(Object obj);

    /**
     * Unlike elementAt, which reads the backing list directly, get checks bounds against items and
     * then lets the subclass produce the element through getItemInternal.
     */
    @Override // unnamed.IndexedCollection
    public final Object get(int i) {
        if (i < 0 || i >= this.items.size()) {
            throw new IndexOutOfBoundsException("There is no available item on position " + i + ".");
        }
        return getItemInternal(i);
    }

    @Override // unnamed.IndexedCollection
    public final boolean isEmpty() {
        return getSize() == 0;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return new ItemIterator();
    }

    public abstract void notifySorted();

    public abstract void setItem(Object obj, Object obj2);

    public abstract void deleteItem(Object obj);

    public final void removeItem(Object obj) {
        if (obj == null) {
            throw new NullPointerException("The item to remove from the list cannot be null.");
        }
        deleteItem(obj);
    }

    /**
     * As the messages state, the first argument is the new item and the second the existing one.
     * When both are null, only the existing-item message is thrown because it is assigned last,
     * and trim removes its trailing space.
     */
    public final void replaceItem(Object obj, Object obj2) {
        String str;
        if (obj == null) {
            str = "The new item to insert in the list cannot be null. ";
        } else {
            str = null;
        }
        if (obj2 == null) {
            str = "The existing item to replace from the list cannot be null. ";
        }
        if (str != null) {
            throw new NullPointerException(str.trim());
        }
        setItem(obj, obj2);
    }

    /**
     * Lists of zero or one item are left as they are and notifySorted is skipped. Otherwise items
     * is sorted in place before the subclass is told, so the subclass sees the new order.
     */
    public final void sortItems(Comparator comparator) {
        if (this.items.size() <= 1) {
            return;
        }
        Collections.sort(this.items, comparator);
        notifySorted();
    }

    /**
     * The fail-fast check compares sizes only, so a replacement or reorder that keeps the size
     * goes unnoticed.
     */
    public class ItemIterator implements Iterator {
        public int cursor;
        public int expectedSize;

        public ItemIterator() {
            this.cursor = 0;
            this.expectedSize = ItemList.this.getSize();
        }

        public final void checkForComodification() {
            if (ItemList.this.getSize() != this.expectedSize) {
                throw new ConcurrentModificationException();
            }
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.cursor < ItemList.this.getSize();
        }

        @Override // java.util.Iterator
        public Object next() {
            checkForComodification();
            if (this.cursor >= ItemList.this.getSize()) {
                throw new NoSuchElementException();
            }
            Object elementAt = ItemList.this.elementAt(this.cursor);
            this.cursor++;
            return elementAt;
        }

        /**
         * Checks that the element returned by the last next() is still in range, then moves the
         * cursor back one and re-reads the size. A cursor of zero, meaning next() was never
         * called, throws IllegalStateException.
         */
        @Override // java.util.Iterator
        public void remove() {
            if (this.cursor > 0) {
                checkForComodification();
                try {
                    ItemList.this.get(this.cursor - 1);
                    this.cursor--;
                    this.expectedSize = ItemList.this.getSize();
                    return;
                } catch (IndexOutOfBoundsException unused) {
                    throw new ConcurrentModificationException();
                }
            }
            throw new IllegalStateException();
        }
    }
}
