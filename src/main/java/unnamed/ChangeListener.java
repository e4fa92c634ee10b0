package unnamed;

public interface ChangeListener {

	/**
	 * Called with the quote item that has changed.
	 */
	public void onChanged(QuoteItem item);
}
