/*
 * Static helpers that create Kotlin ListBuilder lists, wrap single elements in lists, copy arrays
 * to a plain Object[] and null out one array slot.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListUtils {
    public static List buildList(List builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // builder must be a ListBuilder, such as one from createListBuilder; any other List fails
        // this cast.
        return ((ListBuilder) builder).build();
    }

    public static final Object[] toArrayCopy(Object[] array, boolean canReuse) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The array is returned as is only when reuse is allowed and its runtime class is exactly
        // Object[]. A String[] is always copied into a new Object[] of the same length, even with
        // canReuse set.
        if (canReuse && Intrinsics.areEqual(array.getClass(), Object[].class)) {
            return array;
        }
        Object[] copyOf = Arrays.copyOf(array, array.length, Object[].class);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }

    public static List createListBuilder() {
        return new ListBuilder();
    }

    public static List createListBuilderWithCapacity(int capacity) {
        return new ListBuilder(capacity);
    }

    public static List singletonList2(Object element) {
        List<Object> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static Object[] clearElementAt(int i, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // An index at or past the end is ignored and the array comes back unchanged, but a
        // negative index throws ArrayIndexOutOfBoundsException.
        if (i < array.length) {
            array[i] = null;
        }
        return array;
    }

    public static List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static List listOf(Object... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static List singletonList(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
