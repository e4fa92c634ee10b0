/*
 * Thread-shared lookup table from a triple of classes to a list, guarded by the map's own lock.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ListCache<T> {
    public final ArrayMap<MultiClassKey, List<T>> cache = new ArrayMap<>();
    /**
     * Holds one reusable lookup key, so repeated get calls avoid allocating a new key each time.
     */
    public final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();

    public List<T> get(Class<?> resourceClass, Class<?> dataClass, Class<?> transcodeClass) {
        List<T> result;
        // Taking the key and leaving null means only one thread mutates a given key object;
        // another thread that finds null allocates its own key.
        MultiClassKey key = this.cachedKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(resourceClass, dataClass, transcodeClass);
        } else {
            key.set(resourceClass, dataClass, transcodeClass);
        }
        synchronized (this.cache) {
            // Returns null when the triple has never been stored.
            result = this.cache.get(key);
        }
        // Hands the key back for reuse only after the lookup, so it is never changed while the map
        // reads it.
        this.cachedKey.set(key);
        return result;
    }

    public void put(Class<?> resourceClass, Class<?> dataClass, Class<?> transcodeClass, List<T> decoders) {
        synchronized (this.cache) {
            // A fresh key is stored rather than the reusable one, because later set calls on a
            // shared key would silently change an entry already in the map.
            this.cache.put(new MultiClassKey(resourceClass, dataClass, transcodeClass), decoders);
        }
    }
}
