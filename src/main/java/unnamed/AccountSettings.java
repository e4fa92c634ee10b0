/*
 * Exposes context, executor, symbol, repository, base URL and chart settings, and by default reads
 * the broker profile from the application's static instance configuration.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public interface AccountSettings {

    Context getContext();

    Executor getExecutor();

    String getSymbol();

    TradeBoardRepository getRepository();

    String getBaseUrl();

    ChartSettings2 getSettings();

    /** The broker of the app's configuration. */
    default BrokerProfile getBrokerConfig() {
        return com.veldefen.ui.AbstractBaseApplication.instance.getAppConfig().getBrokerProfile();
    }
}
