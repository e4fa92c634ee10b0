/*
 * A two-level cache: the outer map is keyed by serial descriptor, and each inner map is keyed by
 * Key. get returns null when either level is missing, getOrPut computes and stores a value on a
 * miss, and put creates an inner map the first time a descriptor is used.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class Store {
    public final Map cache = kotlinx.serialization.json.internal.CreateMapForCacheKt.createMapForCache(16);

    public final Object get(SerialDescriptor descriptor, Key key) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(key, "key");
        Map map = (Map)this.cache.get(descriptor);
        Object value;
        if (map != null) {
            value = map.get(key);
        } else {
            value = null;
        }

        // A null result does not tell the caller whether the descriptor or the key was missing.
        return value == null ? null : value;
    }

    public final Object getOrPut(SerialDescriptor descriptor, Key key, ValueProvider defaultValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Object existing = this.get(descriptor, key);
        // put rejects null values, so null from get can only mean a miss. A provider that returns
        // null therefore makes put throw.
        if (existing != null) {
            return existing;
        } else {
            Object value = defaultValue.invoke();
            this.put(descriptor, key, value);
            return value;
        }
    }

    public final void put(SerialDescriptor descriptor, Key key, Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // The outer map starts with capacity 16, and each inner map starts with capacity 2.
        Map map = this.cache;
        Object entries = map.get(descriptor);
        if (entries == null) {
            entries = kotlinx.serialization.json.internal.CreateMapForCacheKt.createMapForCache(2);
            map.put(descriptor, entries);
        }

        ((Map)entries).put(key, value);
    }


    /**
     * Key declares no equals or hashCode, so a lookup matches only the exact same Key instance.
     */
    public static final class Key {}
}
