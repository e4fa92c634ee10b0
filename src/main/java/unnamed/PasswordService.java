/*
 * Declares the contract for account password handling: checking and changing passwords, reading
 * account and lock state, and turning biometric unlock on or off with a password. All behaviour
 * comes from implementers.
 */
package unnamed;

public interface PasswordService {

    boolean changePassword(String oldPassword, String newPassword);

    String getHint(String username);

    String getToken(String password);

    String getUsername();

    boolean hasPassword();

    boolean isEmailRegistered(String email);

    boolean isLocked();

    boolean isValid(String password);

    boolean setBiometricEnabled(boolean enabled, String password);

    boolean verifyPassword(String username, String password);
}
