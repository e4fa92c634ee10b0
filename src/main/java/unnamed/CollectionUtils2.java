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

    public static Integer collectionSizeOrNull(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrNull(items);
    }
}
