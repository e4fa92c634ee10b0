/*
 * Wraps ktor's LRUCache, built from the supplier, the close function and the capacity, in
 * Collections.synchronizedMap, so each single map call on the result runs under one shared lock.
 */
package unnamed;

import io.ktor.util.LRUCache;

import java.util.Collections;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class CacheFactory {
    public static final Map createCache(Function1 supplier, Function1 close, int capacity) {
        Intrinsics.checkNotNullParameter(supplier, "supplier");
        Intrinsics.checkNotNullParameter(close, "close");
        // Callers must still hold the returned map's own lock while iterating over it or its
        // views, because synchronizedMap does not lock iteration.
        Map map = Collections.synchronizedMap(new LRUCache<Object, Object>(supplier, close, capacity));
        Intrinsics.checkNotNullExpressionValue(map, "synchronizedMap(...)");
        return map;
    }
}
