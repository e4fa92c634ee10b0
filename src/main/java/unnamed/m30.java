package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shrunk name of kotlin.collections.CollectionsKt's one-element listOf (e).
 */
public final class m30 {
    private m30() {
    }

    public static <T> List<T> e(T element) {
        return CollectionsKt.listOf(element);
    }
}
