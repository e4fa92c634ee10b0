/*
 * Checks a proposed password against five rules and returns the localized message for the first
 * rule it breaks, or an empty string when it passes them all. The shared patterns are static, so
 * every call reuses the same compiled regexes.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class PasswordValidator {
    public static final Companion Companion = new Companion(null);
    public static final Regex uppercasePattern = new Regex("[A-Z]");
    public static final Regex lowercasePattern = new Regex("[a-z]");
    public static final Regex digitPattern = new Regex("[0-9]");
    /**
     * Anything that is not an ASCII letter or digit counts, including a space or an accented
     * letter such as é. Such a letter does not satisfy the uppercase or lowercase rule.
     */
    public static final Regex specialCharPattern = new Regex("[^a-zA-Z0-9]");

    /**
     * The caller treats an empty result as valid and any other result as text to show. The context
     * is used only to look up string resources.
     */
    public final String validate(String password, Context context) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(context, "context");
        // Length counts UTF-16 chars, so seven letters plus one emoji already reach eight.
        if (password.length() < 8) {
            String message = context.getString(R.string.touch_create_password_error_8_characters);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            return message;
        } else if (!uppercasePattern.containsMatchIn(password)) {
            String message = context.getString(R.string.touch_create_password_error_uppercase);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            return message;
        } else if (!lowercasePattern.containsMatchIn(password)) {
            String message = context.getString(R.string.touch_create_password_error_lowercase);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            return message;
        } else if (!digitPattern.containsMatchIn(password)) {
            String message = context.getString(R.string.touch_create_password_error_digit);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            return message;
        } else if (!specialCharPattern.containsMatchIn(password)) {
            String message = context.getString(R.string.touch_create_password_error_special_char);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            return message;
        } else {
            return "";
        }
    }


    /**
     * Holds no members and only gives the class a companion object to reference.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
