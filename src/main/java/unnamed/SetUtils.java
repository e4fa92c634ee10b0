/*
 * Returns a read-only view of a non-null set; later changes to the underlying set stay visible
 * through the view.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetUtils {
    public static final <E> Set<E> unmodifiable(Set<E> $this$unmodifiable) {
        Intrinsics.checkNotNullParameter($this$unmodifiable, "<this>");
        Set<E> result = Collections.unmodifiableSet($this$unmodifiable);
        Intrinsics.checkNotNullExpressionValue(result, "unmodifiableSet(...)");
        return result;
    }
}
