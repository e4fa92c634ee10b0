package unnamed;

/**
 * The message of an email field whose text is not an email address.
 */
public final class InvalidEmailError implements ValueSource {
    @Override
    public int getValue() {
        return StringRes.EMAIL_INVALID;
    }
}
