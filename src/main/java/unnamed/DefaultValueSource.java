package unnamed;

/**
 * The message of a form field without error: empty, so a field that shows its message under it
 * (the new crypto address sheet) shows nothing there.
 */
public final class DefaultValueSource implements ValueSource {
    @Override
    public int getValue() {
        return R.string.noErrorMessage;
    }
}
