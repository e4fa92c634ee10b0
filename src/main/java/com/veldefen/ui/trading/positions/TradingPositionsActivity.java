/*
 * Hosts a trading account's positions screen, with an orders panel beside it when the split layout
 * is inflated. onCreate places the positions list and, in split mode, the order tabs fragment,
 * then builds a TradingAccountSpinner whose account, login and named-list callbacks drive the
 * action-bar account button, the status notification, the account info row and fragment refreshes.
 * The selected TradingSession from the spinner is the data source that most other methods read.
 * Order and position selections either open a detail screen (single pane) or are passed to the
 * order tabs fragment (split). A view model separately feeds account summaries into the info view.
 */
package com.veldefen.ui.trading.positions;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ouinex.OuinexTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.chart.ChartFieldRegistry;
import com.veldefen.ui.trading.account.AccountsListActivity;
import com.veldefen.ui.trading.account.report.ReportActivity;
import com.veldefen.ui.trading.TradingAccountSpinner;
import com.veldefen.ui.trading.views.AccountBasicInfoView;
import com.veldefen.ui.trading.views.TradeAccountViewModel;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.BaseAppController;
import unnamed.BaseFragment2;
import unnamed.ChartFragment;
import unnamed.ChartStyle;
import unnamed.ChartView;
import unnamed.ConfigFactory;
import unnamed.Countable;
import unnamed.DataSourceProvider;
import unnamed.DrawableFactory;
import unnamed.AppPreferences2;
import unnamed.InstrumentSymbol;
import unnamed.LayoutIds;
import unnamed.LoadListener;
import unnamed.LoginListener;
import unnamed.MenuItem;
import unnamed.MenuRefreshListener;
import unnamed.OrderTabsFragment;
import unnamed.PositionsListFragment;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ThemeStyles;
import unnamed.TradeEventListener3;
import unnamed.TradeListener;
import unnamed.TradingSession;
import unnamed.TradingUtils;
import unnamed.ViewIds;
import unnamed.AccountSelectionListener;

public class TradingPositionsActivity extends BaseActivity implements TradeListener, DataSourceProvider, AccountSelectionListener, QuoteListCallbacks.FragmentHost, LoadListener, ChartFieldRegistry.ChartHost, MenuRefreshListener {

    /**
     * Id of the login-status notification item; -1 means none has been opened yet. Each
     * openPageWithId call receives the previous id and the returned id is stored, so one item is
     * reused across state changes. onActionClick compares against it to detect taps on that item.
     */
    public int notificationId = -1;
    /**
     * Created in setupController during onCreate. Many methods use it without a null check, so
     * they depend on onCreate having taken the launchMainPage branch.
     */
    public TradingAccountSpinner tradingController;
    /**
     * Stays null in the single-pane layout. Every method that touches it checks for null and
     * otherwise falls back to single-pane behaviour, such as opening detail screens.
     */
    public OrderTabsFragment ordersFragment;
    public PositionsListFragment positionsFragment;
    /**
     * Chart fragments collected by onChartAttached. They are only ever added, never removed, and
     * findChartFragment scans them.
     */
    public List fragments = new ArrayList<>();

    public HoloButton accountButton;
    /**
     * Rebuilt by buildMenuItems on each call. It is null while the inherited account is
     * restricted, which clears the action-bar menu.
     */
    public List menuItems;

    public AccountBasicInfoView accountInfoView;

    /**
     * Initialised when the field is set, so the same listener is reused for every account row that
     * handleLoginState and the spinner callbacks build.
     */
    public AccountBasicInfoView.AccountClickListener accountClickListener = createAccountClickListener();

    public TradeAccountViewModel viewModel;

    public TradingPositionsActivity() {
        super();
        // Turns off the base class action bar for this screen.
        super.hasActionBar = false;
    }

