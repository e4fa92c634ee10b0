/*
 * Always returns the same resource id, StringRes.valueLabel.
 */
package unnamed;

public final class FixedValueProvider implements ValueSource {
    @Override
    public int getValue() {
        return StringRes.valueLabel;
    }
}
