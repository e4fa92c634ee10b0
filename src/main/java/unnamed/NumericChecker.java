package unnamed;

/**
 * Met by a password with a digit.
 */
public class NumericChecker extends CharacterChecker {
    @Override
    public boolean matches(char c) {
        return Character.isDigit(c);
    }
}
