package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Hands collection sizing helpers on to kotlin.collections.CollectionsKt (sizeOrDefault is
 * collectionSizeOrDefault).
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** The items as a list of their own, the value of a list input of a mutation. */
    public static <T> java.util.List<T> toInputValue(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static Integer collectionSizeOrNull(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrNull(items);
    }
}
