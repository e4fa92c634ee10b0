package unnamed;

/**
 * Met by a password with a lower-case.
 */
public class LowerCaseChecker extends CharacterChecker {
    @Override
    public boolean matches(char c) {
        return Character.isLowerCase(c);
    }
}
