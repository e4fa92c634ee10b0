package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that holds strong references to a limited number of values. The entries are kept in
 * access order; when the total size exceeds the maximum size, the least recently accessed entries
 * are evicted.
 */
public class SizeLimitedCache<K, V> {

    public final Map<K, Entry<K, V, Number>> map;

    /**
     * Size of this cache in units. Not necessarily the number of elements.
     */
    public long size;

    public long maxSize;
    public final long initialMaxSize;

    public SizeLimitedCache(long maxSize) {
        // With access order set to true, iteration starts at the least recently accessed entry,
        // and trimToSize evicts that entry first.
        map = new LinkedHashMap<K, Entry<K, V, Number>>(100, 0.75f, true);
        this.maxSize = initialMaxSize = maxSize;
    }

    public void close() {
        // Evicts every entry and calls entryRemoved for each one.
        trimToSize(0);
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public synchronized V get(K key) {
        // the access-ordered map moves the entry to the most recently used position on get()
        Entry<K, V, Number> mapValue = map.get(key);
        return mapValue != null ? mapValue.value : null;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the number of units this element calls for in this cache.
     */
    public int sizeOf(V value) {
        // With the default of 1, size and maxSize count entries.
        return 1;
    }

    /**
     * Called when an entry is evicted, replaced or rejected for being too large.
     */
    public void entryRemoved(K key, V removedValue) {
    }

    /**
     * Maps {@code key} to {@code value}. Like HashMap, {@code null} keys and values are valid. If
     * this map previously contained a mapping for {@code key}, the old value is replaced.
     *
     * @param key a key object -- should be an immutable.
     * @param value the value to associated with this key.
     * @return the value that was previously associated with {@code key}, or {@code null} if
     * {@code key} was not previously mapped.
     */
    public synchronized V put(K key, V value) {
        int valueSize = sizeOf(value);
        // A value at least as large as maxSize is rejected. It is not stored, it is reported
        // through entryRemoved, null is returned, and any existing mapping for the key stays. With
        // maxSize 1 and the default sizeOf, every put is rejected.
        if (valueSize >= maxSize) {
            entryRemoved(key, value);
            return null;
        } else {
            // A null value is stored as a null entry and adds no size.
            if (value != null) {
                size += valueSize;
            }

            // update the map
            Entry<K, V, Number> mapValue = map.put(key,
                    value == null ? null : new Entry<>(value, valueSize));

            // update size
            if (mapValue != null) {
                size -= mapValue.size;
                // Entries are built only for non-null values, so mapValue.value is non-null here.
                if (!mapValue.value.equals(value)) {
                    entryRemoved(key, mapValue.value);
                }
            }

            // The new entry is now the most recent and smaller than maxSize, so trimming evicts
            // older entries and stops before reaching it.
            trimToMaxSize(); // make sure size is not exceed the max size
            return mapValue != null ? mapValue.value : null;
        }
    }

    /**
     * Removes the mapping for {@code key} if it exists.
     *
     * @return the value, if present, or null if not.
     */
    public synchronized V remove(K key) {
        // Unlike eviction and replacement, removal does not call entryRemoved.
        Entry<K, V, Number> mapValue = map.remove(key);
        if (mapValue == null) {
            return null;
        }

        size -= mapValue.size;
        return mapValue.value;
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or below the
     * requested size.
     *
     * @param maxSize the maximum size of the cache before returning.
     */
    public synchronized void trimToSize(long maxSize) {
        while (size > maxSize) {
            // A fresh iterator on each pass, so its first entry is always the eldest that remains.
            Iterator<Map.Entry<K, Entry<K, V, Number>>> toEvict = map.entrySet().iterator();

            Map.Entry<K, Entry<K, V, Number>> entry = toEvict.next();

            Entry<K, V, Number> mapValue = entry.getValue();
            if (mapValue != null) {
                size -= mapValue.size;
            }
            K key = entry.getKey();
            toEvict.remove();
            entryRemoved(key, mapValue != null ? mapValue.value : null);
        }
    }

    /**
     * The entry structure used for cached values.
     */
    public static final class Entry<K, V, N> {

        public final V value;
        public final int size;

        public Entry(V value, int size) {
            this.value = value;
            this.size = size;
        }

    }

}
