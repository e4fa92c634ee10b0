/*
 * Shows one quote full-screen, with a content fragment, an optional chart and trade, alert and
 * news actions. onCreate looks up the quote and workspace in the account session by the ids in the
 * extras or saved state, and finishes the page if either is missing. It then either queues a chart
 * in pendingEntry for onResume or adds the content fragment at once. Change listeners register
 * through isPending and get quote updates that the main-thread handler routes to applyQuoteUpdate.
 * The request handler's subscriptions follow that listener list, and onSaveInstanceState registers
 * the quote, workspace and chart symbol again so a recreated page can find them.
 */
package com.veldefen.ui.fullquote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ouinex.OuinexTradingAPI;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.chart.ChartPanel;
import com.veldefen.ui.nfta.AnalisisDetailActivity;
import com.veldefen.ui.search.GlobalSearchActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.InstrumentColors;
import unnamed.InstrumentRequestHandler;
import unnamed.AppPreferences2;
import unnamed.ShortKeyStore;
import unnamed.StringUtils2;
import unnamed.MenuItem;
import unnamed.ChartFragment2;
import unnamed.StoryClickListener;
import unnamed.SeriesEntry;
import unnamed.IconIds;
import unnamed.MenuRefreshListener;
import unnamed.TradingChartView;
import unnamed.InstrumentSymbol;
import com.veldefen.ui.chart.BaseChartFragment;
import unnamed.NewsItem;
import unnamed.ChartPrefsStore;
import unnamed.ChangeListener;
import unnamed.OrderFilter;
import unnamed.BaseFragment2;
import unnamed.BaseAppController;
import unnamed.BaseFragment;
import unnamed.TradeListener;
import unnamed.ActivityRequestCodes;
import unnamed.ViewIds;
import unnamed.StringRes;
import unnamed.AlertChangeListener;
import unnamed.ChartView;

/**
 * Full-screen quote page hosting the quote's content fragment and its chart.
 *
 * Subclasses supply host-specific content fragments and menu wiring;
 * chart handling, trading actions and subscriptions live here.
 */
