package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Shrunk name of kotlin.collections.SetsKt's emptySet (f).
 */
public final class yo4 {
    private yo4() {
    }

    public static <T> Set<T> f() {
        return SetsKt.emptySet();
    }
}
