package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Shrunk name of kotlin.collections.CollectionsKt: m0 is first, o0 firstOrNull, j0 toList, b1
 * toMutableSet, v0 joinToString with default arguments (a set bit of mask takes the default: 1
 * separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform).
 */
public final class v30 {
    private v30() {
    }

    public static <T> T m0(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T o0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> j0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> Set<T> b1(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static <T> String v0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int mask, Object unused) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
