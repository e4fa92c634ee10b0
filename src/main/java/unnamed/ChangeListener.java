package unnamed;

public interface ChangeListener {

	/**
	 * Called with the quote item that has changed.
	 */
	public void onChanged(QuoteItem item);

	/**
	 * Called when an edited value changed; listeners that only follow quote items ignore it.
	 */
	default void onChanged() {
	}
}
