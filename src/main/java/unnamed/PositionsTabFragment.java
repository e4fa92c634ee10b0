/*
 * Hosts a tabbed pager whose pages are an open positions list, an orders list, two filtered
 * historical lists, any extra fragments and, for a tradable instrument, a chart. It forwards
 * workspace, account and instrument changes to those pages. Calls made while the fragment is not
 * resumed are parked in two runnables: one shared by workspace, account and clear requests, and
 * one for the latest instrument. onResume runs them in that order and onPause discards them.
 * buildContentView creates the pager and the page fragments, so it must run before anything that
 * reaches them.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.trading.CopyOfPositionsListFragment_;
import com.veldefen.ui.trading.FilteredPositionsFragment;
import com.veldefen.ui.trading.OpenPositionsFragment;
import com.veldefen.ui.views.ViewPager_;

import java.util.List;

public class PositionsTabFragment extends QuoteListCallbacks {
    public ChartFragment chartFragment;
    public OpenPositionsFragment positionsFragment;
    public OrdersFragment ordersFragment;
    public FilteredPositionsFragment historicalPositionsFragment;
    public FilteredPositionsFragment historicalOrdersFragment;
    /**
     * Set by onInstrumentChanged from the instrument type for the current account. While true,
     * applyWorkspace inserts only the historical orders page.
     */
    public boolean isSpot;
    public ViewPager_ pager;
    public View tabLayout;
    public QuoteItem instrument;
    public boolean showAll;
    /**
     * False from buildContentView and onPause until onResume; it decides whether a change applies
     * now or is parked.
     */
    public boolean resumed;
    /**
     * Shared slot for deferred workspace, account and clear work; setWorkspace's comment describes
     * how calls chain in it.
     */
    public Runnable pendingWorkspaceUpdate;
    /**
     * Holds only the most recent instrument change; it runs after pendingWorkspaceUpdate.
     */
    public Runnable pendingInstrumentUpdate;

    public PositionsTabFragment() {
        super();
    }

    public PositionsTabFragment(QuoteListCallbacks.QuoteListener listener) {
        super(listener);
    }

    @Override
    public List getItems() {
        return null;
    }

    @Override
    public final void setQuoteListener(QuoteListCallbacks.QuoteListener listener) {
        // a missing listener turns the callbacks off instead of being passed on
        if (listener == null) {
            setListening(false);
            return;
        }
        super.setQuoteListener(listener);
    }

    public final boolean hasTradableInstrument() {
        // only type 3 instruments with a trade code get the chart tab
        return instrument != null && !StringUtils2.isBlank(instrument.getQuote().getTradeCode())
                && instrument.getQuote().getType() == 3;
    }

    public void onTabChanged() {}

    public final BaseFragment2 getCurrentTab() {
        // Resolves the page at the pager's current index through the PageAdapter, so the result
        // reflects pages inserted or removed since the build.
        return (BaseFragment2) ((PageAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    public final boolean isPositionsTabSelected() {
        // Identity comparison with the fragment created in buildContentView.
        return positionsFragment == getCurrentTab();
    }

    public final boolean isOrdersTabSelected() {
        return ordersFragment == getCurrentTab();
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * Setting the workspace before resume keeps only the latest request. setAccount and
     * setInstrument share this same slot and run after whatever was already parked there, while a
     * later workspace replaces everything parked before it.
     */
    public void setWorkspace(TradingSession wsData, boolean isReconnect) {
        if (resumed) {
            applyWorkspace(wsData, isReconnect, null);
        } else {
            pendingWorkspaceUpdate = new BoundRunnable(wsData, isReconnect) {
                @Override
                public void execute(Object first, Object second) {
                    apply((TradingSession) first, (Boolean) second);
                }

                public void apply(TradingSession session, Boolean reconnect) {
                    applyWorkspace(session, reconnect, null);
                }
            };
        }
    }

    public void setAccount(VeldeFenTradingAccount account, boolean isReconnect) {
        if (resumed) {
            applyAccount(account, isReconnect);
        } else {
            final Runnable previous = pendingWorkspaceUpdate;
            pendingWorkspaceUpdate = new BoundRunnable(account, isReconnect) {
                @Override
                public void execute(Object first, Object second) {
                    if (previous != null) previous.run();
                    apply((VeldeFenTradingAccount) first, (Boolean) second);
                }

                public void apply(VeldeFenTradingAccount tradingAccount, Boolean reconnect) {
                    applyAccount(tradingAccount, reconnect);
                }
            };
        }
    }

    /**
     * Resets all four list pages to empty; while paused, the reset runs after any parked workspace
     * or account work.
     */
    public final void setInstrument(final QuoteItem item) {
        if (resumed) {
            clearFragments(item);
        } else {
            final Runnable previous = pendingWorkspaceUpdate;
            pendingWorkspaceUpdate = new Runnable() {
                @Override
                public void run() {
                    if (previous != null) previous.run();
                    clearFragments(item);
                }
            };
        }
    }

    public final void onInstrumentChanged(final QuoteItem item) {
        // Spot detection and the removal of positions pages happen at once, even while paused;
        // only applyInstrument is deferred.
        if (getAppComponent() != null) {
            // Looks the instrument up by display code for the session's current account; an
            // instrument with no information counts as not spot.
            InstrumentInformation information = getAppComponent().getTradingSession().getInstrumentInformation(getAppComponent().getTradingSession().core().getCurrentAccount(),
                    item.getDisplayCode());
            isSpot = information != null && information.getInstrumentType() == InstrumentType.SPOT;
            // For a spot instrument, the open and historical positions pages are taken out;
            // nothing in this method puts them back for a later non-spot instrument.
            if (isSpot) {
                refreshTabItem(positionsFragment);
                refreshTabItem(historicalPositionsFragment);
            }
        }
        if (resumed) {
            applyInstrument(item);
        } else {
            // A later call made before resume replaces this one, so only the last instrument is
            // applied.
            pendingInstrumentUpdate = new ArgumentRunnable(item) {
                @Override
                public void consume(Object arg) {
                    apply((QuoteItem) arg);
                }

                public void apply(QuoteItem item) {
                    applyInstrument(item);
                }
            };
        }
    }

    /**
     * All four list pages queue the same load with the same callback, while the chart receives the
     * session directly. With historical support and a non-spot instrument, historical positions go
     * to index 2 and historical orders to index 3. With support but a spot instrument or no app
     * component, only historical orders go to index 2. Without support, both pages are removed.
     */
    public void applyWorkspace(TradingSession wsData, boolean isReconnect, Runnable callback) {
        chartFragment.setTradingSession(wsData, isReconnect);
        chartFragment.refreshTradingSession(wsData, isReconnect);
        positionsFragment.queueAccountLoad(wsData, isReconnect, callback);
        ordersFragment.queueAccountLoad(wsData, isReconnect, callback);
        historicalPositionsFragment.queueAccountLoad(wsData, isReconnect, callback);
        historicalOrdersFragment.queueAccountLoad(wsData, isReconnect, callback);
        PageAdapter pageAdapter = (PageAdapter) pager.getAdapter();
        boolean needsRefresh = false;
        if (wsData.getTradingSettings().isHistoricalPositionsSupported()) {
            if (getAppComponent() != null && !isSpot) {
                needsRefresh = pageAdapter.insertPage(2, historicalPositionsFragment);
                // Both pages are inserted, and a change to either one triggers the refresh.
                needsRefresh |= pageAdapter.insertPage(3, historicalOrdersFragment);
            } else {
                needsRefresh = pageAdapter.insertPage(2, historicalOrdersFragment);
            }
        } else {
            needsRefresh = pageAdapter.removePage(historicalPositionsFragment);
            needsRefresh |= pageAdapter.removePage(historicalOrdersFragment);
        }
        // The adapter is notified only when an insert or a remove reported a change, so a repeated
        // workspace does not rebuild the pager.
        if (needsRefresh) {
            // Only switches the tabs to scrollable; dropping below three pages does not switch
            // them back here.
            if ((!AbstractBaseApplication.isTablet) && pageAdapter.getCount() >= 3) {
                ((TabLayout) tabLayout).setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each list page queues the reset; the chart is not told about the account.
     */
    public void applyAccount(VeldeFenTradingAccount account, boolean isReconnect) {
        positionsFragment.queueAccountReset(account, isReconnect);
        ordersFragment.queueAccountReset(account, isReconnect);
        historicalPositionsFragment.queueAccountReset(account, isReconnect);
        historicalOrdersFragment.queueAccountReset(account, isReconnect);
    }

    public void clearFragments(QuoteItem item) {
        positionsFragment.queueEmptyReset();
        ordersFragment.queueEmptyReset();
        historicalPositionsFragment.queueEmptyReset();
        historicalOrdersFragment.queueEmptyReset();
    }

    /**
     * instrument is assigned before the post because the posted check reads it; by the time the
     * post runs, a newer instrument may already be stored.
     */
    public void applyInstrument(final QuoteItem item) {
        this.instrument = item;
        chartFragment.setQuoteItem(item);
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasTradableInstrument()) {
                    // A tradable instrument puts the chart at index 4; otherwise the chart page is
                    // removed.
                    refreshTab(4, chartFragment);
                } else {
                    refreshTabItem(chartFragment);
                }
            }
        });
        positionsFragment.queueSymbolUpdate(item);
        ordersFragment.queueSymbolUpdate(item);
        historicalPositionsFragment.queueSymbolUpdate(item);
        historicalOrdersFragment.queueSymbolUpdate(item);
    }

    /**
     * When insertPage reports no change, neither the tab mode nor the adapter is touched.
     */
    public final void refreshTab(int pos, BaseFragment2 fragment) {
        PageAdapter pageAdapter = (PageAdapter) pager.getAdapter();
        if (pageAdapter.insertPage(pos, fragment)) {
            if ((!AbstractBaseApplication.isTablet) && pageAdapter.getCount() >= 3) {
                ((TabLayout) tabLayout).setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            pageAdapter.notifyDataSetChanged();
        }
    }

    public final void refreshTabItem(BaseFragment2 fragment) {
        PageAdapter pageAdapter = (PageAdapter) pager.getAdapter();
        if (pageAdapter.removePage(fragment))
            pageAdapter.notifyDataSetChanged();
    }

    /**
     * Only the open positions and orders pages get the listener.
     */
    public void setSelectionListener(OnSortChangeListener listener) {
        positionsFragment.setCountListener(listener);
        ordersFragment.setCountListener(listener);
    }

    /**
     * Reaches the positions page only at the next buildContentView, which passes the value on.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public final void clearPositionsList() {
        positionsFragment.closeAllPositions();
    }

    public final void clearOrdersList() {
        ordersFragment.clearOrders();
    }

    @Override
    public void onPause() {
        // Parked changes are dropped, not kept for the next resume, so work queued while paused is
        // lost if a pause comes first.
        resumed = false;
        pendingWorkspaceUpdate = null;
        pendingInstrumentUpdate = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Workspace, account and clear work runs before the instrument update, and each slot is
        // emptied after it runs.
        if (pendingWorkspaceUpdate != null) {
            pendingWorkspaceUpdate.run();
            pendingWorkspaceUpdate = null;
        }
        if (pendingInstrumentUpdate != null) {
            pendingInstrumentUpdate.run();
            pendingInstrumentUpdate = null;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildContentView();
    }

    /**
     * Each call builds new page fragments and a new pager, replaces the previous references and
     * resets resumed. Page order is positions 0, orders 1, historical positions 2, historical
     * orders 3, then the extras, then the chart when hasTradableInstrument holds for the
     * instrument stored at build time. A null varargs array adds no extras.
     */
    public final RelativeLayout buildContentView(BaseFragment2... extraFragments) {
        resumed = false;
        FragmentActivity activity = getActivity();
        AbstractBaseApplication application = getApplication3();
        ChartStyle style = application.getChartStyle();
        Countable counter = application.getConfigManager().getCountable();
        pager = new ViewPager_(activity);
        // Ids come from the shared counter so that the pager and the tab strip get distinct ids,
        // which the BELOW rule further down relies on.
        pager.setId(counter.count());
        pager.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        chartFragment = new ChartFragment();
        // The chart starts on whatever instrument is stored, which may be null.
        chartFragment.setQuoteItem(instrument);
        positionsFragment = new OpenPositionsFragment();
        positionsFragment.setEmbedded(true);
        positionsFragment.setShowAll(showAll);
        ordersFragment = new OrdersFragment();
        ordersFragment.setEmbedded(true);
        historicalPositionsFragment = new FilteredPositionsFragment(CopyOfPositionsListFragment_.PositionsType.HISTORICAL_POSITIONS);
        historicalOrdersFragment = new FilteredPositionsFragment(CopyOfPositionsListFragment_.PositionsType.HISTORICAL_ORDERS);
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        adapter.addPage(positionsFragment);
        adapter.addPage(ordersFragment);
        adapter.addPage(historicalPositionsFragment);
        adapter.addPage(historicalOrdersFragment);
        if (extraFragments != null)
            for (BaseFragment2 fragment : extraFragments) {
                adapter.addPage(fragment);
            }
        if (hasTradableInstrument())
            adapter.addPage(chartFragment);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The newly selected page gets onResume called directly, so page fragments see it
                // on every tab switch and not only on lifecycle resume.
                PositionsTabFragment.this.getCurrentTab().onResume();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, Styles.tabLayoutTheme);
        tabLayout = new TabLayout(activity);
        ((TabLayout) tabLayout).setSelectedTabIndicatorColor(style.getCountsEnd());
        ((TabLayout) tabLayout).setBackgroundColor(style.getFlags());
        tabLayout.setId(counter.count());
        ((TabLayout) tabLayout).setTabTextColors(style.getMidColorResolved(), style.getHighColorResolved());
        ((TabLayout) tabLayout).setTabGravity(TabLayout.GRAVITY_FILL);
        // Tablets are always scrollable; phones are scrollable only with three or more pages, and
        // otherwise keep TabLayout's default mode.
        if ((!AbstractBaseApplication.isTablet) && adapter.getCount() >= 3) {
            ((TabLayout) tabLayout).setTabMode(TabLayout.MODE_SCROLLABLE);
        } else if (AbstractBaseApplication.isTablet) {
            ((TabLayout) tabLayout).setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        ((TabLayout) tabLayout).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PositionsTabFragment.this.onTabChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ((TabLayout) tabLayout).setupWithViewPager(pager);
        ViewPager_.applyTabStyle((TabLayout) tabLayout);
        RelativeLayout tabsAndPanelLayout = new RelativeLayout(activity);
        tabsAndPanelLayout.setId(counter.count());
        tabsAndPanelLayout.setBackgroundColor(style.getFlags());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Places the pager under the tab strip using the id set on the strip earlier.
        pagerParams.addRule(RelativeLayout.BELOW, tabLayout.getId());
        tabsAndPanelLayout.addView(tabLayout, layoutParams);
        tabsAndPanelLayout.addView(pager, pagerParams);
        tabsAndPanelLayout.setBackgroundColor(style.getFlags());
        return tabsAndPanelLayout;
    }

    /**
     * Reports a sort change as a column and an order value.
     */
    public interface OnSortChangeListener {
        void onSortChanged(int column, int order);
    }
}
