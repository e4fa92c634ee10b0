/*
 * Static clamping helpers for int and float plus a builder for half-open int ranges, each one call
 * into kotlin.ranges with no state kept.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Hands range helpers on to kotlin.ranges.RangesKt: max, atLeast and newCapacity are
 * coerceAtLeast; createRange is until.
 */
public final class MapSizing {
    private MapSizing() {
    }

    public static int max(int value, int minimumValue) {
        // Gives the larger of the two values: max(3, 10) is 10 and max(12, 10) is 12.
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int atLeast(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int newCapacity(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static IntRange createRange(int start, int endExclusive) {
        // The range runs from start up to endExclusive minus one: createRange(2, 5) holds 2, 3 and
        // 4, and equal bounds give an empty range.
        return RangesKt.until(start, endExclusive);
    }
}
