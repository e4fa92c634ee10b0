package unnamed;

import android.graphics.Color;

/**
 * Conversions between colour ints and the bare hex texts of the configuration documents.
 */
public final class ColorUtils {

    /**
     * Parses bare hex digits, RRGGBB or AARRGGBB, as written by toHexArgb and toHexRgb.
     */
    public static int parseHexColor(String hex) {
        return Color.parseColor("#" + hex);
    }

    /**
     * Parses bare RRGGBBAA digits, as written by toRgbaHex; RRGGBB gives an opaque colour.
     */
    public static int parseArgb(String rgba) {
        long value = Long.parseLong(rgba, 16);
        if (rgba.length() == 6) {
            return (int) value | 0xFF000000;
        }
        return (int) ((value >>> 8) | ((value & 0xFF) << 24));
    }

    public static String toHexArgb(int color) {
        return String.format("%08X", color);
    }

    public static String toHexRgb(int color) {
        return String.format("%06X", color & 0xFFFFFF);
    }

    public static String toRgbaHex(int color) {
        return String.format("%06X%02X", color & 0xFFFFFF, Color.alpha(color));
    }

    public static String toHex(int color) {
        return toHexArgb(color);
    }

    /**
     * CSS colour (#RRGGBB) for HTML pages; the alpha is dropped.
     */
    public static String toHashHex(int color) {
        return "#" + toHexRgb(color);
    }

    /**
     * CSS colour (#RRGGBB) from bare RRGGBB or AARRGGBB digits.
     */
    public static String toHashHex(String hex) {
        return toHashHex(parseHexColor(hex));
    }

    public static int setAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Adds amount to each of the red, green and blue parts, kept within 0..255; alpha is kept.
     */
    public static int adjustBrightness(int color, int amount) {
        return Color.argb(Color.alpha(color),
                Math.max(0, Math.min(255, Color.red(color) + amount)),
                Math.max(0, Math.min(255, Color.green(color) + amount)),
                Math.max(0, Math.min(255, Color.blue(color) + amount)));
    }

    public static boolean isDark(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }
}
