package unnamed;

/**
 * Values stored for price fields whose text is not a number.
 */
public final class NumberConstants {
    /** Not a number, so readers treat the field like a missing one. */
    public static final Double INVALID_DOUBLE = Double.valueOf(Double.NaN);

    private NumberConstants() {
    }
}
