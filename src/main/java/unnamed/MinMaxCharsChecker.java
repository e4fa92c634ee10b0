package unnamed;

/**
 * Met by a password whose length lies between the minimum and the maximum, both included.
 */
public class MinMaxCharsChecker implements PasswordChecker {
    public final short min;
    public final short max;

    public MinMaxCharsChecker(Short min, Short max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean check(String password) {
        return password.length() >= min && password.length() <= max;
    }
}
