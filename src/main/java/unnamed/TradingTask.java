/*
 * Abstract base for asynchronous trading work that holds a trading account, a user account store
 * and an Android context for subclasses. The constructor stores them as given, unchecked, in
 * public mutable fields.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

public abstract class TradingTask extends AbstractAsyncTask {
	public VeldeFenTradingAccount account;
	public UserAccount store;
	public Context context;

	public TradingTask(VeldeFenTradingAccount account, UserAccount store, Context context) {
		this.account = account;
		this.store = store;
		this.context = context;
	}

}
