/*
 * Hash table from short keys to object values that uses separate chaining. Each bucket holds a
 * singly linked list of Entry nodes. put prepends new entries and grows the table once count
 * reaches threshold, rehash relinks every node into a larger array, and clone re-inserts every
 * entry into a new map. There is no removal, and clear empties the buckets but keeps the capacity.
 */
package unnamed;

public class ShortHashMap implements Cloneable {

    public static final short[] EMPTY = {};

    /**
     * Chain node whose hash is the key widened to int, so comparing hashes compares keys.
     */
    public static class Entry {
        public int hash;

        public short key;

        public Object value;

        public Entry next;

        public Entry(int hash, short key, Object value, Entry next) {
            this.hash = hash;
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public transient Entry[] table;

    public transient int count;

    /**
     * Entry count at which the next insert first grows the table; it is capacity times loadFactor,
     * truncated.
     */
    public int threshold;

    public float loadFactor;


    public ShortHashMap(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    public ShortHashMap(int initialCapacity, float loadFactor) {

        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Illegal Capacity: " + initialCapacity);
        }
        if (loadFactor <= 0) {
            throw new IllegalArgumentException("Illegal Load: " + loadFactor);

        }
        // A zero capacity becomes 1, so the modulo in get and put never divides by zero.
        if (initialCapacity == 0)
            initialCapacity = 1;

        this.loadFactor = loadFactor;
        table = new Entry[initialCapacity];
        // E.g. capacity 1 with load 0.75 gives threshold 0, so the first put already rehashes, to
        // capacity 3 and threshold 2.
        threshold = (int) (initialCapacity * loadFactor);
    }

    public void clear() {
        Entry tab[] = table;

        // Threshold and capacity are left unchanged.
        for (int index = tab.length; --index >= 0; ) {
            tab[index] = null;
        }
        count = 0;
    }

    @Override
    public ShortHashMap clone() {

        Entry tab[] = table;
        // The copy starts with the same capacity and load factor, and its entries refer to the
        // same value objects.
        ShortHashMap t = new ShortHashMap(tab.length, loadFactor);

        for (int index = tab.length; index > 0; ) {

            index = index - 1;

            Entry en = tab[index];

            while (en != null) {

                t.put(en.key, en.value);
                en = en.next;
            }
        }

        return t;

    }

    public Object get(short key) {

        Entry tab[] = table;
        // the key itself serves as the hash
        int hash = key;
        // Negative shorts sign-extend to negative ints, and masking the sign bit keeps the index
        // non-negative; e.g. key -1 gives 2147483647 % 11 = 1.
        int index = (hash & 0x7FFFFFFF) % tab.length;
        Entry e = tab[index];

        while (e != null) {

            if (e.hash == hash) {

                return e.value;
            }
            e = e.next;
        }

        // Returns null both for a missing key and for a key mapped to null.
        return null;
    }

    public Object put(short key, Object value) {

        Entry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        Entry e = tab[index];

        while (e != null) {

            // An existing key stays in its place, and only the value is replaced while the old one
            // is returned.
            if (e.hash == hash) {

                Object old = e.value;
                e.value = value;
                return old;
            }

            e = e.next;
        }

        // The check runs before insertion, so the map can exceed threshold by the entry being
        // added; after growing, the bucket index is recomputed for the new length.
        if (count >= threshold) {

            rehash();

            tab = table;
            index = (hash & 0x7FFFFFFF) % tab.length;
        }

        tab[index] = new Entry(hash, key, value, tab[index]);
        count++;

        return null;
    }

    public void rehash() {

        int oldCapacity = table.length;
        Entry oldMap[] = table;
        // Below one million buckets the capacity becomes 2n+1, e.g. 11 to 23; from there it grows
        // by one thousandth, e.g. 2000000 to 2002000.
        int newCapacity = oldCapacity < 1000000 ? oldCapacity * 2 + 1 : oldCapacity / 1000 + oldCapacity;
        Entry newMap[] = new Entry[newCapacity];
        threshold = (int) (newCapacity * loadFactor);
        table = newMap;

        // Nodes are moved, not copied, and each is prepended to its new bucket, so chain order can
        // reverse.
        for (int index = oldCapacity; index > 0; ) {

            index = index - 1;
            Entry old = oldMap[index];

            while (old != null) {

                Entry e = old;
                old = old.next;
                int i = (e.hash & 0x7FFFFFFF) % newCapacity;
                e.next = newMap[i];
                newMap[i] = e;
            }
        }
    }

}
