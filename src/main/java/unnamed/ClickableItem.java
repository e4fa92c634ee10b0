/*
 * A menu entry that acts as its own click listener and hands the payload fixed at construction to
 * a subclass hook on every click.
 */
package unnamed;

import android.view.View;

public abstract class ClickableItem<T> extends MenuItem implements View.OnClickListener {
	
	public final T payload;
	public ClickableItem(String label, boolean isEnable, T payload) {
		super(label, null, false, isEnable);
		this.payload = payload;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return this;
	}
	
	@Override
	public final void onClick(View view) {
		onItemClick(payload);
	}

	/**
	 * Runs on each click with the payload given to the constructor.
	 */
	public abstract void onItemClick(T payload);

}
