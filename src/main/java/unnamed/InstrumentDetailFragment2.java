/*
 * Hosts the detail page for one instrument: a news or positions fragment in the top box, a chart
 * fragment in the alerts box, an analysis page in a pager (or in a tab list when the layout has no
 * bottom box) and a trends view. Selection and account changes that arrive while the fragment is
 * not resumed are stored in pendingAction or pendingTradingAction, run in that order by onResume
 * and discarded by onPause. When the current instrument has no provider, instrumentUpdater is
 * asked to fetch it, and its handler updates the news, analysis and trends views once a matching
 * snapshot arrives. The active flag decides whether analysis content and the trends quote are
 * shown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.newsceltick.CeltickFragment;
import com.veldefen.ui.newsceltick.NewsCelltickFeeds;
import com.veldefen.ui.nfta.analysis.AnalysesTrendsView;
import com.veldefen.ui.views.ViewPager_;

import java.util.List;

/**
 * Implements the analysis selection callback so that choosing an analysis item brings the analysis
 * page back.
 */
public class InstrumentDetailFragment2 extends BaseDetailFragment implements AnalysisListFragment.SelectionListener {

    public TradingMenuBuilder quoteAdapter;
    public QuoteItem currentInstrument;
    public VeldeFenTradingAccount tradingAccount;
    public CeltickFragment pagerPanel;
    public View emptyStateView;
    public ViewPager_ pager;
    public PageAdapter pagerAdapter;
    public AnalysesTrendsView trendsView;
    /**
     * True only between onResume and onPause; the defer methods use it to choose between running
     * now and queueing.
     */
    public boolean resumed;
    /**
     * Holds at most one deferred state, account or instrument change; a later deferral replaces an
     * earlier one.
     */
    public Runnable pendingAction;
    /**
     * Separate slot for the instrument-plus-account selection, so the other deferrals cannot
     * overwrite it.
     */
    public Runnable pendingTradingAction;
    public QuoteSubscription analysesFragment;
    public InstrumentChartFragment chartFragment;
    public PositionsListFragment newsFragment;
    public InstrumentRequestHandler instrumentUpdater;

    public InstrumentDetailFragment2(QuoteListCallbacks.QuoteListener al, Workspace wk) {
        super(al);
        this.workspace = wk;
    }

    public InstrumentDetailFragment2(Workspace wk) {
        this.workspace = wk;
    }

    /**
     * A null instrument does nothing. Without a workspace the trends quote is cleared and the page
     * hidden. Otherwise the trends view shows the quote only when active, or an empty state if
     * there is no provider. The analysis page is loaded only for an active instrument whose
     * provider is known; a missing provider starts a fetch instead, and its handler finishes the
     * update later.
     */
    private void updateAnalysisPanel(QuoteItem instrument) {
        if (instrument != null) {
            if (!AppUtils.hasWorkspace(instrument, getAppComponent())) {
                AnalysesTrendsView analysesTrendsView = this.trendsView;
                if (analysesTrendsView != null) {
                    analysesTrendsView.setQuote(null);
                }
                hideAnalysisPanel();
                return;
            }
            AnalysesTrendsView analysesTrendsView2 = this.trendsView;
            if (analysesTrendsView2 != null && this.active) {
                if (instrument.getProvider() == null) {
                    this.trendsView.setQuote(null);
                    this.trendsView.showEmpty();
                } else {
                    this.trendsView.setQuote(instrument);
                }
            } else if (analysesTrendsView2 != null) {
                analysesTrendsView2.setQuote(null);
            }
            if (instrument.getProvider() == null) {
                requestInstrumentRefresh();
            } else if (!this.active || !AppUtils.hasWorkspace(instrument, getAppComponent())) {
                hideAnalysisPanel();
            } else {
                this.analysesFragment.setQuote(instrument);
                if (!this.analysesFragment.isAdded()) {
                    this.analysesFragment.loadQuote(getAppComponent());
                }
            }
        }
    }

