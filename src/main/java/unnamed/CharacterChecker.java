package unnamed;

/**
 * A rule met when the password holds at least one character of a kind.
 */
public abstract class CharacterChecker implements PasswordChecker {
    public abstract boolean matches(char c);

    @Override
    public boolean check(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (matches(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
