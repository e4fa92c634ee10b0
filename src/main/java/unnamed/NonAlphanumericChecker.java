package unnamed;

/**
 * Met by a password with a character that is neither a letter nor a digit.
 */
public class NonAlphanumericChecker extends CharacterChecker {
    @Override
    public boolean matches(char c) {
        return !Character.isLetterOrDigit(c);
    }
}
