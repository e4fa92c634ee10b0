/*
 * Static helpers for double and Object arrays: a range-limited binary search, bounds checks, range
 * copies that pad past the source end, a scan for the index nearest a target, and removal of
 * matching elements or nulls. copyOf delegates to the double copyOfRange with start 0, and the
 * search validates its range through checkRange before reading the array.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class ArrayUtils2 {
    /**
     * Searches a[fromIndex, toIndex), which must be ascending, and returns the matching index, or
     * ~insertionPoint when the key is absent. Example: {1.0, 3.0, 5.0} with key 4.0 ends with low
     * 2 and returns -3.
     */
    public static int binarySearch(double[] a, int fromIndex, int toIndex,
                                   double key) {
        checkRange(fromIndex, toIndex, a.length);
        int low = fromIndex;
        int high = toIndex - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            double midVal = a[mid];

            if (midVal < key) {
                // Double values are weird; ensure that we move forward.
                low = mid + 1;
            } else if (midVal > key) {
                // Double values are weird; ensure that we move backward.
                high = mid - 1;
            } else {
                // Handle the special cases of -0.0 and NaN.
                if (midVal != 0.0 && key == midVal) {
                    return mid;
                }

                // One of the two values is zero or NaN.
                long midBits = Double.doubleToLongBits(midVal);
                long keyBits = Double.doubleToLongBits(key);

                if (midBits < keyBits) {
                    low = mid + 1;
                } else if (midBits > keyBits) {
                    high = mid - 1;
                } else {
                    return mid;
                }
            }
        }

        return ~low;
    }

    /**
     * An inverted range throws IllegalArgumentException before bounds are checked, so start 5 with
     * end 2 reports the inversion even when both values are out of bounds.
     */
    public static void checkRange(int start, int end, int size) {
        if (start > end) throw new IllegalArgumentException();
        if (start < 0 || end > size) throw new ArrayIndexOutOfBoundsException();
    }

    public static double[] copyOf(double[] original, int newLength) {
        if (newLength < 0) throw new NegativeArraySizeException(Integer.toString(newLength));
        return copyOfRange(original, 0, newLength);
    }

    public static double[] copyOfRange(double[] original, int start, int end) {
        if (start > end) throw new IllegalArgumentException();
        int originalLength = original.length;
        if (start < 0 || start > originalLength) throw new ArrayIndexOutOfBoundsException();
        // end may pass the source length; only the overlap is copied and the remaining slots keep
        // 0.0. Example: length 3, start 1, end 5 gives a 4-element result with two copied values
        // and two zeros.
        int resultLength = end - start;
        int copyLength = Math.min(resultLength, originalLength - start);
        double[] result = new double[resultLength];
        System.arraycopy(original, start, result, 0, copyLength);
        return result;
    }

    public static Object[] copyOfRange(Object[] original, int start, int end) {
        int originalLength = original.length;
        if (start > end) {
            throw new IllegalArgumentException();
        }
        if (start < 0 || start > originalLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int resultLength = end - start;
        int copyLength = Math.min(resultLength, originalLength - start);
        // Using the source's component type keeps a String[] input a String[]; padding slots stay
        // null.
        Object[] result = (Object[])Array.newInstance(
                original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, start, result, 0, copyLength);
        return result;
    }

    /**
     * Walks from end, inclusive, down to start and stops at the first value not above target.
     * Returns -1 for a null array or when every value in the range exceeds target.
     */
    public static int floorIndex(double[] values, int start, int end, double target) {
        if (values == null) {
            return -1;
        }
        int i = end;
        for (; i >= start; i--) {
            double j = values[i];
            if (j > target) {
                continue;
            }
            if (j < target) {
                if (i != end) {
                    // Step to the next index unless the current value is strictly closer.
                    double next = values[i + 1];
                    // Example: values {1, 3}, target 2.5, stopping at index 0; 1.5 is not less
                    // than 0.5, so index 1 is returned. A tie also moves forward.
                    if (!(target - j < next - target)) {
                        i++;
                    }
                }
            }
            return i;
        }
        return -1;
    }

    public static Object[] removeAll(Object[] arr, Object element)
    {
        List<Object> list = new ArrayList<Object>();
        Class clazz = null;
        // ObjectsCompat.equals is null-safe, so element may be null to strip nulls.
        for (Object o : arr) {
            if (!ObjectsCompat.equals(o, element)) {
                list.add(o);
                if (clazz == null && o != null) {
                    clazz = o.getClass();
                }
            }
        }
        // The result's array type comes from the first kept non-null element, falling back to
        // arr's component type; removing null from an Object[] {"a", null} yields a String[].
        if (clazz == null) {
            clazz = arr.getClass().getComponentType();
        }
        return list.toArray((Object[]) Array.newInstance(clazz, list.size()));
    }

    /**
     * Removes every null and returns true only if the collection changed.
     */
    public static boolean removeNulls(Collection collection) {
        return collection.removeAll(Collections.singleton(null));
    }
}
