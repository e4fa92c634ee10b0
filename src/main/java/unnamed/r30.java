package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shrunk name of kotlin.collections.CollectionsKt (its MutableCollections part): C is sortWith.
 */
public final class r30 {
    private r30() {
    }

    public static <T> void C(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
