package unnamed;

/**
 * The message of a form field without error: a field shows its message only when it has an
 * error, so this one stays hidden.
 */
public final class DefaultValueSource implements ValueSource {
    @Override
    public int getValue() {
        return StringRes.emptyValue;
    }
}
