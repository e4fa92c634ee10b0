/*
 * ValueSource that always returns the value of StringRes.defaultTitle.
 */
package unnamed;

public final class ConstantValueProvider implements ValueSource {
    @Override
    public int getValue() {
        return StringRes.defaultTitle;
    }
}
