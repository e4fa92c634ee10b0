/*
 * Trading session handler that remembers one trading account across reconnects. resolveAccount
 * reuses that account when the caller supplies none, and otherwise records the supplied one.
 * refreshAccount rebuilds the session configuration from the app session, disposes the active
 * trading session, disconnects, and starts a new session, reconnecting the remembered account when
 * forced.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.Map;

public class TradingPageHandler extends TradingSessionBase {
    public VeldeFenTradingAccount tradingAccount;


    public TradingPageHandler(AbstractBaseApplication application) {
        super(application, null);
    }

    /**
     * Decides which account to connect to.
     *
     * @return Account to connect.
     */
    @Override
    public VeldeFenTradingAccount resolveAccount(TradingSessionRegistry registry, boolean force, TradingAccountService service, VeldeFenTradingAccount account) {
        // The stored account is reused only when one exists and none is passed. Any other call,
        // including a null request with nothing stored, overwrites the stored account before the
        // superclass decides.
        if (tradingAccount != null && account == null) { // Reuse the previously resolved account
            service.getAccountRegistry().setCurrentAccount(tradingAccount);
            return tradingAccount;
        } else {
            tradingAccount = account;
            return super.resolveAccount(registry, force, service, account);
        }
    }

    /** The workspace configuration of the item: the one stored for its broker, else the bundled one. */
    public final WorkspaceController createWorkspace(JsonBackedItem item) {
        return loadStoredConfig(item);
    }

    /**
     * Rebuilds the trading session and reports whether it was started.
     */
    public final boolean refreshAccount(ResponseBody controller, boolean force) {
        BaseAppController baseApp = this.app.getAppSession();
        JsonBackedItem appSession = (JsonBackedItem) baseApp.getSession();
        initSession(appSession);
        WorkspaceController workspaceController = createWorkspace(appSession);
        // The push device id is read before configStore.clear() and saved again after it, so the
        // id from before the clear is kept.
        int deviceId = PushPreferences.getPushDeviceId(getContext(), appSession);

        this.configStore.clear();
        PushPreferences.savePushDeviceId(getContext(), deviceId, appSession);
        AbstractShortMapper shortMapper = this.app.getShortMapper();
        this.configStore.configure(workspaceController, true, shortMapper, appSession.isDemo());
        this.configStore.apply();
        Map params = this.configStore.getParameters();
        TradingSessionRegistry context = createTradingContext();
        TradingSession activeSession = baseApp.getTradingSession().core().getActiveSession();

        boolean built = true;
        // Without force, an active session's account is connected on the new context, and that
        // result decides whether a session starts; with no active session, built stays true.
        if (!force) {
            if (activeSession != null) {
                activeSession.disposeAll();
                built = context.connectAccount(activeSession.getAccount(), null, null);
            }
        } else {
            TradingSessionRegistry registry = baseApp.getTradingSession().core();
            // With force, the account to reconnect later is the active session's, else the
            // registry's current one; for example, no active session and current account A gives
            // A.
            this.tradingAccount = (activeSession != null) ? activeSession.getAccount() : registry.getCurrentAccount();
        }

        if (activeSession != null) {
            activeSession.disposeAll();
        }
        baseApp.disconnectTradingAccount(controller, true, true);

        if (built) {
            startTradingSession(controller, context, workspaceController, params, appSession, force);
            // Only the forced path reconnects the remembered account, after the new session has
            // started.
            if (this.tradingAccount != null && force) {
                app.getAppSession().getTradingSession().core().connectAccount(this.tradingAccount, null, null);
            }
            return true;
        }

        // This is reached only when connectAccount failed on the non-forced path, so no session is
        // started.
        return false;
    }


}
