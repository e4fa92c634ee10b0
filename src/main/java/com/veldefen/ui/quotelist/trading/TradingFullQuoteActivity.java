/*
 * Runs a full-quote screen that ties one quote to a trading account and keeps its detail fragment
 * in step with that account's session. prepareData picks the workspace, looks up the account and
 * its session from the quote config, and builds accountCallback. createContentFragment makes an
 * InstrumentDetailFragment2 on tablets or a WorkspaceFragment otherwise, so each use of the two
 * fields checks for null. onResume calls updateLoginState, which registers accountCallback on
 * authentication, and onPause removes it. Promotions reach setTradingAccount and deactivations
 * clear the fragments, both posted through the main handler.
 */
package com.veldefen.ui.quotelist.trading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.fullquote.FullQuoteActivity;
import com.veldefen.ui.quotelist.QuoteListHost;

import java.util.List;

import unnamed.AccountEventRouter;
import unnamed.AccountSelectionListener;
import unnamed.BaseAppController;
import unnamed.ArgumentRunnable;
import unnamed.ChartFragment2;
import unnamed.ChartView;
import unnamed.InstrumentDetailFragment2;
import unnamed.InstrumentSymbol;
import unnamed.ItemWrapper;
import unnamed.LoadListener;
import unnamed.LoginListener2;
import unnamed.PrimaryStateProvider;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.TradeBoardHost;
import unnamed.TradingMenuBuilder;
import unnamed.TradingAccountService;
import unnamed.TradingSession;
import unnamed.WorkspaceFragment;

