package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Matches upper-case chars.
 */
public class UpperCaseChecker extends Function1 {
    /**
     * Uses Character.isUpperCase, so upper-case letters of any script match.
     */
    @Override public boolean isUpperCase(char c) {
        return Character.isUpperCase(c);
    }
}
