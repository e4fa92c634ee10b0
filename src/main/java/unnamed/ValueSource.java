package unnamed;

/**
 * A text of a form field (an error or a label) given as a string resource id.
 */
public interface ValueSource {
    int getValue();
}