    /**
     * With a pager, the analysis page is removed and the empty-state view set to GONE (8), and the
     * adapter is notified only if the page was present. Without a pager, the tab list is asked to
     * refresh the analysis tab item.
     */
    private void hideAnalysisPanel() {
        ViewPager_ viewPager_ = this.pager;
        if (viewPager_ != null) {
            PageAdapter adapter = (PageAdapter) viewPager_.getAdapter();
            boolean shouldUpdate = adapter.removePage(this.analysesFragment);
            this.emptyStateView.setVisibility(8);
            if (shouldUpdate) {
                adapter.notifyDataSetChanged();
            }
        } else {
            this.newsFragment.refreshTabItem(this.analysesFragment);
        }
    }

    /**
     * Always fetches currentInstrument, whatever instrument the caller was handling; the answer
     * arrives on the handler built in onCreateContentView.
     */
    private void requestInstrumentRefresh() {
        this.instrumentUpdater.setInstrument(this.currentInstrument, this.workspace.getBasic(), this.tradingAccount);
    }

    /**
     * Counterpart of hideAnalysisPanel: adds the page only if absent and makes the empty-state
     * view VISIBLE (0). Without a pager it refreshes the tab list, passing -1.
     */
    private void showAnalysisPanel() {
        ViewPager_ viewPager_ = this.pager;
        if (viewPager_ != null) {
            PageAdapter adapter = (PageAdapter) viewPager_.getAdapter();
            boolean shouldUpdate = adapter.addPageIfAbsent(this.analysesFragment);
            this.emptyStateView.setVisibility(0);
            if (shouldUpdate) {
                adapter.notifyDataSetChanged();
            }
        } else {
            this.newsFragment.refreshTab(-1, this.analysesFragment);
        }
    }

    private void stopInstrumentUpdates() {
        this.instrumentUpdater.cancelSubscriptions();
    }

    /**
     * The chart follows page visibility; after the page is shown or hidden, updateAnalysisPanel
     * checks the instrument again and can hide it once more.
     */
    @Override
    public void setPageSelected(boolean visibility) {
        super.setPageSelected(visibility);
        InstrumentChartFragment chart = this.chartFragment;
        if (chart != null) {
            chart.setChartVisible(visibility);
        }
        if (visibility) {
            showAnalysisPanel();
        } else {
            hideAnalysisPanel();
        }
        updateAnalysisPanel(this.currentInstrument);
    }

    /**
     * If the analysis fragment already holds data from the custom client, the page is shown;
     * otherwise it is hidden and a load is started. The trends view uses the same
     * active-and-workspace test.
     */
    public final void refreshAnalysisViews() {
        QuoteItem quoteItem = this.currentInstrument;
        if (quoteItem != null && this.active && AppUtils.hasWorkspace(quoteItem, getAppComponent())) {
            this.analysesFragment.setQuote(this.currentInstrument);
            if (this.analysesFragment.isLoadedFrom(getAppComponent().getCustomClient())) {
                showAnalysisPanel();
            } else {
                hideAnalysisPanel();
                this.analysesFragment.loadQuote(getAppComponent());
            }
        } else {
            hideAnalysisPanel();
        }
        AnalysesTrendsView analysesTrendsView = this.trendsView;
        if (analysesTrendsView != null && this.active && AppUtils.hasWorkspace(this.currentInstrument, getAppComponent())) {
            this.trendsView.setQuote(this.currentInstrument);
            return;
        }
        AnalysesTrendsView analysesTrendsView2 = this.trendsView;
        if (analysesTrendsView2 != null) {
            analysesTrendsView2.setQuote(null);
        }
    }

    /**
     * Runs now when resumed; otherwise it overwrites pendingAction with a callback that captures
     * the session and flag for onResume.
     */
    public void deferInstrumentState(final TradingSession session, boolean updateAlerts) {
        if (this.resumed) {
            applyInstrumentState(session, updateAlerts);
        } else {
            this.pendingAction = new BiCallback<TradingSession, Boolean>(session, updateAlerts) {
                @Override
                public void execute(TradingSession session2, Boolean updateAlerts2) {
                    applyInstrumentState(session2, updateAlerts2);
                }
            };
        }
    }