    /**
     * Of all these callbacks, only named-list updates are used. Their list size becomes the login
     * count that decides whether the account button is shown. Every other trading event is handled
     * by the fragments.
     */
    private TradeEventListener3 createAccountListener() {
        return new TradeEventListener3() {

            @Override
            public void onNamedList(TradingSession session, List list, String listName) {
                updateAccountButton(list);
            }

            @Override
            public void onOrderEvent(TradingSession session, OrderEvent event) {
            }

            @Override
            public void onOrdersList(TradingSession session, List list) {
            }

            @Override
            public void onPositionEvent(TradingSession session, PositionEvent event) {
            }

            @Override
            public void onPositionsList(TradingSession session, List list) {
            }

            @Override
            public void onAccountData(TradingSession session, AccountData accountData) {
            }

            @Override
            public void onInstrumentInformation(TradingSession bridge, InstrumentInformation information) {

            }

            @Override
            public void onHistoryList(TradingSession bridge, List positions) {

            }

            @Override
            public void onEventList(TradingSession session, List events) {
            }
        };
    }

    /**
     * Wires the spinner with the application's session, executor and chart style. It attaches the
     * named-list and login listeners, then sets up the account button once with no list, so the
     * login count comes from the selected account.
     */
    private void setupController() {
        AbstractBaseApplication application = getAppInstance();
        ChartStyle chartStyle = application.getChartStyle();
        BaseAppController session = application.getAppController();
        Executor executor = application.getExecutor();
        TradingAccountSpinner.AccountActionListener controllerListener = createControllerListener();
        TradeEventListener3 accountListener = this.createAccountListener();
        LoginListener loginListener = createLoginListener();
        tradingController = new TradingAccountSpinner(this, session, executor, chartStyle, controllerListener);
        tradingController.addTradingListener(accountListener);
        tradingController.addLoginListener(loginListener);
        updateAccountButton(null);
    }

    private AccountBasicInfoView.AccountClickListener createAccountClickListener() {
        return new AccountBasicInfoView.AccountClickListener() {
            @Override
            public void onAccountClick(VeldeFenTradingAccount account) {
                if (account != null) {
                    // Reconnect is allowed only for non-live accounts or for accounts whose flags
                    // equal 3. onActionClick applies the same test. Passing true to selectAccount
                    // asks the spinner to select the account again, which lets a dropped
                    // connection be restored.
                    if (!account.isLiveEnvironment() || account.getFlags() == 3) {
                        tradingController.selectAccount(account, true);
                    }
                }
            }
        };
    }

    private void showAccountView(TradeAccountViewModel.AccountUiModel accountData) {
        accountInfoView.bindAccount(accountData);
    }

    /**
     * Maps a login state to a status message and an error flag, then updates the notification and
     * panels. Worked example: DISCONNECTED gives the disconnected text and error=true. The
     * notification is replaced, the account row is rebuilt with the click listener so a tap
     * reconnects, and the panels are reset. DISCONNECTING shows its text without the error flag
     * and resets the panels without rebuilding the row. CONNECTED refreshes data. AUTHENTICATED
     * refreshes data only when a notification already exists; otherwise nothing changes.
     */
    private void handleLoginState(LoginState loginState, TradingSession session) {
        int loginStateMessage = 0;
        boolean error = false;
        // Read before the switch. The username is concatenated only when a message is shown, so
        // the session must have an account in those states.
        VeldeFenTradingAccount selectedAccount = session.getAccount();
        switch (loginState) {
            case CONNECTION_FAILED:
                loginStateMessage = StringRes.login_disconnected;
                error = true;
                break;
            case CONNECTED:
                loginStateMessage = StringRes.login_connected;
                break;
            case DISCONNECTED:
                error = true;
                loginStateMessage = StringRes.login_disconnected;
                break;
            case LOGIN_FAILED:
                error = true;
                loginStateMessage = StringRes.login_disconnected;
                break;
            case DISCONNECTING:
                loginStateMessage = StringRes.login_disconnecting;
                break;
            case AUTHENTICATED:
                break;
        }
        if (loginState != LoginState.CONNECTED) {
            // Within this branch the CONNECTED test can never pass, so only AUTHENTICATED reaches
            // the refresh, and only after an earlier status notification exists.
            if (notificationId != -1 && (loginState == LoginState.AUTHENTICATED || loginState == LoginState.CONNECTED)) {
                super.isInfoItemVisible(notificationId);
                updateAccountData(session);
            } else if (loginStateMessage != 0) {
                this.notificationId = openPageWithId(selectedAccount.getTradingUsername() + " " + getResources().getString(loginStateMessage), notificationId, false, error);
                if (loginStateMessage == StringRes.login_disconnected) {
                    View accountView = accountInfoView.createAccountRow(this, selectedAccount.getTradingUsername(), selectedAccount, this.accountClickListener);
                    accountInfoView.setContentView(accountView);
                }
                resetPositionsView();
            }
        } else {
            // The success notification uses the third argument true and error false, unlike the
            // failure paths above.
            this.notificationId = openPageWithId(selectedAccount.getTradingUsername() + " " + getResources().getString(loginStateMessage), this.notificationId, true, false);
            updateAccountData(session);
        }
    }

