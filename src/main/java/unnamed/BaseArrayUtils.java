package unnamed;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * Array helpers that ArrayUtils inherits.
 */
public abstract class BaseArrayUtils {
    public static int binarySearch(double[] array, int fromIndex, int toIndex, double key) {
        return Arrays.binarySearch(array, fromIndex, toIndex, key);
    }

    /**
     * Index of the last element of array[fromIndex..toIndex] (both included, sorted ascending)
     * that is not above value; fromIndex - 1 when there is none.
     */
    public static int floorIndex(double[] array, int fromIndex, int toIndex, double value) {
        int low = fromIndex;
        int high = toIndex;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return high;
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
