package unnamed;

/**
 * Told when the user cancels.
 */
public interface CancelListener {
    public void onCancel();
}
