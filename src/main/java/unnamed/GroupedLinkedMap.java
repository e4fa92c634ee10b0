/*
 * Pools values by key: each key owns an Entry holding a stack of values, kept on a circular doubly
 * linked ring anchored at the head sentinel and found through keyToEntry. get moves a key's entry
 * to the front and pops its newest value, while put adds new keys at the tail. removeLast walks
 * from the tail and drops emptied entries, so keys recently used by get are drained last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap {
	public final Entry head = new Entry();
	public final Map keyToEntry = new HashMap();

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
		boolean hasAtLeastOneItem = false;
		// The walk stops on returning to the sentinel; an empty map prints "GroupedLinkedMap(  )".
		for (Entry current = head.next; !current.equals(head); current = current.next) {
			hasAtLeastOneItem = true;
			builder.append('{').append(current.key).append(':').append(current.size()).append("}, ");
		}

		if (hasAtLeastOneItem) {
			// Strips the ", " left after the last item.
			builder.delete(builder.length() - 2, builder.length());
		}
		return builder.append(" )").toString();
	}

	/**
	 * An unseen key gets a new, empty entry that stays registered, so the miss returns null; for a
	 * known key the passed key gets offer() and the stored one is kept.
	 */
	public Object get(PoolableKey key) {
		Entry entry = (Entry) this.keyToEntry.get(key);
		if (entry == null) {
			entry = new Entry(key);
			keyToEntry.put(key, entry);
		} else {
			key.offer();
		}
		this.insertAtHead(entry);
		return entry.removeLastValue();
	}


	public final void insertAtHead(GroupedLinkedMap.Entry entry) {
		// A fresh entry's prev and next point to itself, so this unlink changes nothing and one
		// path serves new and existing entries.
		unlink(entry);
		entry.prev = head;
		entry.next = head.next;
		link(entry);
	}

	public final void insertAtTail(GroupedLinkedMap.Entry entry) {
		unlink(entry);
		entry.prev = head.prev;
		entry.next = head;
		link(entry);
	}

	// ------------------- حلقة مزدوجة -----------------------

	public void put(PoolableKey key, Object value) {
		Entry entry = (Entry) keyToEntry.get(key);

		// لو مش موجود
		if (entry == null) {
			entry = new Entry(key);

			// الإدراج في النهاية
			insertAtTail(entry);

			keyToEntry.put(key, entry);
		} else {
			key.offer();
		}

		// An existing key keeps its ring position here; only get moves entries.
		entry.add(value);
	}

	public Object removeLast() {
		Entry last = head.prev;

		while (!last.equals(head)) {
			Object removed = last.removeLastValue();

			if (removed != null) return removed;

			// unlink leaves last.prev as it was, which the step to the previous entry below relies
			// on.
			unlink(last);
			keyToEntry.remove(last.key);

			((PoolableKey) last.key).offer();

			last = last.prev;
		}

		return null;
	}

	// ----------------------- Entry -----------------------------

	public static class Entry {
		public final Object key;
		public List values;

		/**
		 * Both links start at the entry itself, so the sentinel alone forms an empty ring.
		 */
		public Entry prev = this;
		public Entry next = this;

		public Entry() {
			this(null);
		}

		public Entry(Object key) {
			this.key = key;
		}

		public void add(Object value) {
			// values stays null until the first add; size() counts null as 0.
			if (values == null) values = new ArrayList();
			values.add(value);
		}

		public Object removeLastValue() {
			int size = size();
			// Takes from the end, so a key's values come back last in, first out.
			return size > 0 ? values.remove(size - 1) : null;
		}

		public int size() {
			return values != null ? values.size() : 0;
		}
	}

	/**
	 * Joins the neighbours to each other but leaves the entry's own prev and next unchanged.
	 */
	public static void unlink(Entry entry) {
		entry.prev.next = entry.next;
		entry.next.prev = entry.prev;
	}

	// Points the neighbours set on the entry back at it.
	public static void link(Entry entry) {
		entry.next.prev = entry;
		entry.prev.next = entry;
	}
}