    /**
     * Sends the session to the news fragment, starts a fetch if the current instrument still lacks
     * a provider, then updates analysis and trends again.
     */
    public final void applyInstrumentState(TradingSession session, boolean updateAlerts) {
        this.newsFragment.setWorkspace(session, updateAlerts);
        QuoteItem quoteItem = this.currentInstrument;
        if (quoteItem != null && quoteItem.getProvider() == null) {
            requestInstrumentRefresh();
        }
        refreshAnalysisViews();
    }

    /**
     * Same pattern as deferInstrumentState and the same pendingAction slot, so only the later of
     * the two survives until resume.
     */
    public void deferAccountState(final VeldeFenTradingAccount account, boolean updateAlerts) {
        if (this.resumed) {
            applyAccountState(account, updateAlerts);
        } else {
            this.pendingAction = new BiCallback<VeldeFenTradingAccount, Boolean>(account, updateAlerts) {
                @Override
                public void execute(VeldeFenTradingAccount tradingAccount2, Boolean updateAlerts2) {
                    applyAccountState(tradingAccount2, updateAlerts2);
                }
            };
        }
    }

    /**
     * Also uses pendingAction, unlike deferInstrumentAndAccount, which has its own slot.
     */
    public final void deferInstrumentAccount(final QuoteItem instrument, final VeldeFenTradingAccount tradingAccount) {
        if (this.resumed) {
            applyInstrumentAccount(instrument, tradingAccount);
        } else {
            this.pendingAction = new Runnable() {
                @Override
                public void run() {
                    applyInstrumentAccount(instrument, tradingAccount);
                }
            };
        }
    }

    public final void deferInstrumentAndAccount(final QuoteItem instrument, final VeldeFenTradingAccount tradingAccount) {
        if (this.resumed) {
            applyInstrumentAndAccount(instrument, tradingAccount);
        } else {
            this.pendingTradingAction = new BiCallback<QuoteItem, VeldeFenTradingAccount>(instrument, tradingAccount) {
                @Override
                public void execute(QuoteItem instrument2, VeldeFenTradingAccount tradingAccount2) {
                    applyInstrumentAndAccount(instrument2, tradingAccount2);
                }
            };
        }
    }

    public final void applyAccountState(VeldeFenTradingAccount tradingAccount, boolean updateAlerts) {
        // Clears the search text and menu first; menu items are rebuilt only by
        // applyInstrumentAndAccount.
        resetSearch();
        this.newsFragment.setAccount(tradingAccount, updateAlerts);
        this.chartFragment.refreshChartState();
    }

    public final void applyInstrumentAccount(QuoteItem instrument, VeldeFenTradingAccount tradingAccount) {
        resetSearch();
        this.newsFragment.setInstrument(instrument);
        // With no account the chart is given a null instrument.
        this.chartFragment.selectQuoteItem(tradingAccount == null ? null : instrument);
        hideAnalysisPanel();
    }

    @Override
    public void onItemSelected(StoryIdentifier2 analysis, String title) {
        showAnalysisPanel();
    }

    /**
     * The fields are set first because the menu builder, listener registration and
     * updateAnalysisPanel read them. The account listener registered here is removed in onPause.
     */
    public final void applyInstrumentAndAccount(QuoteItem instrument, VeldeFenTradingAccount tradingAccount) {
        this.currentInstrument = instrument;
        this.tradingAccount = tradingAccount;
        this.quoteAdapter.setInstrument(this.currentInstrument);
        List menuItems = this.quoteAdapter.buildMenuItems(this.tradingAccount, this.chartFragment);
        this.actionBar.setMenuItems(menuItems);
        this.newsFragment.selectInstrument(this.currentInstrument);
        CeltickFragment newsListFragment = this.pagerPanel;
        if (newsListFragment != null) {
            newsListFragment.setQuoteItem(this.currentInstrument);
        }
        this.chartFragment.selectQuoteItem(this.currentInstrument);
        getAppComponent().getAccountMonitor().addListener(this, this.tradingAccount);
        updateAnalysisPanel(this.currentInstrument);
    }

    /** Before the view is built: false keeps the chart hidden and the analysis panel off. */
    public void setPanelEnabled(boolean enabled) {
        this.active = enabled;
    }

