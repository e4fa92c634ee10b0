/*
 * Background task for a pair of trading accounts. doInBackground reads the session id, symbol and
 * chart settings from the AppContext singleton and passes them, with both accounts and the
 * response body, to checkTrades, which subclasses implement. A true result dispatches event 16
 * with both accounts to the listener registry; false, null or cancellation dispatch nothing.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.xml.sax.SAXException;

public abstract class TradingAccountTask2 extends AbstractAsyncTask {
    public final VeldeFenTradingAccount primaryAccount;
    public final VeldeFenTradingAccount secondaryAccount;
    /**
     * Volatile so that a flag set on another thread is seen here; it is checked only once, on
     * entry.
     */
    public volatile boolean cancelled;
    
    public TradingAccountTask2(final VeldeFenTradingAccount primaryAccount, final VeldeFenTradingAccount secondaryAccount) {
        this.primaryAccount = primaryAccount;
        this.secondaryAccount = secondaryAccount;
    }
    
    @Override
    public final Boolean doInBackground(final ResponseBody body) throws IOException, JSONException, SAXException {
        if (this.cancelled) {
            return Boolean.valueOf(false);
        }
        final AppContext appContext = AppContext.getInstance();
        final ChartSettings2 twoColorSettings = appContext.getChartSettings();
        final boolean shouldDisableCrosshair = twoColorSettings.isCrosshairEnabled();
        final String session = appContext.getUserAccount().getSessionId();
        final String dataProvider = appContext.getConfig().getSymbol();
        final boolean chartUp = twoColorSettings.isEditable();
        final boolean useDefaultChartTheme = twoColorSettings.isDarkTheme();
        // Flags go in the order crosshair enabled, editable, dark theme, matching the last three
        // parameters of checkTrades.
        final Boolean success = this.checkTrades(body, this.primaryAccount, this.secondaryAccount, session, dataProvider, shouldDisableCrosshair, chartUp, useDefaultChartTheme);
        // Null counts as failure here but is still returned to the caller as null.
        if (success != null && success) {
            ListenerRegistry2.getInstance().dispatchEvent(16, this.primaryAccount, this.secondaryAccount);
        }
        return success;
    }
    
    public final VeldeFenTradingAccount getSecondaryAccount() {
        return this.secondaryAccount;
    }
    
    public abstract Boolean checkTrades(final ResponseBody p0, final VeldeFenTradingAccount p1, final VeldeFenTradingAccount p2, final String p3, final String p4, final boolean p5, final boolean p6, final boolean p7) throws IOException, JSONException, SAXException;
}
