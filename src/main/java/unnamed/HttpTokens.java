/*
 * Quotes and checks strings used as HTTP-style header values. needsQuoting decides whether a raw
 * value must be wrapped, and it treats empty strings and strings already in valid quoted form
 * specially. appendQuoted produces the wrapped form with backslash escapes, which isQuotedString
 * then accepts.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class HttpTokens {
    /**
     * Separator characters: one anywhere in an unquoted value forces quoting.
     */
    public static final Set TOKEN_SEPARATORS = SetsKt.setOf(new Character[]{'(', ')', '<', '>', '@', ',', ';', ':', '\\', '\"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r'});

    public static final String quote(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        StringBuilder sb = new StringBuilder();
        appendQuoted(str, sb);
        return sb.toString();
    }

    public static final boolean needsQuotes(String str) {
        return needsQuoting(str);
    }

    public static final void appendQuoted(String str, StringBuilder sb) {
        sb.append("\"");
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            // Tab, newline, carriage return, double quote and backslash become two-character
            // escapes, so a"b turns into "a\"b" once the outer quotes are added.
            if (cCharAt != '\t') {
                if (cCharAt != '\n') {
                    if (cCharAt != '\r') {
                        if (cCharAt != '\"') {
                            if (cCharAt != '\\') {
                                sb.append(cCharAt);
                            } else {
                                sb.append("\\\\");
                            }
                        } else {
                            sb.append("\\\"");
                        }
                    } else {
                        sb.append("\\r");
                    }
                } else {
                    sb.append("\\n");
                }
            } else {
                sb.append("\\t");
            }
        }
        sb.append("\"");
    }

    public static final boolean isQuotedString(String str) {
        if (str.length() < 2) {
            return false;
        }
        // Both ends must be quotes. Each inner quote, found by scanning forward from i, must
        // follow an odd run of backslashes, so "a\"b" passes and "a"b" fails.
        if (StringsKt.first(str) == '\"' && StringsKt.last(str) == '\"') {
            int i = 1;
            while (true) {
                int quoteIndex = StringsKt.indexOf(str, '\"', i, false);
                if (quoteIndex == StringsKt.getLastIndex(str)) {
                    return true;
                }
                // an inner quote is only allowed when escaped by an odd number of backslashes
                int i2 = 0;
                // The backwards walk always stops by index 0, which holds a quote, so it cannot
                // run off the string.
                for (int i3 = quoteIndex - 1; str.charAt(i3) == '\\'; i3--) {
                    i2++;
                }
                if (i2 % 2 == 0) {
                    return false;
                }
                i = quoteIndex + 1;
                if (i >= str.length()) {
                    break;
                }
            }
            return true;
        }
        return false;
    }

    public static final boolean needsQuoting(String str) {
        // An empty value needs quotes, giving "" when quoted, and an already quoted value is left
        // as it is.
        if (str.length() == 0) {
            return true;
        }
        if (isQuotedString(str)) {
            return false;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (TOKEN_SEPARATORS.contains(Character.valueOf(str.charAt(i)))) {
                return true;
            }
        }
        return false;
    }
}