    public final void resetSearch() {
        this.actionBar.setSearchText("");
        this.actionBar.setMenuItems(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Flags are parsed from null when the app has no config.
        this.flags = FlagUtils.parse(getAppComponent().getConfig() == null ? null : getAppComponent().getConfig().getFlagValue());
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Cleared before super.onCreate, so any deferral made during creation is queued.
        this.resumed = false;
        super.onCreate(savedInstance);
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        // Anything still queued is discarded; only deferrals made after this pause and before the
        // next resume will run.
        this.pendingAction = null;
        this.pendingTradingAction = null;
        stopInstrumentUpdates();
        getAppComponent().getAccountMonitor().removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // pendingAction runs before pendingTradingAction, and each slot is cleared after it runs.
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
        if (this.pendingTradingAction != null) {
            this.pendingTradingAction.run();
            this.pendingTradingAction = null;
        }
        // An instrument still without a provider triggers a new fetch, since onPause cancelled the
        // earlier one.
        if (this.currentInstrument != null && this.currentInstrument.getProvider() == null) {
            requestInstrumentRefresh();
        }
        if (this.tradingAccount != null) {
            // Registers the account listener again after onPause removed it.
            getAppComponent().getAccountMonitor().addListener(this, this.tradingAccount);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        TradingSession tradingSession = getApplication3().getAppController().getTradingSession().core().sessionManager.getCurrentSession();
        this.quoteAdapter = new TradingMenuBuilder(activity, tradingSession);
        this.actionBar.setDisplayOptions(26);
        ChartStyle chartStyle = getApplication3().getChartStyle();
        View returnPanel = inflater.inflate(LayoutIds.instrument_detail, container, false);
        this.trendsView = (AnalysesTrendsView) returnPanel.findViewById(ViewIds.trends_view);
        if (this.trendsView == null) {
            this.trendsView = new AnalysesTrendsView(activity);
            ActionBarController.ViewParams layoutParams = new ActionBarController.ViewParams(-2, 0, 8388613);
            this.trendsView.setLayoutParams(layoutParams);
            this.actionBar.addCustomView(this.trendsView);
        }
        // The host activity must implement AlertChangeListener, or this cast throws.
        this.trendsView.setAlertListener((AlertChangeListener) activity);
        // The trends quote is set here only when active; otherwise it stays unset until a later
        // update.
        if (this.active) {
            this.trendsView.setQuote(this.currentInstrument);
        }
        View topBox = returnPanel.findViewById(ViewIds.top_box);
        topBox.setBackgroundDrawable(DrawableFactory.createLightingIconFor(chartStyle));
        View bottomBox = returnPanel.findViewById(ViewIds.bottom_box);
        List nc = NewsCelltickFeeds.filterSupported(getAppComponent().getUserProfile().getNewsSettings().getFeeds().getProviderIds());
        // The bottom box is hidden when none of the configured news feeds is supported.
        if (bottomBox != null && nc.isEmpty()) {
            bottomBox.setVisibility(8);
        }
        if (bottomBox == null) {
            NewsCelltickTabFragment celltickTab = new NewsCelltickTabFragment(null);
            this.newsFragment = celltickTab;
            celltickTab.setAutoOpen(this.active);
        } else {
            this.newsFragment = new PositionsListFragment(null);
            bottomBox.setBackgroundDrawable(DrawableFactory.createLightingIconFor(chartStyle));
        }
        // A hidden box inside a LinearLayout also gets zero size and zero weight, so it takes no
        // space.
        if (bottomBox != null && bottomBox.getVisibility() == 8 && (bottomBox.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            bottomBox.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 0.0f));
        }
        this.newsFragment.setAutoRefresh(true);
        // The refresh is posted, so it runs later on the UI thread, after this method returns.
        topBox.post(new Runnable() {
            @Override
            public void run() {
                InstrumentDetailFragment2.this.newsFragment.refresh();
            }
        });
        View alertsBottomBox = returnPanel.findViewById(ViewIds.alerts_bottom_box);
        alertsBottomBox.setBackgroundDrawable(DrawableFactory.createLightingIconFor(chartStyle));
        // The chart fragment gets the current instrument, which may still be null; its visibility
        // follows active.
        this.chartFragment = new InstrumentChartFragment(this.currentInstrument, this.workspace);
        this.chartFragment.setChartVisible(this.active);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        int topBoxId = topBox.getId();
        ft.replace(topBoxId, this.newsFragment);
        int alertsBottomBoxId = alertsBottomBox.getId();
        ft.replace(alertsBottomBoxId, this.chartFragment);
        ft.commit();
        // analysesFragment is created only here, so the panel and apply methods that use it need
        // the view to be built first.
        this.analysesFragment = new QuoteSubscription();
        this.analysesFragment.setListener(this);
        if (this.trendsView != null) {
            this.analysesFragment.setTrendsCallback(this.trendsView.getTrendsCallback());
        }
        // The pager exists only for layouts with a bottom box; hideAnalysisPanel and
        // showAnalysisPanel test it to choose between the pager and the tab list.
        if (bottomBox != null) {
            this.pager = (ViewPager_) inflater.inflate(LayoutIds.analysis_pager, (ViewGroup) bottomBox, false);
            this.pager.setId(456456);
            this.pagerAdapter = new PageAdapter(getChildFragmentManager());
            // pagerPanel is added only if it was set before the view was created.
            if (this.pagerPanel != null) {
                this.pagerAdapter.addPage(this.pagerPanel);
            }
            this.pager.setAdapter(this.pagerAdapter);
            View pagerContainer = ViewUtils.wrapWithIndicator(this.pager, (ViewGroup) bottomBox);
            this.emptyStateView = pagerContainer.findViewById(ViewIds.empty_state);
            this.emptyStateView.setVisibility(8);
            ((ViewGroup) bottomBox).addView(pagerContainer);
        }
        // The handler uses the looper of the thread calling this method, which is the UI thread
        // during view creation.
        this.instrumentUpdater = new InstrumentRequestHandler(new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final QuoteItem instrument = instrumentUpdater.getSnapshot();
                // Only message 1 for the instrument still shown is handled; a snapshot for an
                // instrument the user has since left is ignored.
                if (msg.what == 1 && currentInstrument != null && instrument.getQuote().getKey().equals(currentInstrument.getQuote().getKey())) {
                    CeltickFragment pp = pagerPanel;
                    // Without a pager panel, the news tab fragment's adapter is reloaded instead.
                    if (pp == null && (newsFragment instanceof NewsCelltickTabFragment)) {
                        pp = ((NewsCelltickTabFragment) newsFragment).getNewsAdapter();
                    }
                    // A provider named "N/A" blocks the news reload and keeps the updates running.
                    boolean toDisable = "N/A".equals(BaseFragment.getProviderName(instrument.getProvider()));
                    if (pp != null && !toDisable) {
                        pp.reload(instrument);
                    }
                    // Nothing further happens unless populate returns true. Updates stop once a
                    // real provider is known; then the analysis page and trends quote are
                    // refreshed, or the page is hidden.
                    if (AnalysisUtils.populate(currentInstrument, new AnalysisQuery(null, null), InstrumentDetailFragment2.this.getAppComponent().getAnalysisSettings())) {
                        if (instrument.getProvider() != null && !toDisable) {
                            stopInstrumentUpdates();
                        }
                        if (active && AppUtils.hasWorkspace(instrument, InstrumentDetailFragment2.this.getAppComponent())) {
                            analysesFragment.setQuote(instrument);
                            if (!analysesFragment.isAdded()) {
                                analysesFragment.loadQuote(InstrumentDetailFragment2.this.getAppComponent());
                            }
                            if (trendsView != null) {
                                trendsView.setQuote(instrument);
                                return;
                            }
                        } else {
                            hideAnalysisPanel();
                        }
                    }
                }
            }
        }, getAppComponent());
        return returnPanel;
    }

    @Override
    public void onRefresh() {
        // A refresh hides the analysis page; selecting an item or refreshAnalysisViews can show it
        // again.
        hideAnalysisPanel();
    }
}
