/*
 * Gives an Iterable's size if it is a Collection, else the given default, through CollectionsKt.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Shrunk name of kotlin.collections.CollectionsKt's collectionSizeOrDefault (y).
 */
public final class o30 {
    private o30() {
    }

    public static int y(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