    /**
     * Derives the login count from the given list's size when one is given, otherwise from the
     * selected account, or 0 when no session is selected. Example: a white-label build with 1
     * login clears the custom action bar, while 2 logins add the button. Outside white-label
     * builds the button is always added. Its label is refreshed only when a session exists.
     */
    private void updateAccountButton(List list) {
        TradingSession dataSource = getDataSource();
        int loginCount;
        if (list != null) {
            loginCount = list.size();
        } else {
            loginCount = dataSource != null ? dataSource.getAccount().getLoginCount() : 0;
        }
        // White-label builds show the account button only when there is more than one login
        if (!WhiteLabelApplication.class.isInstance(getApplication()) || loginCount > 1) {
            ActionBarController.ItemLayoutParams buttonParams = new ActionBarController.ItemLayoutParams(-2, -2, 3);
            if (dataSource != null) {
                accountButton.setText(TradingUtils.getAccountLabel(dataSource.getAccount(), " "));
            }
            actionBarController.addCustomView(accountButton, buttonParams);
        } else {
            setCustomActionBar(null);
        }
    }

    private TradingAccountSpinner.AccountActionListener createControllerListener() {
        return new TradingAccountSpinner.AccountActionListener() {

            @Override
            public void onAccountSelected(TradingSession session, boolean wasConnected) {
                // Switching account hands its trading settings to the positions list before the
                // menu is rebuilt, because buildMenuItems reads those settings to decide on the
                // full-report entry.
                positionsFragment.setTradingSettings(session.getTradingSettings());
                buildMenuItems(true);
                TradingPositionsActivity.this.updateAccountData(session);

            }

            @Override
            public void onAccountConnecting(TradingSession session, boolean clearViews) {
                if (accountButton != null) {
                    VeldeFenTradingAccount account = session.getAccount();
                    accountButton.setText(TradingUtils.getAccountLabel(account, " "));
                }
                // Clears the menu while connecting, because report items depend on a connected
                // session. The fragments receive the new account with the clearViews hint, and the
                // info row shows a "connecting" label with no account attached, so tapping it does
                // not call selectAccount.
                actionBarController.setMenuItems(null);
                final VeldeFenTradingAccount account = session.getAccount();
                positionsFragment.updateAccount(account, clearViews);
                if (ordersFragment != null) {
                    ordersFragment.scheduleAccountUpdate(account, clearViews);
                }
                View accountView = accountInfoView.createAccountRow(TradingPositionsActivity.this, session.getAccount().getTradingUsername() + " " + TradingPositionsActivity.this.getResources().getString(StringRes.login_connecting), null, TradingPositionsActivity.this.accountClickListener);
                accountInfoView.setContentView(accountView);
                showPositionsFragment();
            }

            @Override
            public void onAccountChanged(VeldeFenTradingAccount account) {
                if (accountButton != null) {
                    accountButton.setText(TradingUtils.getAccountLabel(account, " "));
                }
                actionBarController.setMenuItems(null);
                // Clears both panels before the row for the new account is shown, so data from the
                // previous account never stays visible.
                resetPositionsView();
                if (account != null) {
                    String loginText = account.getTradingUsername() + " " + getResources().getString(StringRes.login_disconnected);
                    notificationId = openPageWithId(loginText, notificationId, false, true);
                    View accountView = accountInfoView.createAccountRow(TradingPositionsActivity.this, account.getTradingUsername(), account, TradingPositionsActivity.this.accountClickListener);
                    accountInfoView.setContentView(accountView);
                } else {
                    View noAccountView = accountInfoView.createAccountRow(TradingPositionsActivity.this, getResources().getString(StringRes.no_account), null, accountClickListener);
                    accountInfoView.setContentView(noAccountView);
                }
            }
        };
    }

