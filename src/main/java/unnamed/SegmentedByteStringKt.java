/*
 * Binary search over sorted int arrays; segment uses it to find the first entry of a
 * SegmentedByteString's U() array above a given index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.SegmentedByteString;

public abstract class SegmentedByteStringKt {
    /**
     * A miss returns -(insertion point) - 1; the >>> 1 shift avoids midpoint overflow.
     */
    public static final int binarySearch(int[] array, int value, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int high = toIndex - 1;
        while (fromIndex <= high) {
            int mid = (fromIndex + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                fromIndex = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -fromIndex - 1;
    }

    /**
     * With entries [3, 7, 10] and i = 5, the search for 6 misses and returns -2, and ~(-2) is 1.
     */
    public static final int segment(SegmentedByteString segmentedByteString, int i) {
        Intrinsics.checkNotNullParameter(segmentedByteString, "<this>");
        int index = binarySearch(segmentedByteString.U(), i + 1, 0, segmentedByteString.V().length);
        return index >= 0 ? index : ~index;
    }
}
