/*
 * Looks up a key and throws NoSuchElementException when the key is absent.
 */
package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.collections.MapWithDefault;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapsKt {

    public static final Object getOrFail(Map map, Object key) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // A MapWithDefault answers through getOrImplicit, so its default supplies values for
        // missing keys.
        if (map instanceof MapWithDefault) {
            return ((MapWithDefault) map).getOrImplicit(key);
        } else {
            Object value = map.get(key);
            // containsKey is consulted only after a null result, so a key mapped to null returns
            // null instead of throwing.
            if (value == null && !map.containsKey(key)) {
                String message = "Key " + key + " is missing in the map.";
                throw new NoSuchElementException(message);
            } else {
                return value;
            }
        }
    }
}
