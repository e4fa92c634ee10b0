/*
 * Read-only view of names mapped to lists of strings, with default methods built on getValues and
 * entries. get returns a name's first value, or null when the name is absent or its list is empty.
 * contains checks only whether a list exists, and forEach visits each entry. The companion holds
 * one shared empty instance.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface StringValues {
    public static final Companion companion = Companion.INSTANCE;

    default boolean contains(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        // A name mapped to an empty list still counts as present.
        return getValues(str) != null;
    }

    default void forEach(Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "body");
        // Each entry's key is passed as a String and its value as a List.
        for (Map.Entry entry : (Set<Map.Entry>) entries()) {
            function2.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }

    default String get(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        List list = getValues(str);
        if (list != null) {
            // firstOrNull gives null for an empty list, so get returns null in that case too.
            return (String) CollectionsKt.firstOrNull(list);
        }
        return null;
    }

    List getValues(String str);

    /**
     * Whether names match regardless of case; implementations give it under either name.
     */
    default boolean isCaseInsensitive() {
        return isCaseSensitive();
    }

    default boolean isCaseSensitive() {
        return isCaseInsensitive();
    }

    Set names();

    Set entries();

    boolean isEmpty();

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final StringValues EmptyValues = new ListStringValues(false, null, 3, null);
    }
}
