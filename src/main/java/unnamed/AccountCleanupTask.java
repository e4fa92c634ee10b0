package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * Forgets a trading account the user disconnected: removes it from the account registry, drops
 * its order settings and its stored trading password, then tells the listeners (event 16, as a
 * save does) that the accounts changed.
 */
public class AccountCleanupTask extends AbstractAsyncTask {
    public final VeldeFenTradingAccount account;
    public final TradingAccountService accountService;
    public final AccountSessionManager sessionManager;
    public final Context context;
    public final UserAccount user;
    public final ListenerRegistry2 eventBus;

    public AccountCleanupTask(VeldeFenTradingAccount account, TradingAccountService accountService, AccountSessionManager sessionManager,
                              Context context, UserAccount user, ListenerRegistry2 eventBus) {
        this.account = account;
        this.accountService = accountService;
        this.sessionManager = sessionManager;
        this.context = context;
        this.user = user;
        this.eventBus = eventBus;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while removing the trading account.";
    }

    @Override
    public Boolean doInBackground(ResponseBody context) throws Exception {
        boolean removed = this.accountService.getAccountRegistry().removeAccount(context, this.account);
        this.sessionManager.removeSession(this.account);
        TradingCredentialStore.getInstance(this.context, this.user, this.account).clear();
        if (removed) {
            this.eventBus.dispatchEvent(16, null, this.account);
        }
        return removed;
    }
}
