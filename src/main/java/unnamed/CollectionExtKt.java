/*
 * Static Java entry points that forward to Kotlin's collection functions, so Java callers pass
 * plain arguments. Each method returns whatever CollectionsKt returns. The private constructor
 * keeps the class from being instantiated.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Hands collection helpers on to kotlin.collections.CollectionsKt.
 */
public final class CollectionExtKt {
    private CollectionExtKt() {
    }

    public static <T> T first(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list, where firstOrNull below returns null.
        return CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> HashSet<T> toHashSet(Iterable<? extends T> items) {
        return CollectionsKt.toHashSet(items);
    }

    public static boolean[] toBooleanArray(Collection<Boolean> items) {
        return CollectionsKt.toBooleanArray(items);
    }

    /**
     * The call sites' form of joinToString with default arguments: each bit of mask set (1
     * separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform) takes Kotlin's default.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform,
            int mask, Object unused) {
        // For example, mask 6 with separator "-" on [1, 2] keeps "-" and uses empty prefix and
        // postfix, giving "1-2". Mask 63 takes every default and gives "1, 2". The last argument
        // is ignored.
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
