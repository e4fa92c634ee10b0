/*
 * Character test that accepts upper-case letters.
 */
package unnamed;

/**
 * Matches upper-case chars.
 */
public class UpperCaseChecker extends CharacterChecker {
    @Override public boolean matches(char c) {
        return Character.isUpperCase(c);
    }
}