public abstract class FullQuoteActivity extends BaseActivity implements MenuRefreshListener, AlertChangeListener,
        ChartPanel.ChartHost, StoryClickListener, OrderFilter, TradeListener
{
    /**
     * When true, onResume leaves pendingEntry unopened and isChartExpanded reports false.
     */
    public boolean suppressChart = false;
    /**
     * Set by onActivityResult for chart results 3 and 4; the next onResume clears it and adds the
     * content fragment again if the fragment manager holds none.
     */
    public boolean returnedFromSearch = false;
    public QuoteItem        quote;
    public Workspace        workspace;
    public QuoteListCallbacks contentFragment;
    public SharedPreferences prefs;
    /**
     * Chart to open on the next onResume: its flag is the open argument of showChartFragment and
     * its instrument the symbol. It is used once, then cleared.
     */
    public SeriesEntry pendingEntry;
    public Handler            handler;
    /**
     * Short display value read from the quote's provider, shortened for priority-0 quotes; null
     * until a value other than "N/A" is found.
     */
    public String groupKey;
    public ChartFragment2 chartFragment;
    /**
     * ChangeListeners added by isPending and removed by accepts; subscriptions are cancelled when
     * it becomes empty.
     */
    public List listeners;
    /**
     * Built in onCreate around handler, so its replies reach the main thread; shut down in
     * onDestroy.
     */
    public InstrumentRequestHandler requestHandler;
    public VeldeFenTradingAccount tradingAccount;

    /**
     * Decides both how onCreate queues the chart and whether any chart result in onActivityResult
     * finishes the page.
     */
    public abstract boolean isTradingChart();

    /** Host-specific content fragment. */
    public abstract QuoteListCallbacks createContentFragment();

    /** Build menu items. Host-specific trade actions. */
    public abstract List buildMenuItems(ChartFragment2 chart);

    /**
     * Called once in onCreate, after the workspace is found and before QuoteNavigator is given it.
     */
    public abstract void prepareData();

    /**
     * Called from onResume for a queued chart and from showChartDetail; the page always uses
     * request id 1.
     */
    public abstract void showChartFragment(InstrumentSymbol instrument, int requestId, boolean open);

    public QuoteItem getQuoteState() {
        return quote;
    }

    /**
     * Marks the triggered alerts on the chart, as AbstractChartInstrumentActivity does.
     */
    public void handleAlerts(List alertIds) {
        // Every link of the chain is checked, so with no chart attached the call does nothing.
        if (chartFragment != null && chartFragment.getChartView() != null && chartFragment.getChartView().getChart() != null) {
            ((unnamed.TradingChartView) chartFragment.getChartView().getChart()).getRangeManager().markTriggered(alertIds, true);
        }
    }

    /**
     * Reloads the alert lines of the chart.
     */
    public void refreshFullQuote() {
        // Same guard as handleAlerts; the range manager reloads only when a chart is present.
        if (chartFragment != null && chartFragment.getChartView() != null && chartFragment.getChartView().getChart() != null) {
            ((unnamed.TradingChartView) chartFragment.getChartView().getChart()).getRangeManager().reload();
        }
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    /** Config item for this quote. */
    public com.veldefen.core.config.user.workspace.WorkspaceItem getQuoteConfig() { return quote.getQuote(); }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any failed precondition from here on ends the page before a view is set.
        if (!launchMainPage()) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        BaseAppController appSession = getAppInstance().getAccountSession();
        if (appSession == null) {
            finish();
            return;
        }

        // Bundle.getInt gives 0 for a missing key, so absent extras look up id 0.
        int quoteId = extras.getInt("quote.id");
        int workspaceId = extras.getInt("workspace.id");
        // After recreation the ids written by onSaveInstanceState replace the extras, since the
        // saved ones come from a fresh registerCallback and registerWorkspace.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("quote.id"))
                quoteId = savedInstanceState.getInt("quote.id");
            if (savedInstanceState.containsKey("workspace.id"))
                workspaceId = savedInstanceState.getInt("workspace.id");
        }
        // The id was produced by registerCallback, either by the page that started this one or by
        // onSaveInstanceState.
        quote = appSession.removeCallback(quoteId);
        if (quote == null) {
            finish();
            return;
        }
        // quote is non-null here; a missing config item gives an empty title.
        String title = (quote != null && quote.getQuote() != null) ? quote.getQuote().getName() : "";
        setPageTitle(title);

        pendingEntry = null;
        initHandler();
        // Created before any fragment can call isPending, which adds to it.
        listeners = new ArrayList();
        workspace = appSession.takeWorkspace(workspaceId);
        if (workspace == null) {
            finish();
            return;
        }

        prepareData();
        QuoteNavigator.getInstance().setWorkspace(workspace);

        com.veldefen.core.config.user.workspace.WorkspaceItem configItem = quote.getQuote();
        if (quote.getProvider() != null) {
            // A display value of "N/A" means none is available and leaves groupKey null.
            String instId = quote.getProvider().getDisplay((short) 39);
            if (!instId.equals("N/A"))
                groupKey = instId;
        }
        // Trim the group key to its short form when the quote's priority is 0
        if (groupKey != null && configItem.getPriority() == 0) {
            // Example: "FFABCDEFGH" becomes "FABCDEFG" (characters 1 to 8), and "FXABCDEFGH"
            // becomes "FXABCDEF" (characters 0 to 7). Keys that are too short are left as they
            // are.
            if (groupKey.startsWith("FF")) {
                if (groupKey.length() >= 9) groupKey = groupKey.substring(1, 9);
            } else if (groupKey.startsWith("FX")) {
                if (groupKey.length() >= 8) groupKey = groupKey.substring(0, 8);
            }
        }

        requestHandler = new InstrumentRequestHandler(handler, appSession);
        requestHandler.setHistoricalMode(true);

        // Old fragments are removed before the new container is set; the branch at the end decides
        // whether the content fragment goes in now or after a chart result.
        removeAllFragments();
        FrameLayout chartContainer = new FrameLayout(this);
        // The container id is the one addChartFragment adds to and onChartAttached looks up.
        chartContainer.setId(ViewIds.contentContainer);
        setContentView(chartContainer);
        setStatusBarColor(getAppInstance().getChartStyle().getLowerLimit());

        // Scoped to the session's username and storage key; saveChartExpanded and isChartExpanded
        // read and write chart state here.
        prefs = ChartPrefsStore.open(this, "netdaniafx_",
                appSession.getSession().getUsername(),
                appSession.getSession().getStorageKey());

        // Created up front so addChartFragment can add it later, either now or from onResume after
        // a search.
        contentFragment = createContentFragment();

        // Three cases: a remembered expanded chart is queued with open false, a trading chart is
        // queued with open true, and otherwise the content fragment is shown straight away.
        if (isChartExpanded()) {
            // Restore chart mode
            InstrumentSymbol sym = new InstrumentSymbol(1, null, quote, workspace);
            pendingEntry = new SeriesEntry(Boolean.FALSE, sym);
        } else if (isTradingChart()) {
            InstrumentSymbol sym;
            if (savedInstanceState == null) {
                sym = new InstrumentSymbol(1, null, quote, workspace);
            } else {
                // On recreation the chart symbol comes from what onSaveInstanceState stored under
                // id 1, and may be null if nothing was stored.
                sym = appSession.removePendingResult(1);
            }
            pendingEntry = new SeriesEntry(Boolean.TRUE, sym);
        } else {
            addChartFragment();
        }
    }

    private void initHandler()
    {
        // Bound to the main looper, so applyQuoteUpdate and every listener callback run on the UI
        // thread whichever thread posts.
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Code 1 carries an updated QuoteItem in obj; any other code gets default
                // handling.
                if (msg.what == 1) {
                    QuoteItem updated = (QuoteItem) msg.obj;
                    FullQuoteActivity.dispatchQuoteUpdate(FullQuoteActivity.this, updated);
                    return;
                }
                super.handleMessage(msg);
            }
        };
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        BaseAppController appSession = getAppInstance().getAccountSession();
        // registerCallback and registerWorkspace return the ids that onCreate reads back with
        // containsKey.
        outState.putInt("quote.id", appSession.registerCallback(quote));
        outState.putInt("workspace.id", appSession.registerWorkspace(workspace));
        super.onSaveInstanceState(outState);
        // The chart's current symbol is stored under id 1 for the trading-chart restore and
        // getSymbolForPage; with no symbol, any older entry for id 1 is removed.
        if (chartFragment != null) {
            InstrumentSymbol instrument = chartFragment.createSymbolInfo();
            if (instrument != null) {
                instrument.setRequestId(1);
                appSession.addPendingResult(instrument);
            } else {
                appSession.removePendingResult(1);
            }
        }
    }
    
    @Override
    public void onResume()
    {
        // With suppressChart set the entry is kept, so a later resume can still open it.
        if (pendingEntry != null && !suppressChart) {
            showChartFragment((InstrumentSymbol) pendingEntry.getInstrument(), 1,
                    (Boolean) pendingEntry.getFlag());
            pendingEntry = null;
        }

        // Re-add the content fragment if none is attached
        if (returnedFromSearch) {
            returnedFromSearch = false;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.size() == 0)
                addChartFragment();
        }

        // The highlight, menu, navigator registration and subscriptions are all refreshed before
        // super.onResume, on every resume.
        quote.setHighlighted(true);
        refreshMenu();
        QuoteNavigator.setFullQuoteActivity(this);
        updateSubscriptions();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // Pairs with onResume so QuoteNavigator holds this page only while it is in front.
        QuoteNavigator.setFullQuoteActivity(null);
        super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The request handler is shut down after the base teardown; it is null only if onCreate
        // finished early.
        if (requestHandler != null)
            requestHandler.shutdown();
    }
    
    @Override
    public void onStoryClick(NewsItem data, Fragment fragment)
    {
        // Offline, a long toast is shown on the navigator's current activity and the story is not
        // opened.
        if (getSession().getAppServices().isOffline()) {
            Toast.makeText(QuoteNavigator.getCurrentActivity(),
                    StringRes.offlineMessage, Toast.LENGTH_LONG).show();
        }
        else {
            QuoteNavigator.openNewsStory(this, data);
        }
    }

    @Override
    public final void showChartDetail(InstrumentSymbol instrument)
    {
        // Always opens under request id 1 with open false.
        showChartFragment(instrument, 1, false);
    }
    
    @Override
    public final void closeMenu()
    {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Checked before the request code, so a result code of 123 from any request adds an
        // overlay from its provider, symbol and name extras, and only to a TradingChartView.
        if (resultCode == 123) {
            String overlayProvider = data.getStringExtra("overlay_provider");
            String overlaySymbol   = data.getStringExtra("overlay_symbol");
            String overlayName     = data.getStringExtra("overlay_name");
            Object chart = (chartFragment != null && chartFragment.getChartView() != null)
                    ? chartFragment.getChartView().getChart() : null;
            if (chart instanceof TradingChartView)
                ((TradingChartView) chart).addOverlayChart(overlaySymbol, overlayProvider, overlayName, NDChartField.LAST);
            return;
        }
        // Only request 1, the chart, is handled here; all others go to the base class.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        pendingEntry = null;
        // Results 1 and 2 remember the chart as expanded; they and every result for a trading
        // chart close the page.
        boolean accepted = resultCode == 1 || resultCode == 2;
        if (accepted || isTradingChart()) {
            if (accepted) {
                saveChartExpanded(true);
            }
            finish();
            return;
        }
        // 3 forgets the expanded state and 4 keeps it; both make onResume show the content
        // fragment again. Any other result only clears the queued chart.
        if (resultCode == 3) {
            saveChartExpanded(false);
            returnedFromSearch = true;
        } else if (resultCode == 4) {
            returnedFromSearch = true;
        }
    }

    public void openSearch()
    {
        Intent intent = new Intent(this, GlobalSearchActivity.class);
        intent.putExtra("PORTFOLIO_NAME", workspace.getName());
        // FLAG_ACTIVITY_NO_HISTORY keeps the search page off the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        this.overridePendingTransition(ActivityRequestCodes.enterAnimation, 0);
    }
    @Override
    public void onAlertChanged(int alertType, int index, String symbol, String detail,
            String clientInstId, long instrumentId, QuoteItem quote)
    {
        // Opens the analysis detail with the quote passed in the callback, not the page's own
        // quote.
        AnalisisDetailActivity.start(this, quote, detail, clientInstId,
                index, alertType, symbol, instrumentId);
    }

    public final void saveChartExpanded(boolean expanded)
    {
        // Example: a quote named "ABC" stores under "chart_expanded|ABC"; a blank name stores
        // nothing.
        String key = quote.getQuote().getName();
        if (!StringUtils2.isBlank(key)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("chart_expanded|" + key, expanded);
            ed.apply();
        }
    }
    public final boolean isChartExpanded()
    {
        String key = quote.getQuote().getName();
        // Blank names and suppressed charts report collapsed; a name never saved defaults to
        // false.
        if (StringUtils2.isBlank(key) || suppressChart) return false;
        return prefs.getBoolean("chart_expanded|" + key, false);
    }

    public final void addChartFragment()
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adds into the container whose id onCreate set and onChartAttached later looks up.
        ft.add(ViewIds.contentContainer, contentFragment);
        ft.commit();
        // Runs the add at once, so the fragment is attached before the title and menu are rebuilt.
        fm.executePendingTransactions();
        updateTitle();
    }

    private void updateTitle()
    {
        // Sets the action bar display options before the title and subtitle below are applied.
        actionBarController.setDisplayOptions(46);
        SharedPreferences prefs = new AppPreferences2(this,
                getSession().getSession()).getPreferences();
        // A setting of "1" shows the base symbol; any other value, or the string-resource default,
        // shows the full name.
        boolean useShortName = prefs.getString("show_instrument_as",
                getString(StringRes.showInstrumentAsDefault)).equals("1");
        String label = useShortName ? quote.getQuote().getBaseSymbol() : quote.getQuote().getName();
        InstrumentInformation info =
                QuoteNavigator.getSession().core()
                        .getInstrumentInfo(QuoteNavigator.getSession().core().getCurrentAccount(),
                                quote.getDisplayCode());
        // Spot instruments get an "S" marker in grey and all others an "M" in the default colour;
        // with no instrument info the plain label is used.
        if (info != null) {
            String indicator = info.getInstrumentType() == InstrumentType.SPOT ? "S" : "M";
            int indicatorColor = info.getInstrumentType() == InstrumentType.SPOT ? 0xFF888888 : InstrumentColors.DEFAULT_COLOR;
            actionBarController.setTitle(InstrumentColors.getTitleLabel(asContext(), indicator, label, -1, indicatorColor));
        } else {
            actionBarController.setTitle(label);
        }

        actionBarController.setSubtitle(workspace.getTitle());
        refreshMenu();
    }
    
    public final void refreshMenu()
    {
        // Menu items from the current chart, with the search entry first
        List items = buildMenuItems(chartFragment);
        MenuItem searchBtn = new MenuItem(getString(StringRes.addOverlayTitle),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("WORKSPACE_NAME", workspace.getName());
                        intent.putExtra("chart_visible", true);
                        intent.putExtra("com.veldefen.hide_add_instruments", true);
                        intent.setClass(contextOf(FullQuoteActivity.this), GlobalSearchActivity.class);
                        // Started with request code 123; the extras tell search that a chart is
                        // visible and to hide adding instruments.
                        startActivityForResult(intent, 123);
                        overridePendingTransition(ActivityRequestCodes.enterAnimation, 0);
                    }
                });
        searchBtn.setLevel(IconIds.iconUpperI);
        items.add(0, searchBtn);

        actionBarController.setMenuItems(items);
    }

    public void resetRangeManager() {
        // Unlike setRangeItems, this checks the chart's type before casting.
        if (chartFragment != null && chartFragment.getChartView() != null) {
            Object chart = chartFragment.getChartView().getChart();
            if (chart instanceof TradingChartView)
                ((TradingChartView) chart).getRangeManager().reset();
        }
    }

    @Override public void onOrderUpdated(Order order, BaseFragment2 fragment) {
        // The order detail opens against this page's quote config and the trading session.
        QuoteNavigator.openOrderDetail(order, this, quote.getQuote(), getSession().getTradingSession());
    }

    @Override public void onPositionUpdated(PositionInfoWrapper position, VeldeFenTradingAccount account, boolean showEdit, BaseFragment2 parentFragment) {
        String orderID = position.getOrderID();
        // A position with an order id opens that order's detail; otherwise the position detail
        // opens, with showEdit passed through.
        if (orderID != null) {
            // Looked up in the account's session, then in the primary session's OuinexTradingAPI
            // (any other API type throws ClassCastException).
            Order order = getSession().getTradingSession().core().getOrderById2(account, orderID);
            QuoteNavigator.openOrderDetail(order, this, quote.getQuote(), getSession().getTradingSession());
        } else {
            QuoteNavigator.openPositionDetail(position, this, quote.getQuote(), showEdit, getSession().getTradingSession(), false);
        }
    }

    public void openSearchToAdd()
    {
        Intent intent = new Intent(this, GlobalSearchActivity.class);
        intent.putExtra("PORTFOLIO_NAME", workspace.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("com.veldefen.extra_is_search_to_add_instrument", true);
        startActivity(intent);
        this.overridePendingTransition(ActivityRequestCodes.enterAnimation, 0);
    }

    @Override public void onChartSingleTap() { }

    /** The page has one chart, saved and restored under id 1 (see getChartRequestId). */
    @Override public Integer getPageId(BaseChartFragment chart) { return 1; }

    @Override public boolean isToolbarEnabled() { return true; }

    /**
     * Returns the session's stored symbol for the page id, the same one onSaveInstanceState puts
     * under id 1.
     */
    @Override public InstrumentSymbol getSymbolForPage(Integer pageId) { return getPendingResult(pageId); }

    @Override
    public boolean accepts(ChangeListener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        boolean removed = listeners.remove(listener);
        // The last removal cancels the request handler's subscriptions; updateSubscriptions starts
        // them again when a listener returns.
        if (listeners.isEmpty()) stopRequestHandler();
        return removed;
    }
    private void stopRequestHandler() { if (requestHandler != null) requestHandler.cancelSubscriptions(); }
    private void updateSubscriptions() {
        // With no listeners nothing is requested, which matches the cancellation in accepts.
        if (requestHandler == null || listeners.isEmpty()) return;
        BaseAppController app = getSession();
        // Works out to logged in and a non-empty basic list: then the quote is only subscribed;
        // otherwise setInstrument is used with the trading account.
        boolean subscribeOnly = app.getSession().isLoggedIn() &&
                (!app.getSession().isLoggedIn() || !workspace.getBasic().isEmpty());
        if (subscribeOnly) requestHandler.subscribeInstrument(quote, workspace.getBasic());
        else requestHandler.setInstrument(quote, workspace.getBasic(), tradingAccount);
    }
    @Override
    public final boolean isPending(ChangeListener listener) {
        // ArrayList.add always returns true, so duplicates are kept and each copy is notified.
        boolean added = listeners.add(listener);
        // The new listener gets the current quote at once, before any update arrives.
        listener.onChanged(quote);
        updateSubscriptions();
        return added;
    }
    @Override public final InstrumentSymbol getPendingResult(Integer id) { return getAppInstance().getAccountSession().removePendingResult(id); }

    @Override public final boolean isAutoRefreshEnabled() { return false; }

    @Override public Integer getChartRequestId(ChartPanel requestor) { return 1; }
    @Override public void onChartAttached(BaseChartFragment chartPanel, ChartView chart) {
        // The chart, or null, is passed to the fragment in the content container whenever that
        // fragment is a BaseFragment.
        Fragment f = getSupportFragmentManager().findFragmentById(ViewIds.contentContainer);
        if (f instanceof BaseFragment)
            ((BaseFragment) f).setChartView(chart);
        // A null chart means it was detached, so later chart calls become no-ops.
        if (chart == null) { chartFragment = null; return; }
        chartFragment = (ChartFragment2) chartPanel;
        updateTitle();
    }
    public void setRangeItems(List items) {
        if (chartFragment != null && chartFragment.getChartView() != null) {
            Object chart = chartFragment.getChartView().getChart();
            if (chart != null)
                ((TradingChartView) chart).getRangeManager().setItems(items, true);
        }
    }
    public final void applyQuoteUpdate(QuoteItem updated) {
        // Updates whose quote id differs from the config's feed type are ignored.
        if (updated.getQuoteId() != quote.getQuote().getFeedType()) return;
        ShortKeyStore provider = updated.getProvider();
        // groupKey is filled in late only when still unset and the session is not logged in; only
        // the "FF" form is shortened here, as in onCreate.
        if (groupKey == null && !getSession().getSession().isLoggedIn() && updated.getProvider() != null) {
            String id = provider.getDisplay((short) 39);
            if (!id.equals("N/A")) { groupKey = id; if (groupKey != null && groupKey.startsWith("FF") && getQuoteConfig().getPriority() == 0 && groupKey.length() >= 9) groupKey = groupKey.substring(1, 9); }
        }
        // Listeners are walked from the end, so one that removes itself through accepts during
        // onChanged does not shift those still to be called. With no provider, nobody is notified.
        if (provider != null)
            for (int i = listeners.size() - 1; i >= 0; i--) { ChangeListener l = (ChangeListener) listeners.get(i); if (l != null) l.onChanged(updated); }
    }

    // --- Utilities ---
    private Context asContext() { return this; }
    /**
     * Lets the anonymous menu listener get this activity as a Context.
     */
    public static Context contextOf(FullQuoteActivity self) { return self.asContext(); }
    /**
     * Entry point the main-thread handler uses to deliver code-1 messages.
     */
    public static void dispatchQuoteUpdate(FullQuoteActivity act, QuoteItem item) { act.applyQuoteUpdate(item); }
}
