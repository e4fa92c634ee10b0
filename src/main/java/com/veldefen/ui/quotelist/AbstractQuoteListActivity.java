/*
 * Activity that shows a quote list fragment beside a detail section, which is either a single
 * chart or a pair of full quote and collapsible chart panes. onCreate gets the workspace through
 * readIntentExtras. Without a workspace it reloads the tabs of a parent EditableTabActivity or
 * finishes. Otherwise initializeLayout chooses the layout from the containers present in
 * getLayoutResId, builds the fragments and commits them. detailMode switches between the two
 * detail views through toggleLayout, and it is kept per workspace in onPause and in the saved
 * instance state. Chart fragments report themselves through onChartAttached into the fragments
 * list, and findChartFragment searches that list.
 */
package com.veldefen.ui.quotelist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.QuoteListCallbacks.QuoteListener;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.nfta.AnalisisDetailActivity;
import com.veldefen.ui.nfta.analysis.AnalysesTrendsView;
import com.veldefen.ui.search.GlobalSearchActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.AlertChangeListener;
import unnamed.AppContext;
import unnamed.AppPreferences2;
import unnamed.ChangeListener;
import unnamed.ChartFragment2;
import unnamed.ChartStyle;
import unnamed.ChartFragment;
import unnamed.ChartView;
import unnamed.DrawableFactory;
import unnamed.FullQuoteView;
import unnamed.InstrumentSymbol;
import unnamed.LayoutMetrics;
import unnamed.MenuRefreshListener;
import unnamed.MultiChartFragment;
import unnamed.NewsItem;
import unnamed.NewsLoader;
import unnamed.OrderFilter;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.StoryClickListener;
import unnamed.StringUtils2;
import unnamed.TabBarHolder;
import unnamed.TabManager;
import unnamed.ToastUtils;
import unnamed.TradingChartView;
import unnamed.TransitionRes;
import unnamed.UserAccount;
import unnamed.ViewIds;
import unnamed.WorkspaceSource;

/**
 * Base activity class for showing a quote list together with a detail section (a chart or a full quote view).
 * <p/>
 * Sub classes supply the list, chart and full quote fragments and the layout given by {@link #getLayoutResId()}.
 */
