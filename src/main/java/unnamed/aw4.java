package unnamed;

import kotlin.text.StringsKt;

/**
 * Shrunk name of kotlin.text.StringsKt: n0 is isBlank, X contains, a1 substringAfterLast, e1
 * substringBeforeLast, V startsWith. The forms with a mask and a trailing Object are default-argument calls: a
 * set bit takes the default for that argument.
 */
public final class aw4 {
    private aw4() {
    }

    public static boolean n0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean X(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean V(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String a1(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static String e1(String text, String delimiter, String missingDelimiterValue, int mask, Object unused) {
        return StringsKt.substringBeforeLast(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }
}
