/*
 * Builds deep string forms of object arrays and compares them deeply. Nested object arrays are
 * handled by recursion, and primitive arrays go through Arrays.toString or Arrays.equals. The
 * unsigned-array wrapper types are unpacked to their backing arrays and passed to PrimitiveArrays
 * helpers. contentDeepToString threads one shared path list through appendDeep so that an array
 * nested inside itself prints as "[...]" instead of recursing forever.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils extends BaseArrayUtils {
    /**
     * A null array gives the text "null" rather than throwing. Otherwise the builder reserves
     * about five characters per element plus two for the brackets. With the cap, 429496729 * 5 + 2
     * = 2147483647, which is exactly Integer.MAX_VALUE.
     */
    public static <T> String contentDeepToString(T[] tArr) {
        if (tArr == null) {
            return "null";
        }
        // the length is capped so that the capacity cannot overflow
        StringBuilder sb = new StringBuilder(MapSizing.coerceAtMost(tArr.length, 429496729) * 5 + 2);
        // The fresh list holds the arrays on the current nesting path. It starts empty for each
        // top-level call.
        appendDeep(tArr, sb, new ArrayList());
        return sb.toString();
    }

    /**
     * Appends "[a, b, ...]" for tArr to sb. The list must hold exactly the arrays that enclose
     * tArr on the current path, and every call restores the list to that state on return.
     */
    public static final <T> void appendDeep(T[] tArr, StringBuilder sb, List<Object[]> list) {
        // List.contains uses equals, which is identity for arrays. So only the same array instance
        // counts as a cycle. For example, with a = new Object[1] and a[0] = a, the result is
        // "[[...]]".
        if (list.contains(tArr)) {
            sb.append("[...]");
            return;
        }
        // The array is pushed before its elements are visited, so any element that leads back to
        // it is caught by the check above.
        list.add(tArr);
        sb.append('[');
        int length = tArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            // A separator goes before every element except the first, so an empty array prints as
            // "[]".
            if (i2 != 0) {
                sb.append(", ");
            }
            T t2 = tArr[i2];
            if (t2 == null) {
                sb.append("null");
            } else if (t2 instanceof Object[]) {
                appendDeep((Object[]) t2, sb, list);
            } else if (t2 instanceof byte[]) {
                // Primitive arrays are rendered with Arrays.toString, for example an int[] {1, 2}
                // becomes "[1, 2]". They cannot hold references, so they need no cycle tracking.
                String arrays = Arrays.toString((byte[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays, "toString(...)");
                sb.append(arrays);
            } else if (t2 instanceof short[]) {
                String arrays2 = Arrays.toString((short[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays2, "toString(...)");
                sb.append(arrays2);
            } else if (t2 instanceof int[]) {
                String arrays3 = Arrays.toString((int[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays3, "toString(...)");
                sb.append(arrays3);
            } else if (t2 instanceof long[]) {
                String arrays4 = Arrays.toString((long[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays4, "toString(...)");
                sb.append(arrays4);
            } else if (t2 instanceof float[]) {
                String arrays5 = Arrays.toString((float[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays5, "toString(...)");
                sb.append(arrays5);
            } else if (t2 instanceof double[]) {
                String arrays6 = Arrays.toString((double[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays6, "toString(...)");
                sb.append(arrays6);
            } else if (t2 instanceof char[]) {
                String arrays7 = Arrays.toString((char[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays7, "toString(...)");
                sb.append(arrays7);
            } else if (t2 instanceof boolean[]) {
                String arrays8 = Arrays.toString((boolean[]) t2);
                Intrinsics.checkNotNullExpressionValue(arrays8, "toString(...)");
                sb.append(arrays8);
            } else if (t2 instanceof UByteArray) {
                // The unsigned wrappers are unwrapped to their backing arrays and formatted by
                // PrimitiveArrays.
                sb.append(PrimitiveArrays.byteArrayToString(((UByteArray) t2).q()));
            } else if (t2 instanceof UShortArrayCollection) {
                sb.append(PrimitiveArrays.shortArrayToString(((UShortArrayCollection) t2).getStorage()));
            } else if (t2 instanceof UIntArrayCollection) {
                sb.append(PrimitiveArrays.intArrayToString(((UIntArrayCollection) t2).getStorage()));
            } else if (t2 instanceof ULongArray) {
                sb.append(PrimitiveArrays.longArrayToString(((ULongArray) t2).getStorage()));
            } else {
                // Any other element falls back to its own toString.
                sb.append(t2.toString());
            }
        }
        sb.append(']');
        // Popping this array after its elements means that only nesting counts as a cycle. A
        // sibling repeat prints in full: with x = {1}, the array {x, x} prints "[[1], [1]]".
        list.remove(Lists.lastIndex(list));
    }

    /**
     * Returns true for the same reference or for two nulls. It returns false when exactly one side
     * is null or the lengths differ. Otherwise elements are compared position by position, and two
     * empty arrays count as equal.
     */
    public static <T> boolean contentDeepEquals(T[] tArr, T[] tArr2) {
        if (tArr == tArr2) {
            return true;
        }
        if (tArr != null && tArr2 != null && tArr.length == tArr2.length) {
            int length2 = tArr.length;
            for (int i2 = 0; i2 < length2; i2++) {
                T t2 = tArr[i2];
                T t3 = tArr2[i2];
                // Identical elements, including two nulls, need no further checks. A single null
                // against a non-null is a mismatch.
                if (t2 != t3) {
                    if (t2 == null || t3 == null) {
                        return false;
                    }
                    // Each branch applies only when both elements are arrays of the same kind.
                    // Mixed kinds such as int[] {1} and long[] {1} fall through to the final
                    // equals check, which is false for arrays.
                    if ((t2 instanceof Object[]) && (t3 instanceof Object[])) {
                        if (!contentDeepEquals((Object[]) t2, (Object[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof byte[]) && (t3 instanceof byte[])) {
                        if (!Arrays.equals((byte[]) t2, (byte[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof short[]) && (t3 instanceof short[])) {
                        if (!Arrays.equals((short[]) t2, (short[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof int[]) && (t3 instanceof int[])) {
                        if (!Arrays.equals((int[]) t2, (int[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof long[]) && (t3 instanceof long[])) {
                        if (!Arrays.equals((long[]) t2, (long[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof float[]) && (t3 instanceof float[])) {
                        if (!Arrays.equals((float[]) t2, (float[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof double[]) && (t3 instanceof double[])) {
                        if (!Arrays.equals((double[]) t2, (double[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof char[]) && (t3 instanceof char[])) {
                        if (!Arrays.equals((char[]) t2, (char[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof boolean[]) && (t3 instanceof boolean[])) {
                        if (!Arrays.equals((boolean[]) t2, (boolean[]) t3)) {
                            return false;
                        }
                    } else if ((t2 instanceof UByteArray) && (t3 instanceof UByteArray)) {
                        // Unsigned wrappers are compared by their backing arrays through the
                        // PrimitiveArrays helpers.
                        if (!PrimitiveArrays.byteArraysEqual(((UByteArray) t2).q(), ((UByteArray) t3).q())) {
                            return false;
                        }
                    } else if ((t2 instanceof UShortArrayCollection) && (t3 instanceof UShortArrayCollection)) {
                        if (!PrimitiveArrays.shortArraysEqual(((UShortArrayCollection) t2).getStorage(), ((UShortArrayCollection) t3).getStorage())) {
                            return false;
                        }
                    } else if ((t2 instanceof UIntArrayCollection) && (t3 instanceof UIntArrayCollection)) {
                        if (!PrimitiveArrays.intArraysEqual(((UIntArrayCollection) t2).getStorage(), ((UIntArrayCollection) t3).getStorage())) {
                            return false;
                        }
                    } else if ((t2 instanceof ULongArray) && (t3 instanceof ULongArray)) {
                        if (!PrimitiveArrays.longArraysEqual(((ULongArray) t2).getStorage(), ((ULongArray) t3).getStorage())) {
                            return false;
                        }
                    } else if (!Intrinsics.areEqual(t2, t3)) {
                        return false;
                    }
                }
            }
            // Reached only when every position has matched.
            return true;
        }
        return false;
    }
}
