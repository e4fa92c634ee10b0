/*
 * Saves a trading account in the background: it reports a progress message, reads the crosshair,
 * editable and dark-theme flags, passes them with the account, broker settings and key to the
 * repository, and after a successful save dispatches event 16 carrying the account.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.xml.sax.SAXException;

public abstract class SaveAccountTask extends AbstractAsyncTask {
    public final VeldeFenTradingAccount tradingAccount;
    public final BrokerInfo accountSettings;
    public final AccountRepository accountStore;
    public final ChartSettings2 accountFlags;
    public final ListenerRegistry2 eventBus;
    public final String accountKey;

    public SaveAccountTask(VeldeFenTradingAccount tradingAccount, BrokerInfo accountSettings,
                           AccountRepository accountStore, ChartSettings2 accountFlags,
                           ListenerRegistry2 eventBus, String accountKey) {
        this.tradingAccount = tradingAccount;
        this.accountSettings = accountSettings;
        this.accountStore = accountStore;
        this.accountFlags = accountFlags;
        this.eventBus = eventBus;
        this.accountKey = accountKey;
    }

    @Override
    public final Boolean doInBackground(ResponseBody response) throws IOException, JSONException, SAXException{
        publishProgress(StringRes.saving_trading_account);
        // Flags are read when the task runs, not when it is constructed, so changes made in
        // between are the ones saved.
        boolean crosshair = accountFlags.isCrosshairEnabled();
        boolean editable = accountFlags.isEditable();
        boolean dark = accountFlags.isDarkTheme();
        boolean result = accountStore.saveAccount(
                tradingAccount,
                accountSettings,
                crosshair,
                editable,
                dark,
                accountKey
        );
        if (result) {
            // Listeners are notified only when the repository reports success; a failed save
            // dispatches nothing.
            eventBus.dispatchEvent(16, null, tradingAccount);
        }
        return result;
    }

    public BrokerInfo getSettings() {
        return accountSettings;
    }

    public VeldeFenTradingAccount getTradingAccount() {
        return tradingAccount;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while saving the trading account.";
    }

}
