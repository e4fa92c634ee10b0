package unnamed;

/**
 * Checks a password against one rule of a password policy.
 */
public interface PasswordChecker {
    boolean check(String password);
}
