/*
 * Loads the saved trading workspace for one trading account in the background and hands the
 * outcome to a subclass. The constructor captures everything the load needs. doInBackground reads
 * the per-account persistence preference and passes the account, the basic quote list, the
 * handler, the options and the session's user id to AccountFileStore.loadAccountData. The result
 * or exception then arrives in onComplete, goes through handleFailure and ends in
 * onWorkspaceLoaded, together with the account captured at construction.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

import org.xml.sax.SAXException;

public abstract class AbstractWorkspaceLoadTask extends AbstractAsyncTask {
    public final Context context;
    public final VeldeFenTradingAccount account;
    public final Countable handler;
    public final QuoteList dataSource;
    public final AbstractShortMapper options;
    public final UserAccount session;

    public AbstractWorkspaceLoadTask(Context context, QuoteList quoteList, VeldeFenTradingAccount veldeFenTradingAccount, Countable channelInfo, UserAccount userAccount, AbstractShortMapper serverState) {
        this.dataSource = quoteList;
        this.options = serverState;
        this.account = veldeFenTradingAccount;
        this.context = context;
        this.handler = channelInfo;
        this.session = userAccount;
    }

    @Override // com.veldefen.utils.AbstractAsyncTask
    public final String getErrorMessage() {
        return "Exception while loading the trading workspace quotes.";
    }

    @Override // com.veldefen.utils.AbstractAsyncTask
    public final WorkspaceItems doInBackground(ResponseBody responseBody) throws IOException, SAXException {
        // Both stores are built from the same context and session, so the preference consulted and
        // the workspace read belong to the same user; the first argument to loadAccountData is
        // passed as null.
        return new AccountFileStore(this.context, this.session).loadAccountData(null, new AppPreferences2(this.context, this.session).isPersistTradeboardInstrumentsPerAccount(), this.account, this.dataSource.getBasic(), this.handler, this.options, this.session.getUserId());
    }

    public abstract void onWorkspaceLoaded(Exception exc, VeldeFenTradingAccount veldeFenTradingAccount, WorkspaceItems workspaceItems);

    /**
     * onComplete routes every outcome here, with or without an exception, so a subclass can
     * override this to see the result before onWorkspaceLoaded.
     */
    public void handleFailure(Exception exc, WorkspaceItems workspaceItems) {
        onWorkspaceLoaded(exc, this.account, workspaceItems);
    }

    @Override // com.veldefen.utils.AbstractAsyncTask
    public void onComplete(Exception exc, Object items) {
        // The cast expects the WorkspaceItems object returned by doInBackground; a null result
        // passes through as null.
        handleFailure(exc, (WorkspaceItems) items);
    }
}
