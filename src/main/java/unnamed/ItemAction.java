package unnamed;

/**
 * An action the user may take on one list item, run later (for example from a dialog button).
 */
public abstract class ItemAction implements Runnable {
    public final Object item;

    public ItemAction(Object item) {
        this.item = item;
    }

    public abstract void onItem(Object item);

    @Override
    public void run() {
        onItem(this.item);
    }
}
