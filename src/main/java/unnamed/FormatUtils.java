package unnamed;

import java.text.NumberFormat;

/**
 * Number formatting helpers.
 */
public final class FormatUtils {
    public static final int MAX_FRACTION_DIGITS = 10;

    private FormatUtils() {
    }

    /**
     * Widens the format's fraction digits so that a value below 1 keeps three significant digits
     * (0.000123 needs 6); larger values and zero leave the format as it is.
     */
    public static void adjustFractionDigits(double value, NumberFormat format) {
        double abs = Math.abs(value);
        if (abs == 0 || abs >= 1 || Double.isNaN(abs) || Double.isInfinite(abs)) {
            return;
        }
        int digits = Math.min(MAX_FRACTION_DIGITS, (int) Math.ceil(-Math.log10(abs)) + 2);
        if (digits > format.getMaximumFractionDigits()) {
            format.setMaximumFractionDigits(digits);
        }
    }
}
