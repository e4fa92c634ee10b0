package unnamed;

import com.veldefen.ui.BaseApplication;

/**
 * The exchange app's login from stored credentials: the trading login as it is.
 */
public class AppLoginHandler extends TradingLoginHandler {
    public AppLoginHandler(BaseApplication application, boolean interactive, boolean requireLogin, TradingOrderState settings) {
        super(application, interactive, requireLogin, settings);
    }
}
