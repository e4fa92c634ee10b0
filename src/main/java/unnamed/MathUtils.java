package unnamed;

import kotlin.ranges.RangesKt;

/**
 * Hands range helpers on to kotlin.ranges.RangesKt (atLeast is coerceAtLeast).
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int atLeast(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    /** amount held to 0..maximum. */
    public static double clampAmount(double amount, double maximum) {
        return Math.max(0.0, Math.min(amount, maximum));
    }
}
