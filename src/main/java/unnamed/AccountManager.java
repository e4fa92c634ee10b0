/*
 * Declares account operations: login state and login, password and credential changes, role
 * checks, MFA secret creation and a token getter.
 */
package unnamed;

public interface AccountManager {
    boolean isEnabled();

    boolean isLoggedIn();

    boolean login(String userName, String pwd);

    boolean changePassword(String pwd, String newPwd);

    boolean setCredentials(boolean isClear, String userName, String pwd);

    boolean hasRole(String role);

    MfaSecret createMfaSecret();

    String getToken2();
}