public abstract class AbstractQuoteListActivity<FragmentType extends QuoteListHost, FullquoteFragment extends FullQuoteView>
        extends BaseActivity implements QuoteListHost.QuoteListActionListener, OrderFilter, StoryClickListener, BaseChartFragment.ChartHostListener, WorkspaceSource, MenuRefreshListener, AlertChangeListener {

    // Saved state IDs
    private static final String DETAIL_MODE_ID = "isDetailMode";
    /**
     * The selected index is saved as a string and parsed back with Integer.parseInt in
     * initializeLayout.
     */
    private static final String TABLE_INSTRUMENT_ID = "SelectedTableInstrumentIndex";
    /**
     * Holds the Parcelable scroll state of the list view, handed back through restoreScrollState.
     */
    private static final String TABLE_INSTRUMENT_SCROLL_POS = "TableInstrumentScrollPosition";

    /**
     * Request code used by both launchSearch and launchSearchToAdd when starting the search
     * activity.
     */
    private static final int REQUEST_LAUNCH_SEARCH = 123;

    /**
     * Created only when the layout has both a full quote container and a chart container.
     */
    public MultiChartFragment expandedChartFragment;
    public FullquoteFragment fullQuoteFragment;
    public AnalysesTrendsView trendsView;

    /**
     * Passed to createDetailFragment and handed to each change listener registered through
     * isPending, so it may be null.
     */
    public QuoteItem selectedItem;

    /**
     * Cleared on the first onResumeFragments call.
     */
    public boolean firstResume = true;

    /**
     * Reset to 0 when closing the detail view brings the tab bar back for a trading user.
     */
    public int selectedIndex = 0;

    /**
     * Determines whether the list and chart sections are displayed next to each other.
     */
    public boolean detailMode;

    /**
     * Created in initializeLayout. The lookup methods below dereference it, so they need the
     * layout to be built first.
     */
    public QuoteListHost tableFragment;
    public ChartFragment2 chartFragment;
    public Workspace workspace;
    /**
     * Chart fragments in the order onChartAttached reported them. toggleDetailMode removes the
     * detail chart from this list when it closes the detail view.
     */
    public List fragments = new ArrayList<>();
    /**
     * Unsubscribed from the global news feed in onPause when set.
     */
    public NewsLoader.NewsLoadCallback newsSubscription;

    public final AppContext settings = AppContext.getInstance();
    /**
     * Created in onCreate only once a workspace is known, so accepts and isPending depend on that
     * path.
     */
    public List listeners; // Quote listeners

    public String pendingSymbol;

    /** The trade list shown by trading subclasses; set by loadQuoteList. */
    public QuoteList quoteList;

    /** Icon sizes of this screen's layout, read in onCreate. */
    public LayoutMetrics layoutMetrics;

    /**
     * Static access to the private findChartFragment, used by the delayed runnable in
     * onActivityResult.
     */
    public static ChartFragment2 chartFragmentOf(AbstractQuoteListActivity activity) {
        return activity.findChartFragment();
    }

    @Override
    public void onChartSingleTap() {
    }

    @Override
    public final Workspace getWorkspace() {
        return workspace;
    }

    @Override
    public final QuoteItem getQuoteAt(int position) {
        // Reads from the table's adapter. A position outside 0..count-1 gives null; for example,
        // position 5 with 5 items returns null.
        QuoteListAdapter adapter = tableFragment.getTableView().getQuoteAdapter();
        final int count = adapter.getCount();
        if (position >= 0 && position < count) {
            return adapter.getItem(position);
        }
        return null;
    }

    @Override
    public QuoteItem getAssetAt(int position) {
        return getQuoteAt(position);
    }

    @Override
    public QuoteItem findAsset(String asset) {
        return getQuoteByKey(asset);
    }

    @Override
    public final QuoteItem getQuoteByKey(String instrumentKey) {
        QuoteListAdapter adapter = tableFragment.getTableView().getQuoteAdapter();
        int count = adapter.getCount();
        // Linear scan comparing instrument keys without regard to case. The first match wins, and
        // null comes back when nothing matches.
        for (int i = 0; i < count; i++) {
            QuoteItem item = adapter.getItem(i);
            if (item.getQuote().getKey().equalsIgnoreCase(instrumentKey)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Refreshes the selected chart.
     */
    public void refreshChart() {
        // Only the first chart found by findChartFragment is reset. Its chart is cast to
        // TradingChartView to reach the range manager.
        ChartFragment2 chart = findChartFragment();
        if (chart != null) {
            ((TradingChartView) chart.getChartView().getChart()).getRangeManager().resetZoom();
        }
    }

    @Override
    public void onAlertChanged(int id, int index, String symbol, String alertType, String value, long date, QuoteItem item) {
        // An alert change opens the analysis detail screen with all of the alert's values.
        AnalisisDetailActivity.start(this, item, alertType, value, index, id, symbol, date);
    }

    public void refreshChartInstruments(List instruments) {
        // Hands the instrument list to the first chart's range manager with the flag set to true.
        ChartFragment2 chart = findChartFragment();
        if (chart != null) {
            ((TradingChartView) chart.getChartView().getChart()).getRangeManager().setInstruments(instruments, true);
        }
    }

    @Override
    public final void showChartDetail(InstrumentSymbol instrument) {
        handleInstrumentSelected(instrument);
    }

    @Override
    public void onQuoteChanged(QuoteItem item) {
    }

    public abstract void handleInstrumentSelected(InstrumentSymbol instrument);

    public abstract void refreshDetailLayout();

    public final void launchSearch(int flags) {
        // The given flags replace any flags on the intent, because createSearchIntent calls
        // setFlags.
        Intent intent = createSearchIntent(flags);
        startActivityForResult(intent, REQUEST_LAUNCH_SEARCH);
        overridePendingTransition(TransitionRes.search_enter, 0);
    }

    public final void launchSearchToAdd(int flags) {
        Intent intent = createSearchIntent(flags);
        // Marks the search as picking an instrument to add rather than a plain lookup.
        intent.putExtra("com.veldefen.extra_is_search_to_add_instrument", true);
        startActivityForResult(intent, REQUEST_LAUNCH_SEARCH);
        overridePendingTransition(TransitionRes.search_enter, 0);
    }

    /**
     * @return the container that holds the quote list fragment
     */
    public View getListContainer() {
        return findViewById(ViewIds.list_container);
    }

    /**
     * @return the container view for the chart detail fragment
     */
    public View getDetailContainer() {
        return findViewById(ViewIds.detail_container);
    }

    public View getChartContainer() {
        return findViewById(ViewIds.chart_container);
    }

    public View getFullQuoteContainer() {
        return findViewById(ViewIds.fullquote_container);
    }

    @Override
    public final boolean isToolbarEnabled() {
        return false;
    }

    public boolean canAccessFullQuote() {
        final BaseAppController session = getSession();
        // In a WhiteLabelApplication, a blank full quote setting in the brand config hides full
        // quote. Other application types never hide it here.
        boolean hideFullquote = getAppInstance() instanceof WhiteLabelApplication ? StringUtils2.isBlank(getAppInstance().getBrandConfig().getFeatures().getFullQuoteSettings().getValue()) : false;
        // Allowed when the workspace allows it, or for a demo account that is not restricted when
        // the brand does not hide it; for example, an unrestricted demo user in a non-white-label
        // app passes even if the workspace disallows full quote.
        return (workspace.getBasic().allowsFullQuote() || (session.getUserAccount().isDemo() && !session.getUserAccount().isRestricted() && !hideFullquote));
    }

    @Override
    public Integer getPageId(BaseChartFragment chart) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the launchMainPage check, so it is set even when onCreate returns early.
        layoutMetrics = new LayoutMetrics(getResources());

        // Stops before the intent is read, which leaves workspace and listeners null.
        if (!launchMainPage()) {
            return;
        }

        readIntentExtras(getIntent());
        // A null title is passed when there is no workspace.
        setPageTitle(workspace == null ? null : workspace.getTitle());

        // No workspace to show
        if (workspace == null || workspace.getBasic() == null) {
            Activity parent = getParent();
            // Inside a tab host, the tabs are reloaded instead of this screen finishing.
            if (parent instanceof EditableTabActivity) {
                BaseAppController session = getSession();
                TabManager tabManager = session.getTradingDataRepo();
                // Pending tabs are restored from the session's preferences only for accounts that
                // are not demo accounts, and before loadTabs runs.
                if (tabManager.hasPendingTabs() && !session.getUserAccount().isDemo()) {
                    tabManager.restoreTabs(unnamed.PreferenceStore.getPreferences(this, session.getSession()), getAppInstance().getConfigManager(), this);
                }

                EditableTabActivity tabActivity = (EditableTabActivity) parent;
                tabActivity.loadTabs(false);
            } else {
                finish();
            }
            return;
        }

        // Created before initializeLayout so listener registration works once the fragments are
        // live.
        listeners = new ArrayList<>();
        initializeLayout(savedInstanceState);
    }

    public abstract int getLayoutResId();

    /**
     * Override to read all possible relevant information from the intent used to start this activity.
     * By default the list comes from loadQuoteList and is the workspace shown.
     */
    public void readIntentExtras(Intent intent) {
        // By default the workspace is the quote list loaded from the intent. It stays null unless
        // loadQuoteList sets quoteList.
        loadQuoteList(intent);
        workspace = quoteList;
    }

    /** Sets quoteList for the intent; subclasses showing a trade list override it. */
    public void loadQuoteList(Intent intent) {
    }

    public QuoteList getQuoteList() {
        return quoteList;
    }

    /** Whether news is shown in this workspace (the user's setting, else the app's). */
    public boolean isNewsEnabled() {
        // Builds a new preferences object each call, so it reflects the user's current setting.
        return new AppPreferences2(this, getSession().getUserAccount()).isShowNews();
    }

    /** The layout shows the list with a full quote pane beside it (rather than a side chart). */
    public boolean isDualPane() {
        // True once initializeLayout has built the full quote fragment, which happens only in the
        // full quote and chart pair layout.
        return fullQuoteFragment != null;
    }

    /** Called once the layout and its fragments are set up. */
    public void setupViews(Bundle savedInstanceState) {
    }

    public void initActionBar() {
        setCustomActionBar(null);
    }

    // Trading account events; the base screen ignores them.
    public void onAccountRemoved(VeldeFenTradingAccount account) {
    }

    public void onTradingEnabled() {
    }

    public void onTradingDisabled() {
    }

    public void onNamedListReceived(String listName, List items) {
    }

    public void onAccountChanged(VeldeFenTradingAccount account) {
    }

    public abstract QuoteListHost createTableFragment(int initialLayoutMode, QuoteListener listener);

    public abstract ChartFragment2 createDetailFragment(QuoteItem quoteItem, Workspace workspace);

    public abstract FullQuoteView createFullQuoteFragment(QuoteListener listener);

    public abstract MultiChartFragment createChartFragment();

    /**
     * Returns whether all resources needed for loading the layout is ready
     * @return {@code true} if loading can be performed, {@code false} otherwise
     */
    public boolean isReadyToLoad() {
        return true;
    }

    public boolean hasRestorableState() {
        // True when the layout has any of the three detail containers. Saved state is only read
        // back when this holds.
        if (getDetailContainer() != null) {
            return true;
        } else if (getChartContainer() != null) {
            return true;
        } else if (getFullQuoteContainer() != null) {
            return true;
        }
        return false;
    }

    public void initializeLayout(Bundle savedInstanceState) {
        // When not ready, no content view is set and no fragments are created.
        if (!isReadyToLoad()) {
            return;
        }

        int listMode;
        int restoredIndex = -1;
        Drawable noBackground = null;
        Parcelable listState = null;

        // Must come before the container lookups below, which search this layout.
        setContentView(getLayoutResId());

        // Read detail mode
        final UserAccount userAccount = getSession().getUserAccount();
        AppPreferences2 appSettings = new AppPreferences2(this, userAccount);
        // The stored per-workspace value is only the default; saved instance state overrides it.
        detailMode = appSettings.isDetailMode(workspace.getBasic());

        // Check for detail mode in saved instance state
        if (savedInstanceState != null && hasRestorableState()) {
            String detailModeString = savedInstanceState.getString(DETAIL_MODE_ID);
            if (detailModeString != null) {
                // Missing keys leave the defaults, which are the preference value and a restored
                // index of -1.
                detailMode = Boolean.parseBoolean(detailModeString);
            }

            // Check for stored instrument/list settings
            String selectedIndexString = savedInstanceState.getString(TABLE_INSTRUMENT_ID);
            if (selectedIndexString != null) {
                // For example, a saved "3" restores selection of row 3.
                restoredIndex = Integer.parseInt(selectedIndexString);
            }

            listState = savedInstanceState.getParcelable(TABLE_INSTRUMENT_SCROLL_POS); // Scroll position
        }

        setupActionBar();

        // The container the expandable fragments expand into. Both the chart arguments and the
        // listeners get it.
        final int viewId = ViewIds.expanded_container;
        ChartStyle style = getAppInstance().getChartStyle();
        setStatusBarColor(style.getStatusBarColor());

        View listContainer = getListContainer();
        View detailContainer = getDetailContainer();
        View expandedContainer = getFullQuoteContainer();
        View collapsedContainer = getChartContainer();

        listContainer.setVisibility(View.VISIBLE);
        // The list gets a background only in the layout that has a full quote container.
        Drawable listBackground = expandedContainer != null ? DrawableFactory.createLightingIconFor(style) : noBackground;
        listContainer.setBackgroundDrawable(listBackground);

        // The full quote and chart pair layout. Each pane gets its own background and fragment.
        if (expandedContainer != null && collapsedContainer != null) {
            //Create Collapsed Part
            collapsedContainer.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
            expandedChartFragment = createChartFragment();
            Bundle args = new Bundle();
            // The chart starts collapsed but can expand into the expanded container and collapse
            // back into its own chart container.
            args.putBoolean("isExpanded", false);
            args.putBoolean("isExpandable", true);
            args.putInt("expandIntoContainerId", viewId);
            args.putInt("collapseIntoContainerId", collapsedContainer.getId());
            expandedChartFragment.setArguments(args);

            //Create Expanded Part
            expandedContainer.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
            fullQuoteFragment = (FullquoteFragment) createFullQuoteFragment(new QuoteListener(false, true, viewId, expandedContainer.getId()));
            // The list mode goes to createTableFragment: 2 in the pair layout, 0 otherwise.
            listMode = 2;
        } else {
            // Fill detail view if applicable.
            if (detailContainer != null) {
                // The detail chart is created only when detail mode is on. selectedItem may still
                // be null here.
                if (detailMode) {
                    detailContainer.setVisibility(View.VISIBLE);
                    chartFragment = createDetailFragment(selectedItem, workspace);
                } else {
                    detailContainer.setVisibility(View.GONE);
                }
            }
            listMode = 0;
        }

        tableFragment = createTableFragment(listMode, new QuoteListener(false, true, viewId, listContainer.getId()));

        // The list shows the detail section if there is a full quote container or an added chart
        boolean showDetail;
        if (getFullQuoteContainer() == null) {
            Fragment detailFragment = chartFragment;
            // A chart created just above is not yet added, because its transaction commits later;
            // the branch that places the chart sets detail visibility to true itself.
            showDetail = detailFragment != null && detailFragment.isAdded();
        } else {
            showDetail = true;
        }
        tableFragment.setDetailVisible(showDetail);

        // With a selected item and a full quote pane, the item's position in the primary list is
        // selected. Otherwise the restored index (-1 when none was saved) and the saved scroll
        // state are applied.
        if (selectedItem != null && fullQuoteFragment != null) {
            tableFragment.setSelectedIndex(workspace.getItems().primary.indexOf(selectedItem.getQuote()));
        } else {
            tableFragment.setSelectedIndex(restoredIndex);
            tableFragment.restoreScrollState(listState);
        }

        tableFragment.setFullQuoteEnabled(fullQuoteFragment != null);

        // Called once before the fragments are committed and again after they are attached.
        refreshDetailLayout();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(listContainer.getId(), tableFragment);

        // In the pair layout, detailMode picks which pane is visible: the chart when true, the
        // full quote when false.
        if (fullQuoteFragment != null && expandedChartFragment != null && collapsedContainer != null && expandedContainer != null) {
            if (detailMode) {
                collapsedContainer.setVisibility(View.VISIBLE);
                expandedContainer.setVisibility(View.GONE);
                transaction.replace(collapsedContainer.getId(), expandedChartFragment);
            } else {
                collapsedContainer.setVisibility(View.GONE);
                expandedContainer.setVisibility(View.VISIBLE);
                transaction.replace(expandedContainer.getId(), fullQuoteFragment);
            }
        } else if (chartFragment != null && detailContainer != null) {
            // Fill detail view if applicable.
            transaction.replace(detailContainer.getId(), chartFragment);
            tableFragment.setDetailVisible(true);
            // Returns at once if the table's view is not created yet.
            setupDetailLayout();
        }

        transaction.commit();
        // Running the pending transactions right away attaches the fragments, so the trends view
        // lookup and the later calls see them.
        fragmentManager.executePendingTransactions();

        // The trends view is attached only when trends are enabled for this workspace and the
        // layout contains it.
        if (ToastUtils.isTrendsEnabled(workspace, getSession())) {
            trendsView = (AnalysesTrendsView) findViewById(ViewIds.trends_view);

            if (trendsView != null) {
                trendsView.attach(this);
            }
        }

        refreshDetailLayout();
        // Runs last, after the layout and fragments are set up.
        setupViews(savedInstanceState);
    }

    public final void setupDetailLayout() {
        // Does nothing until the table fragment has its view.
        if (!tableFragment.isViewCreated()) {
            return;
        }

        //workaround if nothing is selected yet, auto select the first quote
        QuoteItem detailQuoteItem = tableFragment.getSelectedQuote();
        if (detailQuoteItem == null) {
            if (tableFragment.getCheckedPosition() < 0) {
                // With nothing checked (position below 0), row 0 is selected, then the selection
                // is read again.
                tableFragment.setSelectedIndex(0);
            }
            detailQuoteItem = tableFragment.getSelectedQuote();
        }
        if (detailQuoteItem != null) {
            chartFragment.selectQuoteItem(detailQuoteItem);
        }

        int orientation = getResources().getConfiguration().orientation;
        // Landscape gives the list its compact layout next to the chart; portrait gives it the
        // full layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tableFragment.showCompactLayout();
        } else {
            tableFragment.showFullLayout();
        }

        HashMap tabStates = EditableTabActivity.tabStates;
        // The shared tab bar is hidden while the detail chart is shown.
        if (TabBarHolder.tabBar != null)
            TabBarHolder.tabBar.setVisibility(View.GONE);
    }

    public boolean shouldShowDetailPlaceholder() {
        // True for trading users while no detail chart is added.
        return QuoteNavigator.isTradingUser && (chartFragment == null || !chartFragment.isAdded());
    }

    @Override
    public void onChartAttached(BaseChartFragment chart, ChartView chartViewElement) {
        //Chart fragment has been created.
        fragments.add(chart);
        tableFragment.attachChart(chart instanceof ChartFragment ? (ChartFragment) chart : null);
    }

    @Override
    public void onStoryClick(final NewsItem item, final Fragment fragment) {
        QuoteNavigator.openNewsStory(this, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This result code carries an overlay symbol, provider and name picked in search.
        if (resultCode == 123) {
            final String symbol = data.getStringExtra("overlay_symbol");
            final String provider = data.getStringExtra("overlay_provider");
            final String name = data.getStringExtra("overlay_name");
            // Runs one second later on the main thread. A visible expanded chart gets the overlay
            // first; otherwise the first chart whose chart is a TradingChartView gets it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChartFragment2 chart = chartFragmentOf(AbstractQuoteListActivity.this);
                    Fragment expandedChart = expandedChartFragment;
                    if (expandedChart != null && expandedChart.isVisible()) {
                        expandedChartFragment.addChartOverlay(symbol, provider, name, NDChartField.BID);
                        return;
                    }
                    if (chart != null && chart.getChartView().getChart() instanceof TradingChartView) {
                        ((TradingChartView) chart.getChartView().getChart()).addOverlayChart(symbol, provider, name, NDChartField.BID);
                    }
                }
            }, 1000L);
            return;
        }
        // Any other result goes to the base activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The zoom is reset before the data is refreshed on every resume.
        refreshChart();
        refreshData();
    }

    public abstract void refreshData();

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (chartFragment == null) {
            // With no detail chart, pending session results are cleared.
            getSession().clearPending();
        }

        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BaseAppController session = getSession();
        // The detail mode saved here per workspace is what initializeLayout reads as its default
        // next time.
        if (session != null) {
            UserAccount di = session.getUserAccount();
            AppPreferences2 settings = new AppPreferences2(this, di);
            if (workspace != null) {
                settings.setDetailMode(workspace.getBasic(), detailMode);
            }

            // Remove callback if registered
            if (newsSubscription != null) {
                NewsLoader.unsubscribe("App_global_news", newsSubscription);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored as a string to match how initializeLayout parses it.
        outState.putString(DETAIL_MODE_ID, Boolean.toString(detailMode));

        // Save the selected index and the scroll position of the list.
        QuoteListHost fragment = tableFragment;
        if (fragment != null) {
            // The index and the list's scroll state are saved only when the table fragment exists.
            int selectedInstrument = fragment.getSelectedIndex();
            outState.putString(TABLE_INSTRUMENT_ID, Integer.toString(selectedInstrument));

            Parcelable listState = fragment.getTableView().onSaveInstanceState();
            outState.putParcelable(TABLE_INSTRUMENT_SCROLL_POS, listState);
        }

        // The shown chart's symbol is stored as a pending result in the session, and
        // getSymbolForPage removes pending results from there.
        if (chartFragment != null && chartFragment.getQuoteItem() != null) {
            AbstractBaseApplication application = getAppInstance();
            InstrumentSymbol symbol = chartFragment.createSymbolInfo();

            application.getAppSession().addPendingResult(symbol);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false after starting the activity's own search.
        launchSearch(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return false;
    }

    /**
     * Toggles the detail section
     */
    public void toggleLayout() {
        // Without a full quote pane the single detail chart is toggled; otherwise the chart and
        // full quote panes are swapped. Each needs its container to exist.
        if(fullQuoteFragment==null) {
            if(getDetailContainer()!=null) {
                toggleDetailMode();
            }
        } else {
            if(getChartContainer()!=null) {
                toggleChartLayout();
            }
        }
    }

    public void toggleDetailMode() {
        // Flipped before the layout refresh, so refreshDetailLayout sees the new mode.
        detailMode = !detailMode;

        refreshDetailLayout();

        // Find the appropriate places to put our bottom fragment.
        View detailContainer = getDetailContainer();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The detail view opens only when the primary list has items. Otherwise the closing branch
        // runs while detailMode stays true.
        if (detailMode && workspace.getItems().primary != null && !workspace.getItems().primary.isEmpty()) {
            detailContainer.setVisibility(View.VISIBLE);

            // Resize list to a limited width
            getListContainer().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Update listview contents
            tableFragment.getView().requestLayout();

            // A new chart is created each time the detail view opens.
            chartFragment = createDetailFragment(selectedItem, workspace);
            transaction.replace(detailContainer.getId(), chartFragment);

            tableFragment.setDetailVisible(true);

            setupDetailLayout();
        } else {
            detailContainer.setVisibility(View.GONE);
            // The old chart is removed from the transaction and from the fragments list, so
            // findChartFragment no longer returns it.
            if (chartFragment != null) {
                transaction.remove(chartFragment);
                fragments.remove(chartFragment);
                chartFragment = null;
            }

            tableFragment.setDetailVisible(false);

            // Resize list to the full width
            final View innerContainer = getListContainer();
            // With no detail view, the list takes the full width again.
            innerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Update listview contents
            innerContainer.requestLayout();

            tableFragment.showFullLayout();

            HashMap tabStates = EditableTabActivity.tabStates;
            if (TabBarHolder.tabBar != null) {
                // chartFragment is null at this point, so a trading user gets the placeholder tab
                // bar and selectedIndex resets to 0.
                if (QuoteNavigator.isTradingUser && shouldShowDetailPlaceholder()) {
                    selectedIndex = 0;
                    TabBarHolder.tabBar.setVisibility(View.VISIBLE);
                } else {
                    TabBarHolder.tabBar.setVisibility(View.GONE);
                }
            }
        }

        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public void toggleChartLayout() {
        // The pane about to be hidden is collapsed first if it is expanded.
        if (detailMode) {
            if (expandedChartFragment.getExpansionState().expanded) {
                expandedChartFragment.collapse();
            }
        } else if (fullQuoteFragment.getExpansionState().expanded) {
            fullQuoteFragment.collapse();
        }

        detailMode = !detailMode;

        refreshDetailLayout();

        View fullQuoteContainer = getFullQuoteContainer();
        View chartContainer = getChartContainer();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each swap replaces one pane's fragment and removes the other. onItemSelected then
        // re-sends the current item, with position -1, to the pane now shown.
        if (detailMode) {
            chartContainer.setVisibility(View.VISIBLE);
            fullQuoteContainer.setVisibility(View.GONE);
            transaction.replace(chartContainer.getId(), expandedChartFragment);
            transaction.remove(fullQuoteFragment);
            QuoteItem quote = selectedItem;
            if (quote != null) {
                onItemSelected(quote, -1, null);
            }
        } else {
            chartContainer.setVisibility(View.GONE);
            fullQuoteContainer.setVisibility(View.VISIBLE);
            transaction.replace(fullQuoteContainer.getId(), fullQuoteFragment);
            transaction.remove(expandedChartFragment);
            QuoteItem quote = selectedItem;
            if (quote != null) {
                onItemSelected(quote, -1, null);
            }
        }

        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public final Intent createSearchIntent(int flags) {
        final Intent intent = new Intent(this, GlobalSearchActivity.class);
        // Search is scoped to this workspace by name.
        intent.putExtra("WORKSPACE_NAME", workspace.getBasic().getName());
        intent.putExtra("can.search.in.workspace", true);
        // Put the extra, chart visible
        if (findChartFragment() != null ) {
            intent.putExtra("chart_visible", true);
        }
        intent.setFlags(flags);
        return intent;
    }

    /**
     * Finds the first added chart fragment that holds a chart view.
     */
    private ChartFragment2 findChartFragment() {
        // The first chart fragment in attachment order whose chart view and chart both exist.
        for (Fragment fragment : (List<Fragment>) fragments) {
            if (fragment instanceof ChartFragment2) {
                ChartFragment2 chart = (ChartFragment2) fragment;
                if (chart.getChartView() != null &&
                        chart.getChartView().getChart() != null) {
                    return chart;
                }
            }
        }

        return null;
    }

    @Override
    public final void closeMenu() {
    }

    @Override
    public final InstrumentSymbol getSymbolForPage(Integer id) {
        // The pending result is removed when read, so each one is handed out only once.
        return getAppInstance().getAppSession().removePendingResult(id);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Trackball events are consumed here and in dispatchTrackballEvent, so they go no further.
        return true;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return true;
    }

    public void setupActionBar() {
        initActionBar();
    }

    @Override
    public void onBackPressed() {
        Activity parent = getParent();

        if (parent instanceof EditableTabActivity) {
            EditableTabActivity tab = (EditableTabActivity)parent;

            // Inside an editing tab host, back first ends tab editing and does not leave the
            // screen.
            if (tab.getTabEditor().isEditing()) {
                tab.getTabEditor().stopEditing();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onQuoteListAddRequested(QuoteListHost list) {
        launchSearchToAdd(Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    @Override
    public boolean accepts(ChangeListener listener) {
        // Removes the listener and reports whether it was registered.
        return listeners.remove(listener);
    }

    @Override
    public boolean isPending(ChangeListener listener) {
        // Registers the listener and notifies it at once with the current selection, which may be
        // null.
        final boolean result = listeners.add(listener);
        listener.onChanged(selectedItem);

        return result;
    }
}
