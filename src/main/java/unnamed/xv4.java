package unnamed;

import kotlin.text.StringsKt;

/**
 * Shrunk name of kotlin.text.StringsKt's equals(String, String, ignoreCase) (F).
 */
public final class xv4 {
    private xv4() {
    }

    public static boolean F(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
