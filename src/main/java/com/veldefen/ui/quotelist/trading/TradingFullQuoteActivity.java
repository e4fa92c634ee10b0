package com.veldefen.ui.quotelist.trading;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.chart.ChartFieldRegistry;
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
import unnamed.TradeMenuBuilder;
import unnamed.TradingAccountService;
import unnamed.TradingSession;
import unnamed.WorkspaceFragment;

/**
 * Full-quote screen tied to the trading account found from the quote's account number and trading
 * username. It keeps either the tablet adapter or the phone workspace fragment in step with login
 * state and account changes.
 */
public final class TradingFullQuoteActivity extends FullQuoteActivity implements AccountSelectionListener,
        PrimaryStateProvider<QuoteItem>, LoadListener, LoginListener2,
        TradeBoardHost, QuoteListHost.QuoteListActionListener {

    public TradingSession tradingAccount;
    public QuoteList relatedQuoteList;
    public WorkspaceFragment tradingListener;
    public LoginState loginState;
    public InstrumentDetailFragment2 tradingListAdapter;

    private Handler getUiHandler() {
        return getAppInstance().getMainHandler();
    }

    private void refreshWithAccount(QuoteItem item, VeldeFenTradingAccount account) {
        if (tradingListener != null) {
            tradingListener.resetInstrument(item);
        }
        if (tradingListAdapter != null) {
            tradingListAdapter.resetInstrumentAndAccount(quoteItem, account);
        }
    }

    /**
     * This acts only when the login state differs from the last one seen. AUTHENTICATED installs
     * the matching session; disconnected, failed or null refreshes the views with selectedAccount.
     */
    public final void updateLoginState() {
        AbstractBaseApplication app = getAppInstance();

        BaseAppController session = app.getAppSession();
        if (session != null) {


            TradingAccountService service = session
                    .getTradingSession();

            LoginState state=service.login(selectedAccount);
            if (state!=loginState){
                loginState=state;
                if (loginState==LoginState.AUTHENTICATED){
                    // A null lookup result leaves the current tradingAccount untouched.
                    TradingSession s=service.core().findSession(app.getUserData(), accountCallback).get();
                    if (s!=null){
                        setTradingAccount(s);
                    }
                }else if (loginState==LoginState.DISCONNECTED || loginState==LoginState.CONNECTION_FAILED || loginState==null){
                  refreshWithAccount(quoteItem,selectedAccount);
                }
            }
        }
    }

    @Override
    public void onQuoteListAddRequested(QuoteListHost list) {
        showQuoteErrorMessage();
    }

    @Override
    public void refresh(){

    }

    @Override
    public void onChartUpdate(ChartFieldRegistry field, ChartView chart2) {
        super.onChartUpdate(field, chart2);
        if (tradingListener!=null) {
            tradingListener.addCallback(chart2);
        }
    }

    /**
     * A session belonging to any account other than selectedAccount is rejected with
     * IllegalArgumentException. The field is assigned before the views are updated, so they read
     * the new session.
     */
    public final void setTradingAccount(TradingSession account){
        if (!selectedAccount.isSameAccount(account.getAccount())){
            throw new IllegalArgumentException("Wrong trading account connected.");
        }
        tradingAccount=account;
        if (tradingListener!=null){
            tradingListener.setWorkspace(tradingAccount, false);
            tradingListener.onInstrumentChanged(quoteItem);
        }
        if (tradingListAdapter!=null){
            tradingListAdapter.deferInstrumentState(account, false);
            tradingListAdapter.deferInstrumentAndAccount(quoteItem, account.getAccount());
        }
    }

    @Override
    public VeldeFenTradingAccount getTradingAccount() {
        // Null while no trading session is held.
        if (getCurrentAccount() == null) return null;
        return getCurrentAccount().getAccount();
    }

    @Override
    public QuoteList getRelatedList() {
        // Built once. Sort key and order are copied from the settings registry at creation and are
        // not reapplied later.
        if (relatedQuoteList == null) {
            relatedQuoteList = new QuoteList(new ItemWrapper("Related"));
            relatedQuoteList.getSettings().setSortKey(getSession().getSettingsRegistry().getSortKey());
            relatedQuoteList.getSettings().setSortOrder(getSession().getSettingsRegistry().getSortOrder());
        }
        return relatedQuoteList;
    }

    @Override
    public boolean hasTradingUi() {
        return tradingListener != null ? tradingListener.isLandscape(this)
                : false;
    }

    @Override
    public void onItemUnselected(QuoteItem qi) {
    }

    @Override
    public void onItemSelected(QuoteItem result, int position, QuoteListHost host) {
        getAppInstance().openTradingFullQuote(result, position, this, itemConfig);
    }

    @Override
    public QuoteListCallbacks createListAdapter() {
        // Exactly one of tradingListAdapter and tradingListener is created, depending on isTablet.
        // The other stays null, which is why both are null-checked everywhere.
        if (AbstractBaseApplication.isTablet) {
            tradingListAdapter = new InstrumentDetailFragment2(itemConfig);
            tradingListAdapter.setPanelEnabled(false);
            return tradingListAdapter;
        }
        tradingListener = new WorkspaceFragment(itemConfig);
        return tradingListener;
    }

    @Override
    public TradingSession getCurrentAccount(){
        return tradingAccount;
    }

    public AccountEventRouter.SessionListener accountCallback;

    @Override
    public void onPause(){
        BaseAppController session=getSession();
        if (session!=null) {
            TradingAccountService service = session.getTradingSession();
            service.core().unregisterAccountListener(accountCallback);
            service.setPositionUpdate(selectedAccount, this);
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // updateLoginState only reacts to a change, so resuming with the same state leaves the
        // views alone.
        updateLoginState();
        BaseAppController session=getSession();
        if (session!=null){
            TradingAccountService svc = session.getTradingSession();
            svc.updateAccount(selectedAccount, this);
        }
    }

    @Override
    public QuoteItem getPrimaryState() {
        return quoteItem;
    }

    @Override
    public void onStarted(){

    }

    @Override
    public void onStopped(){

    }

    @Override
    public void onLogin(final LoginEvent result){
        // onLogin does not assume it is on the main thread, so the state update, which touches
        // fragments, is posted there.
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                updateLoginState();
            }
        });

    }

    @Override
    public void initTradingState() {
        startedFromNotification = getIntent().getBooleanExtra("com.veldefen.extra_is_started_from_notification", false);
        AbstractBaseApplication app = getAppInstance();
        // The session is used without a null check here, unlike in updateLoginState and onPause,
        // so it must exist by the time this runs.
        final BaseAppController session = app.getAppSession();
        TradingAccountService service = session.getTradingSession();

        if (session.getTradingSession().getConfig() != null) {
            itemConfig = session.getTradingSession().getConfig();
        }
        WorkspaceItem quote = quoteItem.getQuote();
        selectedAccount = service.getAccountByIds(quote.getAccountNumber(),
                quote.getTradingUsername());

        tradingAccount = service.getSession(selectedAccount);

        // Both handled events are posted to the main handler before touching views. A promoted
        // session for another account makes setTradingAccount throw there.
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
                        // The deactivated account argument is not used; both views are reset with
                        // null instrument and account.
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
        // The screen stays on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onTradeRequest(InstrumentSymbol sym, int actionid, boolean summary) {
        getAppInstance().openTradingChartScreen(TradingFullQuoteActivity.this,
                sym, actionid, summary);
    }

    @Override
    public List loadTradingItems(ChartFragment2 context) {
        AbstractBaseApplication app = getAppInstance();
        // The menu is built from the primary trading session, not from tradingAccount.
        TradingSession ts = app.getAppSession().getTradingSession().core().getPrimaryTradingSession();
        TradeMenuBuilder b = new TradeMenuBuilder(this, ts);
        b.setQuote(quoteItem);
        List items = b.buildMenuItems(selectedAccount, context);
        return items;
    }
}
