/*
 * Loads a trading workspace's quotes in two stages on a background thread. It first gathers
 * instruments from the configured categories, or from every category when none are configured. It
 * loads the stored workspace items for those instruments and publishes them as progress, which
 * onProgress forwards to onDownloadSuccess. When a full list is requested and supported, it then
 * waits for and loads the session's instruments. That list, or null, is forwarded to
 * onDownloadError together with the exception passed to onComplete.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.apibridge.VeldeFenTradingBridge;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

public abstract class TradingQuotesTask extends AbstractAsyncTask {
    public final QuoteList workspace;
    public final Context context;
    public final UserAccount settings;
    public final boolean fetchFullList;
    public final TradingSession tradingHost;
    public final AbstractShortMapper subscription;
    public final Countable quoteSource;
    public final BaseAppController appProvider;

    public TradingQuotesTask(Context context, QuoteList workspace, TradingSession tradingHost, Countable quoteSource, BaseAppController appProvider, AbstractShortMapper subscription, boolean fetchFullList) {
        this.workspace = workspace;
        this.subscription = subscription;
        this.tradingHost = tradingHost;
        this.context = context;
        this.quoteSource = quoteSource;
        this.appProvider = appProvider;
        // The user session is read once at construction.
        this.settings = appProvider.getSession();
        this.fetchFullList = fetchFullList;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while downloading the trading workspace quotes.";
    }

    @Override
    public void onComplete(Exception e, Object args) {
                // Forwards the exception and the list returned by doInBackground, which may be
                // null, to onDownloadError.
                this.reportError(e, (List) args);
    }

    @Override
    public void onProgress(Object data) {
        // Receives the workspace items published partway through doInBackground.
        handleResult((WorkspaceItems) data);
    }

    @Override
    public final List doInBackground(ResponseBody response) throws IOException, InterruptedException, SAXException {
        AccountFileStore storageProvider;
        AppPreferences2 apPrefs;
        VeldeFenTradingAccount tradingAccount;
        List instruments;
        List selectedInstruments;
        boolean perAccountsCache;
        storageProvider = new AccountFileStore(this.context, this.settings);
        apPrefs = new AppPreferences2(this.context, this.settings);
        tradingAccount = this.tradingHost.getAccount();
        instruments = this.tradingHost.getInstruments();
        // Whether stored instrument data is kept separately for each account; the store receives
        // this flag.
        perAccountsCache = apPrefs.isPersistTradeboardInstrumentsPerAccount();
        // Configured category names limit the instruments. A name with no matching category, or a
        // category with no instruments, adds nothing.
        if (this.workspace.getConfig().getCategoryNames() != null) {
            selectedInstruments = new ArrayList();
            for (String cat : (List<String>) this.workspace.getConfig().getCategoryNames()) {
                InstrumentCategory catObj = TradingUtils.findCategory(cat, instruments);
                List catInsts = null;
                if (catObj != null) {
                    catInsts = catObj.getAllInstruments();
                }
                if (catInsts != null) {
                    selectedInstruments.addAll(catInsts);
                }
            }
        } else {
            selectedInstruments = new ArrayList();
            // With no categories configured, every category's instruments are used; a null
            // instrument list gives an empty selection.
            if (instruments != null) {
                for (InstrumentCategory c : (List<InstrumentCategory>) instruments) {
                    selectedInstruments.addAll(c.getAllInstruments());
                }
            }
        }

        VeldeFenTradingBridge tradingBridge = this.tradingHost.getBridge();
        // Loads the stored items for the selected instruments, keyed by the user id and the
        // per-account flag.
        WorkspaceItems tradingWorkspaceItems = storageProvider.loadAccountData(selectedInstruments, perAccountsCache, tradingAccount, this.workspace.getConfig(), this.quoteSource, this.subscription, this.settings.getUserId());
        // Published before the full-list step, so listeners get the stored items without waiting
        // for it.
        publishProgress(tradingWorkspaceItems);
        List list = null;

        // This local shadows the settings field, which keeps holding the user session.
        VeldeFenTradingSettings settings = tradingBridge.getTradingSettings();
        // All four conditions must hold: a full list was requested, the account is not read-only,
        // trading settings exist, and they say the list is supplied. Otherwise null is returned.
        if (this.fetchFullList && !tradingAccount.isReadOnly() && settings != null && settings.isInstrumentListSupplied()) {
            // Blocks until the session has its instruments before loading them.
            this.tradingHost.waitForInstruments();
            list = this.tradingHost.loadInstruments();
        }
        return list;
    }

    public final void reportError(Exception exception, List instruments) {
        this.onDownloadError(exception, this.tradingHost, instruments);
    }

    public final void handleResult(WorkspaceItems data) {
        this.onDownloadSuccess(this.tradingHost, data);
    }



    public abstract void onDownloadSuccess(TradingSession session, WorkspaceItems items);

    public abstract void onDownloadError(Exception exception, TradingSession session, List instruments);
}
