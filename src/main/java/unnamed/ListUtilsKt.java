/*
 * Reverses the given list in place with Collections.reverse, after rejecting a null list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListUtilsKt extends ListBase {
    public static void reverseInPlace(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Collections.reverse(list);
    }
}
