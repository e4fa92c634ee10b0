/*
 * Implements the registry operations by delegating each one to the map returned by store(), which
 * subclasses supply; store() is called again on every operation rather than cached. Every
 * key-taking method rejects a null key, and put2 also rejects null values.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class KeyValueStore implements InstanceRegistry {

    public abstract Map store();

    @Override
    public final Object find(AttributeKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return store().get(key);
    }

    @Override
    public final void remove2(AttributeKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        store().remove(key);
    }

    @Override
    public final void put2(AttributeKey key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        store().put(key, value);
    }

    @Override
    public final List keys() {
        return CollectionExtKt.toList(store().keySet());
    }

    @Override
    public final boolean contains(AttributeKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return store().containsKey(key);
    }
}
