/*
 * Assembles an order or position detail screen from child fragments (a summary, pages of related
 * orders and trades, and a chart) and keeps them in step with the current trading data.
 * createContentView places each child in its own layout panel when the layout has one, and
 * otherwise puts it on a tab pager; the related-orders and trades pages live in a paging adapter.
 * The schedule* methods apply updates at once while resumed; otherwise they store the update in
 * one of two pending Runnables, which onResume replays. applyOrderChange and applyPositionChange
 * add or remove pages, then show or hide the tab strip and pager container from the resulting page
 * count. The host activity must implement DataSourceProvider, which is checked in
 * onActivityCreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.views.ViewPagerWithTitle;
import com.veldefen.ui.views.ViewPager_;

import java.util.ArrayList;
import java.util.List;

public class OrderTabsFragment extends QuoteListCallbacks {
    /**
     * Created in createContentView only when the layout has a pager container, and cleared in
     * onDestroyView; when set, the apply methods take their adapter from it before trying
     * viewPager.
     */
    public ViewPagerWithTitle titledPager;
    /**
     * Pager bound to the tab strip in the tab pager panel; used as the adapter source only when
     * titledPager is null.
     */
    public ViewPager_ viewPager;
    public TradesFragment positionFragment;
    public RelatedOrdersFragment pendingFragment;
    public RelatedOrdersFragment orderFragment;
    public OrderSummaryFragment summaryFragment;
    public ViewGroup pagerContainer;
    public PageAdapter pagerAdapter;
    public ChartFragment chartFragment;

    /**
     * Set in onActivityCreated; applyOrderChange and applyPositionChange read trading settings and
     * the account from it, so they must not run before that.
     */
    public DataSourceProvider callbacks;
    /**
     * True from onResume until onPause, and reset to false when the view is built; every schedule*
     * method uses it to choose between applying now and deferring.
     */
    public boolean resumed;
    /**
     * Single slot shared by session updates, account updates and clears, so a later deferred call
     * replaces an earlier one; for example, session A then account B while paused leaves only B to
     * run.
     */
    public Runnable pendingAction;
    /**
     * Separate slot for order and position changes so they survive alongside a deferred
     * pendingAction; it too keeps only the latest change.
     */
    public Runnable pendingPositionAction;

    public OrderTabsFragment() {
        super();
    }


    public OrderTabsFragment(QuoteListener listener) {
        super(listener);
    }

    /**
     * Returns the children to an empty state: the summary is reset, both order lists are cleared,
     * trades are deselected by passing a null account, and the chart is cleared and then redrawn.
     */
    private void resetData() {
        if (summaryFragment!=null) {
            summaryFragment.reset();
        }
        if (orderFragment!=null) {
            orderFragment.clearStateWhenResumed();
            positionFragment.selectAccount(null, true);
            pendingFragment.clearStateWhenResumed();
        }
        if (chartFragment!=null) {
            chartFragment.clear();
            chartFragment.refresh();
        }
    }


    /**
     * Concatenates the items of every child fragment that implements ItemCollector.Provider, in
     * the fragment manager's order, skipping null lists; the result is empty when there are no
     * such children.
     */
    @Override public List getItems() {
        List itemList = new ArrayList<>();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments!=null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ItemCollector.Provider) {
                    List items = ((ItemCollector.Provider)fragment).collectAllItems();
                    if (items!=null) {
                        itemList.addAll(items);
                    }
                }
            }
        }
        return itemList;
    }

    /**
     * Either pushes the session to the children now or captures it with the flag for onResume.
     */
    public final void scheduleOrderUpdate(final TradingSession session, final boolean provideMessage) {
        if (resumed) {
            applyOrderUpdate(session, provideMessage);
        } else {
            pendingAction = new BoundRunnable(session, provideMessage) {
                // Casts the two Object arguments back to the session and flag types before
                // delegating.
                @Override public void execute(Object a1, Object a2) {invoke((TradingSession) a1, (Boolean) a2);}

                public void invoke(TradingSession session, Boolean provideMessage) {
                    applyOrderUpdate(session, provideMessage);
                }
            };
        }
    }

    /**
     * Same deferral as for a session, but for an account; because both share pendingAction, each
     * displaces the other while paused.
     */
    public final void scheduleAccountUpdate(final VeldeFenTradingAccount account, final boolean provideMessage) {
        if (resumed) {
            applyAccountUpdate(account, provideMessage);
        } else {
            pendingAction = new BoundRunnable(account, provideMessage) {
                @Override public void execute(Object a1, Object a2) {invoke((VeldeFenTradingAccount) a1, (Boolean) a2);}

                public void invoke(VeldeFenTradingAccount account, Boolean provideMessage) {
                    applyAccountUpdate(account, provideMessage);
                }
            };
        }
    }

    /**
     * A deferred clear also occupies pendingAction, so it cancels a waiting session or account
     * update, and a later update cancels the clear.
     */
    public final void scheduleClear() {
        if (resumed) {
            resetData();
        } else {
            pendingAction = new Runnable() {
                @Override public void run() {resetData();}
            };
        }
    }

    /**
     * Shares pendingPositionAction with schedulePositionChange, so only the most recent order or
     * position selection is replayed.
     */
    public void scheduleOrderChange(final Order order, final QuoteItem quoteItem) {
        if (resumed) {
            applyOrderChange(order, quoteItem);
        } else {
            pendingPositionAction = new BoundRunnable(order, quoteItem) {
                @Override public void execute(Object a1, Object a2) {invoke((Order) a1, (QuoteItem) a2);}

                public void invoke(Order order, QuoteItem quoteItem) {
                    applyOrderChange(order, quoteItem);
                }
            };
        }
    }

    public void schedulePositionChange(final PositionInfoWrapper wrapper,final boolean liquidated, final QuoteItem quoteItem) {
        if (resumed) {
            applyPositionChange(wrapper, liquidated, quoteItem);
        } else {
            // TripleAction holds three values; liquidated is boxed and comes back as a Boolean.
            pendingPositionAction = new TripleAction(wrapper, liquidated, quoteItem) {
                @Override public void execute(Object a1, Object a2, Object a3) {invoke((PositionInfoWrapper) a1, (Boolean) a2, (QuoteItem) a3);}

                public void invoke(PositionInfoWrapper wrapper, Boolean liquidated, QuoteItem quoteItem) {
                    applyPositionChange(wrapper, liquidated, quoteItem);
                }
            };
        }
    }

    /**
     * Fans the session out to the summary and, once createContentView has created orderFragment,
     * to both order lists and the trades page.
     */
    public final void applyOrderUpdate(TradingSession session, boolean provideMessage) {
        if (summaryFragment!=null) {
            summaryFragment.updateSession(session, provideMessage);
        }
        if (orderFragment!=null) {
            orderFragment.attachSessionWhenResumed(session, provideMessage);
            pendingFragment.attachSessionWhenResumed(session, provideMessage);
            positionFragment.selectSession(session, provideMessage);
        }
    }

    /**
     * Same fan-out as applyOrderUpdate, with the account; the chart is also cleared and redrawn.
     */
    private void applyAccountUpdate(VeldeFenTradingAccount account, boolean provideMessage) {
        if (summaryFragment!=null) {
            summaryFragment.updateAccount(account, provideMessage);
        }
        if (orderFragment!=null) {
            orderFragment.attachAccountWhenResumed(account, provideMessage);
            pendingFragment.attachAccountWhenResumed(account, provideMessage);
            positionFragment.selectAccount(account, provideMessage);
        }
        if (chartFragment!=null) {
            chartFragment.clear();
            chartFragment.refresh();
        }
    }

    /**
     * Does nothing at all when trading settings are null. Otherwise it updates the summary and
     * pending list, takes the trades page off the pager, decides whether the pending page stays,
     * fixes tab and container visibility, and finally points the chart at the order or its parent.
     */
    public final void applyOrderChange(Order order,QuoteItem quoteItem) {
        final VeldeFenTradingSettings veldeFenTradingSettings = callbacks.getDataSource().getTradingSettings();
        if (veldeFenTradingSettings==null) {return;}

        InstrumentInformation instrumentInformation = order.getInstrumentInformation();

        EventLogger.logEntry(order.getOrderID());

        if (summaryFragment!=null) {
            summaryFragment.updateOrder(order);
        }

        final VeldeFenTradingAccount account = callbacks.getDataSource().getAccount();

        if (pendingFragment !=null) {
            pendingFragment.showOrderWhenResumed(order, account);
        }

        /* remove position fragment */
        if (positionFragment!=null) {

            // The adapter comes from titledPager if present, else viewPager; notifyDataSetChanged
            // is called only when removePage reports that something was removed.
            final PageAdapter adapter;
            if (titledPager!=null) {
                adapter = (PageAdapter) titledPager.getViewPager().getAdapter();
            }
            else if (viewPager!=null) {
                adapter = (PageAdapter) viewPager.getAdapter();
            }
            else {
                adapter = null;
            }

            if (adapter!=null) {
                if (adapter.removePage(positionFragment)) {adapter.notifyDataSetChanged();}
            }
        }

        final PageAdapter adapter;

        /* remove pending orders fragment if order is related to an order or position */
        if (order.isRelatedToOrder() || order.isRelatedToPosition()) {

            // For an order attached to a parent order or position, the pending page is dropped and
            // the whole pager container is hidden.
            if (pendingFragment!=null) {
                /* remove fragment from page adapter */

                if (titledPager!=null) {
                    adapter = (PageAdapter) titledPager.getViewPager().getAdapter();
                }
                else if (viewPager!=null) {
                    adapter = (PageAdapter) viewPager.getAdapter();
                }
                else {
                    adapter = null;
                }

                if (adapter!=null) {
                    if (adapter.removePage(pendingFragment)) {adapter.notifyDataSetChanged();}
                }

                if (pagerContainer!=null) {pagerContainer.setVisibility(View.GONE);}
            }
        }
        /* add pending orders fragment if protecting distances are supported */
        else {

            // For a stand-alone order, the pending page is kept only when the settings support
            // protecting distances.
            if (titledPager!=null) {
                adapter = (PageAdapter) titledPager.getViewPager().getAdapter();
            }
            else if (viewPager!=null) {
                adapter = (PageAdapter) viewPager.getAdapter();
            }
            else {
                adapter = null;
            }

            if (pendingFragment!=null && adapter!=null) {
                if (veldeFenTradingSettings.isProtectingDistancesSupported()) {
                    // An empty adapter gets the page appended; otherwise index 1 is requested,
                    // behind the first page.
                    if (adapter.getCount()==0 ? adapter.addPageIfAbsent(pendingFragment) : adapter.insertPage(1, pendingFragment)) {adapter.notifyDataSetChanged();}
                }
                else {
                    if (adapter.removePage(pendingFragment)) {adapter.notifyDataSetChanged();}
                }
            }

            // hide tab strip if there is only one page
            View tab; tab = getContentView().findViewById(R.id.order_tabs);
            if (tab!=null) {
                // The strip is hidden only at exactly one page; with no adapter it stays visible.
                if (adapter!=null && adapter.getCount()==1) {tab.setVisibility(View.GONE);}
                else {tab.setVisibility(View.VISIBLE);}
            }

            // hide pager container if there are no pages
            if (pagerContainer!=null) {
                // The container is hidden only when an adapter exists and holds no pages.
                if (adapter!=null && adapter.getCount()<=0) {pagerContainer.setVisibility(View.GONE);}
                else {pagerContainer.setVisibility(View.VISIBLE);}
            }
        }

        if (chartFragment!=null) {
            chartFragment.setQuoteItem(quoteItem);
            chartFragment.refresh();

            // The chart shows the parent order if there is one; otherwise it shows the parent
            // position, looked up through the trading session by track and symbol and skipped if
            // not found; otherwise it shows the order itself.
            if (order.getParentOrder()!=null) {
                chartFragment.showOrder(new OrderChartItem(order.getParentOrder()));
            }
            else if (order.getParentPosition()!=null) {
                PositionInfoWrapper wrapper = getAppComponent().getTradingSession().core().findPosition(account, order.getParentPosition().getTrack(), instrumentInformation.getSymbol());
                if (wrapper!=null) {
                    chartFragment.showPosition(new PositionChartItem(wrapper));
                }
            }
            else {
                chartFragment.showOrder(new OrderChartItem(order));
            }
        }
    }

    /**
     * Position counterpart of applyOrderChange, also a no-op when trading settings are null; the
     * chart always shows the position itself.
     */
    public final void applyPositionChange(PositionInfoWrapper wrapper,boolean liquidated, QuoteItem quoteItem) {
        final VeldeFenTradingSettings veldeFenTradingSettings = callbacks.getDataSource().getTradingSettings();
        if (veldeFenTradingSettings==null) {return;}

        EventLogger.logEntry(wrapper.getTrack());

        // update summary fragment
        if (summaryFragment!=null) {summaryFragment.updatePosition(wrapper, liquidated);}
        if (pendingFragment !=null) {
            final VeldeFenTradingAccount account = callbacks.getDataSource().getAccount();
            pendingFragment.showPositionWhenResumed(wrapper, account, liquidated);
        }

        PageAdapter adapter;

        // update trades fragment
        if (positionFragment!=null) {

            // The trades page is only meaningful for a position made of several trades.
            final List<PositionInfoWrapper> trades = wrapper.getTrades();

            if (titledPager!=null) {
                adapter = (PageAdapter) titledPager.getViewPager().getAdapter();
            }
            else if (viewPager!=null) {
                adapter = (PageAdapter) viewPager.getAdapter();
            }
            else {
                adapter = null;
            }

            int index;

            // Example: 3 trades select the position and add the page; 1 trade or a null list
            // removes the page.
            if (trades!=null && trades.size()>1) {
                final VeldeFenTradingAccount account = callbacks.getDataSource().getAccount();
                positionFragment.selectPosition(wrapper, account, liquidated);

                if (adapter!=null) {
                    boolean handled;
                    index = adapter.indexOfPage(pendingFragment);
                    // The trades page goes directly after the pending page when that page is in
                    // the adapter (pending at 0 gives index 1); otherwise it is appended if
                    // absent.
                    if (index>=0 && index+1<=adapter.getCount()) {
                        handled = adapter.insertPage(index+1, positionFragment);
                    }
                    else {
                        handled = adapter.addPageIfAbsent(positionFragment);
                    }

                    if (handled) {adapter.notifyDataSetChanged();}
                }
            }
            else {
                if (adapter!=null && adapter.removePage(positionFragment)) {adapter.notifyDataSetChanged();}
            }
        }

        // Re-read here because the block above assigns the adapter only when positionFragment
        // exists.
        if (titledPager!=null) {
            adapter = (PageAdapter) titledPager.getViewPager().getAdapter();
        }
        else if (viewPager!=null) {
            adapter = (PageAdapter) viewPager.getAdapter();
        }
        else {
            adapter = null;
        }

        /* add pending orders fragment if positional orders are supported */
        if (pendingFragment !=null) {
            // Here the pending page depends on support for positional orders rather than
            // protecting distances.
            if (veldeFenTradingSettings.isPositionalOrdersSupported()) {
                if (adapter!=null && (adapter.getCount()==0 ? adapter.addPageIfAbsent(pendingFragment) : adapter.insertPage(1, pendingFragment))) {adapter.notifyDataSetChanged();}
            }
            else {
                if (adapter!=null && adapter.removePage(pendingFragment)) {adapter.notifyDataSetChanged();}
            }
        }

        // hide tab strip if there is only one page
        View tab;tab = getContentView().findViewById(R.id.order_tabs);
        if (tab!=null) {
            if (adapter!=null && adapter.getCount()==1) {tab.setVisibility(View.GONE);}
            else {tab.setVisibility(View.VISIBLE);}
        }

        // hide pager container if there are no pages
        if (pagerContainer!=null) {
            if (adapter!=null && adapter.getCount()<=0) {pagerContainer.setVisibility(View.GONE);}
            else {pagerContainer.setVisibility(View.VISIBLE);}
        }

        /* update chart */
        if (this.chartFragment!=null) {
            this.chartFragment.setQuoteItem(quoteItem);
            this.chartFragment.refresh();
            this.chartFragment.showPosition(new PositionChartItem(wrapper));
        }
    }

    /**
     * Throws ClassCastException when the host activity does not implement DataSourceProvider,
     * including when there is no activity, since instanceof is then false.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity;
        activity = getActivity();
        if (activity instanceof DataSourceProvider) { callbacks=(DataSourceProvider)activity; }
        else { throw new ClassCastException(activity+" must implement "+ DataSourceProvider.class.getName()); }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        titledPager=null;
        pagerContainer=null;
    }

    /**
     * Drops whatever was deferred before this pause; only schedule calls made while paused are
     * replayed at the next resume.
     */
    @Override public final void onPause() {
        resumed=false;
        pendingAction=null;
        pendingPositionAction=null;
        super.onPause();
    }

    /**
     * resumed is set first so that replayed actions apply directly; the session, account or clear
     * action runs before the order or position change.
     */
    @Override public void onResume() {
        super.onResume();
        resumed =true;

        if (pendingAction!=null) {pendingAction.run();pendingAction=null;}
        if (pendingPositionAction!=null) {pendingPositionAction.run();pendingPositionAction=null;}
    }

    /**
     * resumed is cleared so that updates arriving before onResume are deferred.
     */
    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resumed=false;
        ChartStyle style = getApplication3().getChartStyle();

        /* create UI */
        View rootView, view, summaryPanel, chartPanel;

        rootView = inflater.inflate(R.layout.idz_order_tabs, container, false);
        rootView.setBackgroundColor(style.getLowerLimit());

        FragmentManager fragmentManager = getChildFragmentManager();
        // One transaction adds the summary and chart to their panels; it is committed and executed
        // synchronously below, so both children exist when the view is returned.
        FragmentTransaction trans = fragmentManager.beginTransaction();

        // summary panel
        summaryPanel = (ViewGroup) rootView.findViewById(R.id.summary_panel);
        summaryFragment=new OrderSummaryFragment();
        summaryFragment.setHeaderVisible(false);
        // Without a summary panel the summary becomes a tab on the tab pager instead.
        if (summaryPanel!=null) {
            summaryPanel.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
            trans.add(summaryPanel.getId(), summaryFragment);
        }


        // pager panel
        pagerContainer = (ViewGroup) rootView.findViewById(R.id.pager_container);
        orderFragment =new RelatedOrdersFragment();
        // With a pager container the pending page is the only initial page; the trades page is
        // created but only added later by applyPositionChange.
        if (pagerContainer!=null) {
            pagerContainer.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));

            titledPager = new ViewPagerWithTitle(getActivity());
            titledPager.getViewPager().setBackgroundColor(style.getFlags());
    /* create pages */
            pendingFragment = new RelatedOrdersFragment();
            positionFragment = new TradesFragment();
            pagerAdapter = new PageAdapter(getChildFragmentManager());
            pagerAdapter.addPage(pendingFragment);
            titledPager.setAdapter(pagerAdapter);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
            pagerContainer.addView(titledPager,-1,-1);
        }

        chartPanel=(ViewGroup) rootView.findViewById(R.id.chart_panel);
        chartFragment=new ChartFragment();
        if (chartPanel!=null) {
            chartPanel.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
            trans.add(chartPanel.getId(), chartFragment);
        }

        // tab pager panel
        view = (ViewGroup) rootView.findViewById(R.id.tab_pager_panel);
        // The tab pager collects every fragment that has no panel of its own; for example, if only
        // the summary panel is missing and the pager container exists, the tabs are just the
        // summary.
        if (view!=null) {
            view.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));

            final PageAdapter adapter = new PageAdapter(getChildFragmentManager());
            if (summaryPanel==null) {adapter.addPage(summaryFragment);}
            // Without a pager container, new pending and trades fragments are created here and
            // both become tabs.
            if (pagerContainer== null) {
                pendingFragment = new RelatedOrdersFragment();
                positionFragment = new TradesFragment();
                adapter.addPage(pendingFragment);
                adapter.addPage(positionFragment);

            }
            if (chartPanel == null) {
                adapter.addPage(chartFragment);
            }

            viewPager = (ViewPager_) rootView.findViewById(R.id.order_pager);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            viewPager.setBackgroundColor(style.getFlags());
            // The tab strip mirrors viewPager's pages; applyOrderChange and applyPositionChange
            // later look it up by the same id to hide it.
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.order_tabs);
            tabLayout.setTabTextColors(style.getMidColorResolved(), style.getHighColorResolved());
            tabLayout.setSelectedTabIndicatorColor(style.getHighColorResolved());
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setupWithViewPager(viewPager);
        }

        trans.commit();
        fragmentManager.executePendingTransactions();
        EventLogger.logEvent(26);
        return rootView;
    }
}
