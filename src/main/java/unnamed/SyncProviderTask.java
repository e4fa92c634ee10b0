package unnamed;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * Brings a trading provider's installed package in line with the provider (installs it or
 * upgrades it to the provider's version) in the background. The messages name the provider.
 */
public abstract class SyncProviderTask extends AbstractAsyncTask {
    public final AbstractBaseApplication app;
    public final TradingProvider provider;

    public SyncProviderTask(AbstractBaseApplication app, TradingProvider provider) {
        this.app = app;
        this.provider = provider;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while syncing the trading provider.";
    }

    @Override
    public Void doInBackground(ResponseBody body) throws Exception {
        this.app.getAppSession().getTradingSession().getProviderRegistry().updateProvider(this.provider);
        return null;
    }

    public TradingProvider getProvider() {
        return this.provider;
    }

    public String getFailureMessage() {
        return this.app.getString(R.string.net_update_connection_failure_dock, this.provider.getDisplayName());
    }

    public String getSuccessMessage() {
        return this.app.getString(R.string.net_synced, this.provider.getDisplayName());
    }
}
