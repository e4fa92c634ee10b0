/*
 * Keyed object store over vl keys, with lookup, removal, insertion, creation through a
 * ValueProvider and key listing.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface InstanceRegistry {
    Object find(vl key);

    void remove2(vl key);

    Object getOrCreate(vl key, ValueProvider provider);

    void put2(vl key, Object value);

    List keys();

    boolean contains(vl key);

    default Object require(vl key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Turns a missing entry into an IllegalStateException naming the key, instead of returning
        // null.
        Object value = find(key);
        if (value == null) {
            throw new IllegalStateException("No instance for key " + key);
        }
        return value;
    }
}
