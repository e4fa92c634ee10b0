package unnamed;

/**
 * A resource provider that provides labels.
 */
public final class LabelResourceProvider implements ValueSource {
    /**
     * Always returns the same label string resource id.
     */
    @Override
    public int getValue() {
        return StringRes.LABEL_RES_ID;
    }
}
