package unnamed;

/**
 * The message of a password confirmation field that differs from the password.
 */
public final class PasswordMismatchError implements ValueSource {
    @Override
    public int getValue() {
        return StringRes.PASSWORDS_MISMATCH;
    }
}
