package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shrunk name of kotlin.collections.CollectionsKt: n is emptyList, q is listOf.
 */
public final class n30 {
    private n30() {
    }

    public static <T> List<T> n() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> q(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
