/*
 * Holds a shared logger named okio.Okio. It also tests whether an AssertionError has a cause and a
 * message containing getsockname failed, matched case-sensitively. An error without a cause, or
 * with a null message, is never a match.
 */
package unnamed;

import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class OkioUtils {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");

    public static final boolean isAndroidGetsocknameError(AssertionError error) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        if (error.getCause() != null) {
            String message = error.getMessage();
            return message != null && StringsKt.contains(message, "getsockname failed", false);
        } else {
            return false;
        }
    }

    public static final Logger getLogger() {
        return LOGGER;
    }
}
