package unnamed;

/**
 * The user name and password kept from the last remembered login; empty when none.
 */
public final class StoredCredentials {
    public final String username;
    public final String password;

    public StoredCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
