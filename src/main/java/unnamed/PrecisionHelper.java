package unnamed;

import java.text.NumberFormat;

/**
 * Widens a format's fraction digits for small values so that at least four significant digits
 * show (0.000123456 keeps 0.0001235); values of 1 and more keep the format's digits.
 */
public final class PrecisionHelper {
    private PrecisionHelper() {
    }

    public static void applyPrecision(double value, NumberFormat format) {
        double magnitude = Math.abs(value);
        if (magnitude == 0 || magnitude >= 1 || Double.isNaN(magnitude) || Double.isInfinite(magnitude)) {
            return;
        }
        int digits = Math.min(10, 3 - (int) Math.floor(Math.log10(magnitude)));
        if (digits > format.getMaximumFractionDigits()) {
            format.setMaximumFractionDigits(digits);
        }
    }
}