public final class TradingFullQuoteActivity extends FullQuoteActivity implements AccountSelectionListener,
        PrimaryStateProvider, LoadListener, LoginListener2,
        TradeBoardHost, QuoteListHost.QuoteListActionListener {

    /**
     * getTradingAccount reads the account from this session and returns null while it is unset.
     */
    public TradingSession tradingSession;
    public QuoteList relatedQuoteList;
    /**
     * Set only on devices that are not tablets, by createContentFragment.
     */
    public WorkspaceFragment tradingListener;
    /**
     * The last state login returned; updateLoginState does nothing while a new call returns the
     * same state.
     */
    public LoginState loginState;
    /**
     * Set only on tablets, by createContentFragment, with its panel disabled.
     */
    public InstrumentDetailFragment2 tradingListAdapter;
    /** The workspace the detail views show: the trading service's trade list when it has one. */
    public Workspace itemConfig;
    /**
     * Read from the intent in prepareData; false when the extra is absent.
     */
    public boolean startedFromNotification;

    private Handler getUiHandler() {
        return getAppInstance().getMainHandler();
    }

    /**
     * The WorkspaceFragment gets only the item, the tablet fragment both item and account; the
     * deactivation handler calls this with two nulls.
     */
    private void refreshWithAccount(QuoteItem item, VeldeFenTradingAccount account) {
        if (tradingListener != null) {
            tradingListener.setInstrument(item);
        }
        if (tradingListAdapter != null) {
            tradingListAdapter.deferInstrumentAccount(item, account);
        }
    }

    /**
     * This acts only when the login state differs from the last one seen. AUTHENTICATED installs
     * the matching session; disconnected, failed or null refreshes the views with tradingAccount.
     */
    public final void updateLoginState() {
        AbstractBaseApplication app = getAppInstance();

        BaseAppController session = app.getAppSession();
        if (session != null) {


            TradingAccountService service = session
                    .getTradingSession();

            // login is called with tradingAccount on every check, and its returned state, not the
            // login event, decides what happens.
            LoginState state=service.login(tradingAccount);
            if (state!=loginState){
                loginState=state;
                if (loginState==LoginState.AUTHENTICATED){
                    // A null lookup result leaves the current tradingSession untouched.
                    TradingSession s=service.core().sessionManager.addListeners(accountCallback, null, null).getFirst();
                    if (s!=null){
                        setTradingAccount(s);
                    }
                }else if (loginState==LoginState.DISCONNECTED || loginState==LoginState.CONNECTION_FAILED || loginState==null){
                  // These states refresh both fragments with the current quote and tradingAccount
                  // rather than with a session.
                  refreshWithAccount(quote,tradingAccount);
                }
            }
        }
    }

    @Override
    public void onQuoteListAddRequested(QuoteListHost list) {
        showQuoteErrorMessage();
    }

    /** The related list takes no instruments of its own: the user is told with a short message. */
    public void showQuoteErrorMessage() {
        android.widget.Toast.makeText(this, unnamed.StringRes.error, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh(){

    }

    @Override
    public void onChartAttached(BaseChartFragment field, ChartView chart2) {
        // The superclass attaches the chart first; the WorkspaceFragment, if present, then gets it
        // as a callback.
        super.onChartAttached(field, chart2);
        if (tradingListener!=null) {
            tradingListener.addCallback(chart2);
        }
    }

    /**
     * A session belonging to any account other than tradingAccount is rejected with
     * IllegalArgumentException. The field is assigned before the views are updated, so they read
     * the new session.
     */
    public final void setTradingAccount(TradingSession account){
        if (!tradingAccount.isSameAccount(account.getAccount())){
            throw new IllegalArgumentException("Wrong trading account connected.");
        }
        tradingSession=account;
        if (tradingListener!=null){
            tradingListener.setWorkspace(tradingSession, false);
            // the page's chart tab is its own chart, not the one setWorkspace hands the session to
            if (tradingListener.chartFragment!=null) tradingListener.chartFragment.setTradingSession(tradingSession, false);
            tradingListener.onInstrumentChanged(quote);
        }
        if (tradingListAdapter!=null){
            // The tablet fragment gets the new session first, then the quote with that session's
            // account.
            tradingListAdapter.deferInstrumentState(account, false);
            tradingListAdapter.deferInstrumentAndAccount(quote, account.getAccount());
        }
    }

    @Override
    public VeldeFenTradingAccount getTradingAccount() {
        if (getTradingSession() == null) return null;
        return getTradingSession().getAccount();
    }

    @Override
    public QuoteList getRelatedList() {
        // Created on first call only; sort key and order are copied from the settings registry
        // then and not read again.
        if (relatedQuoteList == null) {
            relatedQuoteList = new QuoteList(new ItemWrapper("Related"));
            relatedQuoteList.getSettings().setSortKey(getSession().getSettingsRegistry().getSortKey());
            relatedQuoteList.getSettings().setSortOrder(getSession().getSettingsRegistry().getSortOrder());
        }
        return relatedQuoteList;
    }

    @Override
    public boolean hasTradingUi() {
        // False whenever tradingListener is null, as on tablets.
        return tradingListener != null ? tradingListener.isLandscape(this)
                : false;
    }

    @Override
    public void onItemUnselected(QuoteItem qi) {
    }

    @Override
    public void onItemSelected(QuoteItem result, int position, QuoteListHost host) {
        // The picked item opens in a full quote of its own, handed over through the session by id.
        Intent intent = new Intent(this, TradingFullQuoteActivity.class);
        intent.putExtra("quote.id", getSession().registerCallback(result));
        // itemConfig goes along rather than workspace, so the new screen gets the trade list when
        // the service has one.
        intent.putExtra("workspace.id", getSession().registerWorkspace(itemConfig));
        startActivity(intent);
    }

    @Override
    public QuoteListCallbacks createContentFragment() {
        // Reads itemConfig, so prepareData must have set it before this runs.
        if (AbstractBaseApplication.isTablet) {
            tradingListAdapter = new InstrumentDetailFragment2(itemConfig);
            tradingListAdapter.setPanelEnabled(false);
            return tradingListAdapter;
        }
        tradingListener = new WorkspaceFragment(itemConfig);
        return tradingListener;
    }

    /** The screen opens on its detail views; a chart is shown only when asked for. */
    @Override
    public boolean isTradingChart() {
        return false;
    }

    @Override
    public TradingSession getTradingSession(){
        return tradingSession;
    }

    /**
     * Built in prepareData; the same instance is registered in updateLoginState and removed in
     * onPause.
     */
    public AccountEventRouter.SessionListener accountCallback;

    @Override
    public void onPause(){
        BaseAppController session=getSession();
        if (session!=null) {
            TradingAccountService service = session.getTradingSession();
            service.core().sessionManager.removeListeners(accountCallback, null, null);
            // Only AUTHENTICATED is forgotten; a disconnected or failed state is kept, so if login
            // still reports it on resume nothing is refreshed.
            if (loginState==LoginState.AUTHENTICATED) loginState=null;
            service.setPositionUpdate(tradingAccount, this);
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // updateLoginState only reacts to a change; onPause forgets an authenticated state, so
        // the session listener it removed is installed again here.
        updateLoginState();
        BaseAppController session=getSession();
        if (session!=null){
            TradingAccountService svc = session.getTradingSession();
            // After the login check, the service gets the account and this activity through
            // updateAccount.
            svc.updateAccount(tradingAccount, this);
        }
    }

    @Override
    public QuoteItem getPrimaryState() {
        return quote;
    }

    @Override
    public void onStarted(){

    }

    @Override
    public void onStopped(){

    }

    @Override
    public void onLogin(final LoginEvent result){
        // updateLoginState touches the fragments, so it goes through runOnUiThread, which runs it
        // at once on the UI thread and queues it otherwise.
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                updateLoginState();
            }
        });

    }

    @Override
    public void prepareData() {
        startedFromNotification = getIntent().getBooleanExtra("com.veldefen.extra_is_started_from_notification", false);
        AbstractBaseApplication app = getAppInstance();
        final BaseAppController session = app.getAppSession();
        TradingAccountService service = session.getTradingSession();

        itemConfig = workspace;
        if (session.getTradingSession().tradeModule != null) {
            itemConfig = session.getTradingSession().tradeModule;
        }
        WorkspaceItem quoteConfig = getQuoteConfig();
        // The account is found by the account number and trading username on the quote config, and
        // the session by that account.
        tradingAccount = service.getAccountByIds(quoteConfig.getAccountNumber(),
                quoteConfig.getTradingUsername());

        tradingSession = service.getSession(tradingAccount);

        // Only promotions and deactivations act; replacements and losses are ignored. Each handler
        // posts an ArgumentRunnable holding the event value, which consume receives and casts
        // back.
        accountCallback = new AccountEventRouter.SessionListener() {
            @Override
            public void onPromoted(final TradingSession promoted) {
                ArgumentRunnable eventHandler = new ArgumentRunnable(promoted) {
                    @Override
                    public void consume(Object currentAccount) {
                        applyTradingAccount((TradingSession) currentAccount);
                    }

                    public void applyTradingAccount(TradingSession currentAccount) {
                        setTradingAccount(currentAccount);
                    }
                };
                getUiHandler().post(eventHandler);
            }

            @Override
            public void onReplaced(TradingSession accountSession) {
            }

            @Override
            public void onDeactivated(final VeldeFenTradingAccount disabled,
                                      TradingSession shared) {
                ArgumentRunnable eventHandler = new ArgumentRunnable(disabled) {
                    @Override
                    public void consume(Object currentAccount) {
                        applyAccountState((VeldeFenTradingAccount) currentAccount);
                    }

                    public void applyAccountState(VeldeFenTradingAccount currentAccount) {
                        // The deactivated account is not used: both fragments are cleared with a
                        // null item and account.
                        refreshWithAccount(null, null);
                    }
                };
                getUiHandler().post(eventHandler);
            }

            @Override
            public void onLost(TradingSession session, TradingSession promoted){
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void showChartFragment(InstrumentSymbol sym, int actionid, boolean summary) {
        // Charts open in a separate trading chart screen instead of inside this activity.
        getAppInstance().openTradingChartScreen(TradingFullQuoteActivity.this,
                sym, actionid, summary);
    }

    @Override
    public List buildMenuItems(ChartFragment2 context) {
        AbstractBaseApplication app = getAppInstance();
        // The menu is built from the primary trading session, not from tradingSession.
        TradingSession ts = app.getAppSession().getTradingSession().core().sessionManager.getPrimarySession();
        // The builder gets the primary session and current quote, and items are built for this
        // screen's tradingAccount.
        TradingMenuBuilder b = new TradingMenuBuilder(this, ts);
        b.setInstrument(quote);
        List items = b.buildMenuItems(tradingAccount, context);
        return items;
    }
}
