/*
 * Static Java entry points that forward char helpers to Kotlin's CharsKt: the whitespace test,
 * locale-aware titlecase and checkRadix under the name a.
 */
package unnamed;

import java.util.Locale;

import kotlin.text.CharsKt;

/**
 * Hands char helpers on to kotlin.text.CharsKt (a is checkRadix).
 */
public final class CharPredicates {
    private CharPredicates() {
    }

    public static int a(int radix) {
        return CharsKt.checkRadix(radix);
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static String titlecase(char c, Locale locale) {
        return CharsKt.titlecase(c, locale);
    }
}
