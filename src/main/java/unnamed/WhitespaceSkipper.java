/*
 * Moves index forward past tabs and characters that CharPredicates.isWhitespace accepts, stopping
 * at end or at the first other character.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class WhitespaceSkipper {

    public static final int skipSpacesAndTabs(TextSource text, int index, int end) {
        Intrinsics.checkNotNullParameter(text, "text");
        // An index already at or past end is returned unchanged.
        while (index < end) {
            char charAt = text.charAt(index);
            if (!CharPredicates.isWhitespace(charAt) && charAt != '\t') {
                break;
            }
            index++;
        }
        return index;
    }
}
