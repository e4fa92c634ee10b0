package unnamed;

/**
 * Text shown in place of a value that is absent.
 */
public abstract class TextConstants {
    public static final String NO_VALUE = "-";
}
