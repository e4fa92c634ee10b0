package unnamed;

/**
 * Matches upper-case chars.
 */
public class UpperCaseChecker extends CharPredicate {
    /**
     * Uses Character.isUpperCase, so upper-case letters of any script match.
     */
    @Override public boolean isUpperCase(char c) {
        return Character.isUpperCase(c);
    }
}