    private LoginListener createLoginListener() {
        return new LoginListener() {
            @Override
            public void onLogin(TradingSession session, LoginEvent event) {
                LoginState loginState = event.getLoginState();
                handleLoginState(loginState, session);
            }
        };
    }

    public final View getPositionsContainer() {
        return findViewById(ViewIds.positions_container);
    }

    public final View getOrdersContainer() {
        return findViewById(ViewIds.orders_container);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onChartSingleTap() {
        this.buildMenuItems(true);
    }

    @Override
    public Integer getPageId(BaseChartFragment chartFragment) {
        return null;
    }

    /**
     * Returns the first attached ChartFragment whose controller and chart both exist, or null.
     * onResume uses it to apply the show-instrument-as preference.
     */
    public final ChartFieldRegistry findChartFragment() {
        for (Fragment fragment : (List<Fragment>) fragments) {
            if (fragment instanceof ChartFragment) {
                ChartFieldRegistry chartFragment = (ChartFragment) fragment;
                if (chartFragment.getChartController() != null && chartFragment.getChartController().getChart() != null) {
                    return chartFragment;
                }
            }
        }
        return null;

    }

    /**
     * Chooses the provider URL variant by whether the instrument is a derivative. It then wraps
     * instrument, account, URL and the config manager's counter in a WorkspaceItem and has the
     * request helper turn that into a QuoteItem. The account must have a provider.
     */
    public static QuoteItem createInstrumentContext(AbstractBaseApplication application, VeldeFenTradingAccount account, InstrumentInformation instrumentInformation) {
        String providerKey = account.getProvider().getUrl(instrumentInformation.getInstrumentType() == InstrumentType.DERIVATIVE);
        ConfigFactory configFactory = application.getAppController().getRequestHelper();
        Countable configManager = application.getConfigManager().getCountable();
        return configFactory.getQuoteItem(new WorkspaceItem(instrumentInformation, account, providerKey, configManager));
    }

    @Override
    public void closeMenu() {
        this.buildMenuItems(true);
    }

    /**
     * Rebuilds the action-bar menu from scratch. A restricted inherited account ends with a null
     * list, which clears the menu. Otherwise a full-report item is added when the selected
     * session's settings have non-empty full-report preferences. When the caller asks for it and
     * the layout is single-pane, the positions fragment's report item and title are added as well.
     * onCreate passes false, while account selection, chart taps and closing the menu pass true.
     */
    public final void buildMenuItems(boolean addReportMenuItem) {
        menuItems = null;
        if (!account.isRestricted()) {
            this.menuItems = new ArrayList(3);
            TradingSession dataSource = getDataSource();
            if (dataSource != null) {
                VeldeFenTradingSettings settings = dataSource.getTradingSettings();
                if (settings != null && settings.getFullReportPreferences() != null && !settings.getFullReportPreferences().isEmpty()) {
                    MenuItem fullReportItem = new MenuItem(getString(StringRes.full_report), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The handler runs later, so it looks up the active session at tap
                            // time rather than using the one captured when the menu was built.
                            // With no active session it shows a toast instead.
                            TradingSession tradingSession = TradingPositionsActivity.this.getSession().getTradingSession().core().getActiveSession();
                            if (tradingSession != null) {
                                startActivity(ReportActivity.createIntent(tradingSession.getAccount()));
                            } else {
                                Toast.makeText(TradingPositionsActivity.this.getBaseContext(), StringRes.no_active_session, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    fullReportItem.setSubtitle(getString(StringRes.full_report));
                    menuItems.add(fullReportItem);
                }
            }
            if (addReportMenuItem && ordersFragment == null) {
                MenuItem simpleReportItem = positionsFragment.createReportMenuItem();
                if (simpleReportItem != null) {
                    menuItems.add(simpleReportItem);
                }
                actionBarController.setTitle(this.positionsFragment.getTitle());
            }
        }
        actionBarController.setMenuItems(menuItems);
    }

    /**
     * In split mode, hiding either fragment hides both containers (visibility 4, Android's
     * INVISIBLE), and the event is reported as handled. In single-pane mode it returns false and
     * leaves the event to other handlers.
     */
    @Override
    public boolean onFragmentHidden(Fragment fragment) {
        if (ordersFragment != null) {
            if (ordersFragment == fragment || positionsFragment == fragment) {
                setPanelVisibility(4);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends a "positions_tab" analytics event tagged with Live or Demo, the provider name and the
     * trading username. The session must carry an account.
     */
    public void trackPositionsTab(TradingSession bridge) {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("account_type", bridge.getAccount().isLiveEnvironment() ? "Live" : "Demo");
        attributes.put("broker", bridge.getAccount().getProviderName());
        attributes.put("account_id", bridge.getAccount().getTradingUsername());
        getAppInstance().trackEvent("positions_tab", attributes);
    }

    /**
     * Despite its name, this shows the header and hides the order tabs fragment, if present and
     * still visible. The positions list is never added or removed here. commitAllowingStateLoss
     * lets this run from callbacks that arrive after state has been saved.
     */
    public final void showPositionsFragment() {
        View header = findViewById(ViewIds.header);
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }
        if (ordersFragment == null || !ordersFragment.isHidden()) {
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            if (ordersFragment != null) {
                tran.hide(ordersFragment);
            }
            tran.commitAllowingStateLoss();
        }
    }

    public final void setPanelVisibility(int visibility) {
        getOrdersContainer().setVisibility(visibility);
        getPositionsContainer().setVisibility(visibility);
    }

    /**
     * Pushes the session to the positions list immediately and schedules the order tabs update;
     * the order tabs only get a scheduled call.
     */
    public final void updateAccountData(TradingSession session) {
        this.positionsFragment.updateSession(session, true);
        if (ordersFragment != null) {
            ordersFragment.scheduleOrderUpdate(session, true);
        }
    }

    /**
     * Clears the positions list's session and schedules a clear of the order tabs. It then returns
     * to the positions-only view, so a stale order panel is not left open.
     */
    public final void resetPositionsView() {
        this.positionsFragment.resetSession(null);
        if (ordersFragment != null) {
            ordersFragment.scheduleClear();
        }
        this.showPositionsFragment();
    }

    /**
     * The mirror of showPositionsFragment: it hides the header and makes the order tabs fragment
     * visible if it was hidden.
     */
    public final void showOrdersFragment() {
        View header = findViewById(ViewIds.header);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
        if (ordersFragment == null || ordersFragment.isHidden()) {
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            if (ordersFragment != null) {
                tran.show(ordersFragment);
            }
            tran.commitAllowingStateLoss();
        }
    }

    @Override
    public void onChartAttached(BaseChartFragment chartFragment, ChartView chartView) {
        fragments.add(chartFragment);
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public QuoteList getTradeSettings() {
        return this.getSession().getTradingSession().getTradeModule();
    }

    @Override
    public TradingSession getDataSource() {
        // Returns null before an account is selected. Callers such as the account-button logic and
        // the order and position handlers check for that.
        return tradingController.getSelectedLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set before the base onCreate runs.
        setPageTitle("Positions");
        super.onCreate(savedInstanceState);
        // When launchMainPage returns false, no layout, fragments or spinner are created, but the
        // view model below is still attached.
        if (launchMainPage()) {
            setContentView(LayoutIds.activity_trading_positions);
            int tradeActivity = ViewIds.trade_activity;
            AbstractBaseApplication application = getAppInstance();
            ChartStyle chartStyle = application.getChartStyle();
            setStatusBarColor(chartStyle.getStatusBarColor());
            accountButton = new HoloButton(new ContextThemeWrapper(this, ThemeStyles.holo_button));
            accountButton.setText(StringRes.accounts);
            accountButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TradingPositionsActivity.this, AccountsListActivity.class);
                    startActivity(intent);
                }
            });
            View orderContainer = getOrdersContainer();
            accountInfoView = (AccountBasicInfoView) findViewById(ViewIds.account_info);
            accountInfoView.setKeepScreenOn(true);
            QuoteListCallbacks.QuoteListener mainAccountListener = null;
            View positionsContainer = getPositionsContainer();
            // The second container only exists in the split layout, which also hosts the orders fragment
            if (positionsContainer != null) {
                mainAccountListener = new QuoteListCallbacks.QuoteListener(false, true, tradeActivity, positionsContainer.getId());
                orderContainer.setBackgroundDrawable(DrawableFactory.createLightingIconFor(chartStyle));
                positionsContainer.setBackgroundDrawable(DrawableFactory.createLightingIconFor(chartStyle));
                QuoteListCallbacks.QuoteListener orderListener = new QuoteListCallbacks.QuoteListener(false, true, tradeActivity, positionsContainer.getId());
                ordersFragment = new OrderTabsFragment(orderListener);
            } else {
                orderContainer.setBackgroundDrawable(null);
            }
            this.positionsFragment = new PositionsListFragment(mainAccountListener);
            removeAllFragments();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction tran = supportFragmentManager.beginTransaction();
            // The positions list always goes into the view found as the orders container. In the
            // split layout, the order tabs go into the view found as the positions container, and
            // the list is switched into split mode.
            tran.replace(orderContainer.getId(), this.positionsFragment);
            if (ordersFragment != null) {
                this.positionsFragment.setSplitMode(true);
                tran.replace(positionsContainer.getId(), ordersFragment);
            }
            tran.commitAllowingStateLoss();
            // Runs the committed transaction at once, so both fragments are attached before
            // showPositionsFragment, setupController and buildMenuItems call into them.
            supportFragmentManager.executePendingTransactions();
            showPositionsFragment();
            setupController();
            buildMenuItems(false);
        }
        // This factory can build only TradeAccountViewModel, using the application's trading
        // repository; any other class throws. The provider keeps the instance across configuration
        // changes, and the observer is tied to this activity's lifecycle.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(TradeAccountViewModel.class)) {
                    return (T) new TradeAccountViewModel(getAppInstance().getTradingRepository());
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }).get(TradeAccountViewModel.class);
        viewModel.getAccountUiModel().observe(this, this::showAccountView);
    }

    @Override
    public void onActionClick(View parentView, int itemId) {
        // Selecting the login status item reconnects the active account
        if (notificationId == itemId) {
            // The current account is read from the core session rather than the spinner, then
            // checked against the same reconnect rule as the account row.
            VeldeFenTradingAccount account = getSession().getTradingSession().core().getCurrentAccount();
            if(account != null) {
                if (!account.isLiveEnvironment() || account.getFlags() == 3) {
                    tradingController.selectAccount(account, true);
                }
            }
        } else {
            super.onActionClick(parentView, itemId);
        }
    }

    @Override
    public InstrumentSymbol getSymbolForPage(Integer id) {
        // Looks the symbol up through the app controller's removePendingResult, keyed by the page
        // id.
        return getAppInstance().getAppController().removePendingResult(id);
    }

    @Override
    public void showChartDetail(InstrumentSymbol symbol) {
        getAppInstance().openTradingChartScreen(this, symbol, null, false);
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // When leaving the screen, the spinner is asked to carry out any connection it has
        // pending.
        tradingController.connectPending();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is refreshed first, so the login state applied below belongs to the
        // current account. The status notification is rebuilt from that state even without a new
        // login event.
        tradingController.refreshSelection();
        TradingSession session = tradingController.getSelectedLogin();
        if (session != null) {
            session.getBridge();
            LoginState loginState = session.getLoginState();
            handleLoginState(loginState, session);
            trackPositionsTab(session);
        }
        getSession().clearPending();

        ChartFieldRegistry chartFragment = findChartFragment();
        if (chartFragment != null) {
            String none = getString(StringRes.show_instrument_as_default);
            // The chart shows instruments in the alternate way only when the stored
            // "show_instrument_as" preference equals "1". The default comes from a string resource
            // when the key is missing.
            chartFragment.setShowInstrumentAs(new AppPreferences2(this, getSession().getSession()).getPreferences().getString("show_instrument_as", none).equals("1") ? true : false);
        }
        // The login count may have changed while paused, so the account button is re-evaluated
        // from the selected account.
        updateAccountButton(null);
    }

    @Override
    public void onOrderUpdated(Order order, BaseFragment2 fragment) {
        // A null order returns to positions; otherwise the order panel is shown. Details are
        // opened only when a session is selected, because getInstrumentContext dereferences the
        // data source.
        if (order == null) {
            showPositionsFragment();
        } else {
            showOrdersFragment();
        }
        if (order != null && getDataSource() != null) {
            QuoteItem quoteItem = getInstrumentContext(order.getInstrumentInformation());
            // Single-pane layouts open a separate order detail screen, while split layouts pass
            // the order and its quote to the order tabs fragment.
            if (ordersFragment == null) {
                QuoteNavigator.openOrderDetail(order, this, quoteItem.getQuote(), getSession().getTradingSession());
            } else {
                ordersFragment.scheduleOrderChange(order, quoteItem);
            }
        }
    }

    @Override
    public boolean onFragmentShown(Fragment fragment) {
        // The mirror of onFragmentHidden: in split mode, showing either fragment makes both
        // containers visible.
        if (ordersFragment != null) {
            if (ordersFragment == fragment || positionsFragment == fragment) {
                setPanelVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the quote context from the selected session's account. Callers must first check that
     * getDataSource() is not null.
     */
    public final QuoteItem getInstrumentContext(InstrumentInformation information) {
        VeldeFenTradingAccount account = getDataSource().getAccount();
        QuoteItem quoteItem = createInstrumentContext(getAppInstance(), account, information);
        return quoteItem;
    }

    @Override
    public void onPositionUpdated(PositionInfoWrapper position, VeldeFenTradingAccount account, boolean goToChart, BaseFragment2 fragment) {
        if (position == null) {
            showPositionsFragment();
        } else {
            showOrdersFragment();
        }
        if (position != null && getDataSource() != null) {
            QuoteItem quoteItem = getInstrumentContext(position.getInstrumentInformation());
            if (ordersFragment == null) {
                // In single-pane mode, a position that carries an order id opens the matching
                // order's detail screen. The order is fetched from the active session's API orders
                // cache, cast to OuinexTradingAPI. Without an order id, the position detail opens
                // instead, honouring goToChart.
                if (position.getOrderID() != null) {
                    Order order = ((OuinexTradingAPI) getSession().getTradingSession().core().getActiveSession().getApi()).getOrdersCache().getOrderById(position.getOrderID());
                    QuoteNavigator.openOrderDetail(order, this, quoteItem.getQuote(), getSession().getTradingSession());
                } else {
                    QuoteNavigator.openPositionDetail(position, this, quoteItem.getQuote(), goToChart, getSession().getTradingSession(), false);
                }
            } else {
                // In split mode the position, the chart flag and the quote go to the order tabs
                // fragment.
                ordersFragment.schedulePositionChange(position, goToChart, quoteItem);
            }
        }
    }
}
