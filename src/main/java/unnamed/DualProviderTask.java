/*
 * An async task that carries a primary and a secondary trading provider and hands both to the
 * subclass's runWithProviders in the background step. After that call returns, the listeners in
 * ListenerRegistry2 are notified with code 32; if it throws IOException, that notification is
 * skipped.
 */
package unnamed;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

public abstract class DualProviderTask extends AbstractAsyncTask {
	public final TradingProvider primaryProvider;
	public final TradingProvider secondaryProvider;

	public DualProviderTask(TradingProvider primaryProvider, TradingProvider secondaryProvider) {
		this.primaryProvider = primaryProvider;
		this.secondaryProvider = secondaryProvider;
	}

	public abstract Object runWithProviders(MarketDataContext data, TradingProvider primaryProvider, TradingProvider secondaryProvider) throws IOException;

	public final TradingProvider getPrimaryProvider() {
		return primaryProvider;
	}

	public final TradingProvider getSecondaryProvider() {
		return secondaryProvider;
	}

	@Override
	public final Object doInBackground(ResponseBody data) throws IOException {
		Object res = runWithProviders(data, primaryProvider, secondaryProvider);
		ListenerRegistry2.getInstance().notifyListeners(32);
		return res;
	}
}
