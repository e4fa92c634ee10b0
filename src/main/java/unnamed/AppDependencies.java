package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What the trading provider and account services need from the application.
 */
public interface AppDependencies {
    ChartSettings2 getSettings();

    Executor getExecutor();

    Context getContext();

    String getBaseUrl();

    String getSymbol();

    String getAppKey();

    TradeBoardRepository getRepository();
}
