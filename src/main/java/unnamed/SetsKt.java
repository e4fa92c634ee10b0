/*
 * Kotlin-style set helpers that never modify their input. Each builds a new LinkedHashSet presized
 * with mapCapacity for the expected element count, so the input's iteration order is kept and
 * added elements follow it.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetsKt extends SetUtils {
    public static Set minusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // Copies every element except the first one equal to element, using null-aware equality; a
        // set holds at most one match, so the result is one smaller or the same size.
        LinkedHashSet result = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size()));
        boolean removed = false;
        for (Object element2 : set) {
            boolean z = true;
            if (!removed && Intrinsics.areEqual(element2, element)) {
                removed = true;
                z = false;
            }
            if (z) {
                result.add(element2);
            }
        }
        return result;
    }

    public static Set plus(Set set, Iterable elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Number size = CollectionUtils2.collectionSizeOrNull(elements);
        // When elements reports a size, capacity targets set size plus that size, e.g. 3 + 2 = 5;
        // for an iterable of unknown size it guesses twice the set size. Duplicates from elements
        // are dropped by the set.
        Set result = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(size != null ? set.size() + size.intValue() : set.size() * 2));
        result.addAll((Collection) set);
        CollectionsKt.addAll(result, elements);
        return result;
    }

    public static Set plusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // Adding an element that is already present leaves the copy at the original size.
        LinkedHashSet result = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size() + 1));
        result.addAll((Collection) set);
        result.add(element);
        return result;
    }
}
