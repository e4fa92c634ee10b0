package unnamed;

/**
 * Answers the action button of a message dialog; true when the action was handled.
 */
public interface DialogCallback {
    boolean onAction(DialogRequest request);
}
