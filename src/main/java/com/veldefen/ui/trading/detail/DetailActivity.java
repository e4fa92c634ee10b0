/*
 * Shows the details of one position or order of a trading account: trade controls, related orders,
 * trades and a chart. init reads the intent extras and resolves the quote, account, settings and
 * session. It then fetches the position or the order, builds either a tabbed layout
 * (setupChartLayout) or a fixed two-pane one (setupSingleChart), and creates tradeListener and
 * quoteListener. onResume starts a trade monitor and connects the session listener through
 * loadInstrument, and onPause detaches them. Trade events only raise shouldFinish, which closes
 * the activity on the next window focus gain; configuration changes rebuild through reinitialize,
 * or wait for the next resume.
 */
package com.veldefen.ui.trading.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.OrderStatus;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.event.PositionStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.views.ViewPager_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountSelectionListener;
import unnamed.AppContext;
import unnamed.ArgumentRunnable;
import unnamed.BaseAppController;
import unnamed.ChartFragment;
import unnamed.ChartStyle;
import unnamed.ChartView;
import unnamed.DrawableFactory;
import unnamed.IdentifiedItem;
import unnamed.InstrumentSymbol;
import unnamed.LayoutIds;
import unnamed.MenuRefreshListener;
import unnamed.OrderChartItem;
import unnamed.OrderState;
import unnamed.PageAdapter;
import unnamed.PositionChartItem;
import unnamed.PricePair;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.RelatedOrdersFragment;
import unnamed.StartMonitorTask;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.TradeEventListener2;
import unnamed.TradeFragment;
import unnamed.TradeUtils;
import unnamed.TradesFragment;
import unnamed.TradingAccountService;
import unnamed.TradingChartView;
import unnamed.TradingSession;
import unnamed.AccountEventRouter;
import unnamed.TradingUtils;
import unnamed.ViewIds;

/**
 * Acts as the chart fragments' host, so they ask it for the current session, the page id and the
 * pending symbol to restore.
 */
public class DetailActivity extends BaseActivity implements BaseChartFragment.ChartCallbacks, MenuRefreshListener, AccountSelectionListener {


    //region Model Variables
    public PositionInfoWrapper position;
    /**
     * Filled by init only when the intent carries isOrder and not isPosition; the position path
     * fills position instead, so init sets at most one of the two.
     */
    public OrderState orderWrapper;
    /**
     * May be null; setupChartLayout checks it before deciding whether the related orders page is
     * shown.
     */
    public VeldeFenTradingSettings settings;
    /**
     * Resolved from the quote's account number and trading username; applyInstrument uses it to
     * drop sessions of other accounts.
     */
    public VeldeFenTradingAccount account;
    //endregion

    //region State
    public TradeEventListener2 tradeListener;
    /**
     * Created at the end of init, so loadInstrument and onPause depend on init having run to
     * completion first.
     */
    public AccountEventRouter.SessionListener quoteListener;
    /**
     * Starts as the service's session for the account and is replaced by each matching session
     * applyInstrument receives; onTradeData ignores events while it is null.
     */
    public TradingSession instrument;
    /**
     * Set only on the UI thread by tradeListener; onWindowFocusChanged acts on it, so the close
     * waits until the window next gains focus.
     */
    public boolean shouldFinish = false;
    /**
     * Raised when the configuration changes while paused; onResume consumes it by rebuilding the
     * layout or, in phone landscape, by finishing.
     */
    public boolean configChangePending;
    /**
     * True between onResume and onPause; decides whether onConfigurationChanged rebuilds at once
     * or defers the rebuild.
     */
    public boolean resumed;
    /**
     * Resolved from the intent's quote id; a missing quote makes init finish the activity.
     */
    public QuoteItem quote;
    //endregion

    //region Ui Components
    public TradeFragment tradeFragment;
    /**
     * Built by setupChartLayout or setupSingleChart; DetailChartFragment calls back into
     * updateLandscapeState once its chart loads.
     */
    public ChartFragment chartFragment;
    /**
     * Created only by setupChartLayout, so it stays null on the two-pane order path; every use
     * checks for null.
     */
    public RelatedOrdersFragment orderFragment;
    /**
     * Like orderFragment, it exists only after setupChartLayout and is shown as a page only when
     * the position has more than one trade.
     */
    public TradesFragment positionFragment;

    /**
     * Set only in the tabbed branch of setupChartLayout; refreshTrades does nothing while it is
     * null.
     */
    public ViewPager_ viewPager;
    //endregion

    /* Context Accessors */
    private Handler fetchUiHandler(){ return getAppInstance().getMessageHandler(); }

    /**
     * Setup this fragment to use the incoming instrument in any necessary calls
     * @param t The instrument to use for this context
     */
    private void applyInstrument(TradingSession t) {
        // Ignore sessions that belong to another account
        if( account.isSameAccount(t.getAccount() )){
            // Everything below runs only for sessions of this activity's account; other sessions
            // leave all fields and fragments unchanged.
            instrument = t;
            if (orderFragment != null) {
                // The order fragment first takes the session, then whichever model is set; a
                // position wins over an order when both are present.
                orderFragment.attachSessionWhenResumed(t, false);
                if (position != null) {
                    orderFragment.showPositionWhenResumed(position, account, true);
                } else if (orderWrapper != null) {
                    orderFragment.showOrderWhenResumed(orderWrapper.getOrder(), account);
                }
            }

            // Forward the instrument on to the trades fragment
            if(positionFragment != null) {
                // The trades fragment follows the same session but is only pointed at a position,
                // never at an order.
                positionFragment.selectSession(instrument, false);
                if (position != null) {
                    positionFragment.selectPosition(position, account, true);
                }
            }
        }
    }

    /**
     * Swap off orders and position widgets
     */
    private void resetFragments(){
        // Both fragments are null-checked because the two-pane order layout never creates them.
        if( orderFragment != null ) orderFragment.clearStateWhenResumed();
        if( positionFragment != null ) positionFragment.selectAccount(null, true);
    }


    /* Various State Listeners */
    /**
     * Attach the session listener and apply the current session
     */
    private void loadInstrument() {
        // Must run after init, since it hands quoteListener to the session's core; later sessions
        // then arrive through quoteListener.onPromoted.
        final AbstractBaseApplication app = getAppInstance();
        PricePair core = app.getAppSession().getTradingSession().core().connect( app.getExecutor(), quoteListener );
        // The first element of the returned pair is the session current at connect time, which may
        // be null.
        final TradingSession instrument = core.getFirst();
        if( instrument==null ){
            // With no session yet, the order and trades widgets are cleared rather than left
            // showing stale data.
            resetFragments();
        }else {
            applyInstrument(instrument);
        }
    }

    /* Landscape on a phone */
    private boolean isLandscape(){ return !AbstractBaseApplication.isTablet && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; }

    /*
    Handle orientation change configuration changes
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both branches rely on the resumed flag, which onResume sets and onPause clears.
        super.onConfigurationChanged(newConfig);
        if (resumed) {
            // The old tradeListener is removed before reinitialize replaces the field; removing it
            // afterwards would pass the new instance and leave the old one registered.
            getSession().getTradingSession().removeRequest(account, tradeListener);
            getSession().getTradingSession().core().connectWithListener(quoteListener);
            reinitialize();
            // The fresh tradeListener created by reinitialize is monitored on the app executor,
            // matching what onResume does.
            new StartMonitorTask(null, account, null, tradeListener, true, getSession().getTradingSession()).start(AppContext.getInstance().getExecutor());
            loadInstrument();
        } else {
            // While paused, only the flag is raised; the rebuild happens in onResume, where phone
            // landscape finishes instead.
            configChangePending = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only when launchMainPage returns true; otherwise all model fields stay null.
        if (launchMainPage()) init();
    }

    /**
     * Initialize this activity
     */
    public final void init() {

        // Its callbacks only change state on the UI thread, either through runOnUiThread or the
        // main handler, and closing is left to shouldFinish.
        tradeListener = new TradeEventListener2() {
            // A trade matches the shown position only when both the instrument symbol and the
            // track are equal; a null trade or a null position never matches.
            private boolean isCurrentPosition(TradeData tradeData){
                if( tradeData==null ) return false;
                if( position == null ) return false;
                if( position.getInstrumentInformation().getSymbol().equals(tradeData.getInstrumentInformation().getSymbol()) && position.getTrack().equals(tradeData.getTrack()) ) return true;
                return false;
            }

            // Nothing to refresh for order details or for the two-pane layout, where viewPager is
            // null.
            private void refreshTrades(){
                if (position == null) return;
                if (viewPager == null) return;

                // Find the matching position in the session
                for (final PositionInfoWrapper candidate : (List<PositionInfoWrapper>) instrument.getBridge().getOpenPositionsList()) {
                    if (TradeUtils.isSamePosition(candidate, position)) {
                        // The page change touches the adapter and fragments, so it is posted to
                        // the main handler.
                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (positionFragment != null) {
                                    List<PositionInfoWrapper> trades = candidate.getTrades();

                                    // Add or remove the trades fragment based on whether we have any trades
                                    PageAdapter adapter = (PageAdapter) viewPager.getAdapter();
                                    // A position with trades gets the trades page at index 1,
                                    // right after the trade page; otherwise that page is removed.
                                    // The adapter is notified only when insertPage or removePage
                                    // reports a change, so repeated events cause no redraw.
                                    if (trades!=null && !trades.isEmpty()) {
                                        VeldeFenTradingAccount account = instrument.getAccount();
                                        positionFragment.selectPosition(candidate, account, true);
                                        if (adapter.insertPage(1, positionFragment)) adapter.notifyDataSetChanged();
                                    } else if (adapter.removePage(positionFragment)) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        break;
                    }
                }
            }

            @Override
            public void onTradeData( TradeData tradeData ){
                super.onTradeData(tradeData);

                // Trade data that arrives before any session is known is dropped.
                if (instrument == null) return;

                // Check if the trade belongs to this account
                final VeldeFenTradingAccount account = getListener().getAccount();
                // The listener's own account must match the session's account; events for another
                // account are ignored.
                if( !account.matches(instrument.getAccount()) ) return;

                // Update only if specific position
                if( isCurrentPosition(tradeData) ){
                    refreshTrades();
                }
            }

            @Override
            public void onPositionEvent(PositionEvent p) {
                super.onPositionEvent(p);
                // A close event for the shown position marks the activity to finish on the next
                // focus gain.
                if (TradeUtils.isSamePosition(p.getPositionWrapper(), position)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (p.getPositionStatus() == PositionStatus.CLOSED) {
                                shouldFinish = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void onOrderEvent( OrderEvent e) {
                super.onOrderEvent(e);
                // Only order details are watched here; a position detail has no orderWrapper and
                // returns at once.
                final Order order = orderWrapper != null ? orderWrapper.getOrder() : null;
                if (order == null) return;

                boolean isOrder = false;
                // An order with an ID is matched on that ID; one with a blank ID is matched
                // through its parent order's ID, and without a parent it never matches.
                if (!StringUtils2.isBlank(order.getOrderID())) {
                    isOrder = order.getOrderID().equals(e.getOrder().getOrderID());
                } else {
                    Order parent = order.getParentOrder();
                    if (parent != null) {
                        isOrder = parent.getOrderID().equals(e.getOrder().getOrderID());
                    }
                }

                final Order watchedOrder = order;

                if (isOrder) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // DONE and CANCELED always close the view. CHANGED closes it only when
                            // a relational limit order's update has no limit and is not
                            // relational, or the same holds for a stop. Example: a watched
                            // relational stop order whose changed copy has no stop and is not
                            // relational sets shouldFinish.
                            if (e.getOrderStatus() == OrderStatus.DONE || e.getOrderStatus() == OrderStatus.CANCELED) {
                                shouldFinish = true;
                            } else if (e.getOrderStatus() == OrderStatus.CHANGED) {
                                Order changed = e.getOrder();
                                if (watchedOrder.isRelational() && watchedOrder.isLimit() && !changed.hasLimit() && !changed.isRelational()) {
                                    shouldFinish = true;
                                } else if (watchedOrder.isRelational() && watchedOrder.isStop() && !changed.hasStop() && !changed.isRelational()) {
                                    shouldFinish = true;
                                }
                            }
                        }
                    });
                }
            }
        };
        // Identify the desired instrument
        int qId = getIntent().getIntExtra("com.veldefen.quote", -1);

        // Isolate a transient position
        boolean isPosition = getIntent().getBooleanExtra("isPosition", false);
        // The order branch is an else-if after the position branch, so when both flags are true
        // only the position path runs.
        boolean isOrder = getIntent().getBooleanExtra("isOrder", false);

        // Resolve the quote, the trading account and its session
        quote = getSession().getRequestHelper().getQuoteItem(qId);
        // A missing quote or a quote without a workspace item finishes the activity and returns
        // before the rest of init runs.
        WorkspaceItem quoteItem = quote == null ? null : quote.getQuote();
        if (quoteItem == null) {
            finish();
            return;
        }
        TradingAccountService service = getSession().getTradingSession();
        // Settings and session are both looked up for the account resolved from the quote's
        // account number and username.
        account = service.getAccountByIds( quoteItem.getAccountNumber(), quoteItem.getTradingUsername());
        settings = service.getSettings( account );
        instrument = service.getSession( account );

        // Fetch the model objects and set the chart
        if (isPosition) {

            // Fetch the incoming position
            int positionID = getIntent().getIntExtra("itemId", -1);
            // The position is taken from the cache store under the int itemId; onDestroy removes
            // that same key once the activity is finishing.
            position = (PositionInfoWrapper) service.getCacheStore().get(positionID);

            // Good, now setup some model state
            setupChartLayout( quote );
            // The title joins direction and instrument name with one space and adds the trade
            // actions only when the isOpen extra is true.
            updateTitle(position.getDirection() + " " + position.getInstrumentInformation().getName(), false);

        } else if (isOrder) {

            // Unpack the order ID and the related order ID
            String orderID = getIntent().getStringExtra("itemId");
            // relatedId defaults to an empty string. Blank triggers the fallback to
            // relatedClientId, which can be null. Example: with both extras absent, orderRefID
            // ends as null and the later lookup uses getOrderDetails.
            String orderRefID = getIntent().getExtras().getString("relatedId", "");

            // Fall back to the related client order ID
            if( StringUtils2.isBlank(orderRefID)) orderRefID = getIntent().getStringExtra("relatedClientId");

            // If we have an associated position and ID then this is a lookup from the position
            int positionID = getIntent().getIntExtra("positionId", -1);

            // Handle from position
            if( positionID != -1 ){

                // Just use the position item
                PositionWrapper positionWrapper = service.getCacheStore().get(positionID);
                // When the position is missing from the cache, or none of its related orders has
                // the related ID, orderWrapper stays null, no layout is built, and the title falls
                // back to the generic order title.
                if (positionWrapper != null) {

                    // Select the related order with the related ID
                    Iterator<Order> iterator = positionWrapper.getRelatedOrders();
                    // Takes the first related order whose order ID equals the related ID and wraps
                    // a clone of it, then builds the two-pane chart.
                    while( iterator.hasNext() ){
                        Order test = iterator.next();
                        if (test.getOrderID().equals(orderRefID)) {
                            orderWrapper = TradingUtils.buildOrderItem(test.clone());
                            setupSingleChart( quote );
                            break;
                        }
                    }
                }

            }else {

                // A related ID names a child of the order orderID. The limit child is tried first,
                // by order ID or client order ID, then the stop child. A layout is built only when
                // one of them matches.
                if (orderRefID != null) {

                    // The related ID names either the limit or the stop order
                    Order order = service.getOrder(account, orderID);
                    if (order.hasLimit() && (order.getLimitOrder().getOrderID().equals(orderRefID) || order.getLimitOrder().getClientOrderID().equals(orderRefID))) {
                        orderWrapper = TradingUtils.buildOrderItem(order.getLimitOrder().clone());
                    } else if (order.hasStop() && (order.getStopOrder().getOrderID().equals(orderRefID) || order.getStopOrder().getClientOrderID().equals(orderRefID))) {
                        orderWrapper = TradingUtils.buildOrderItem(order.getStopOrder().clone());
                    }

                    // setupSingleChart requires orderWrapper to be set, hence this guard.
                    if (orderWrapper != null) setupSingleChart( quote );

                } else {

                    // Get the order details with the associated ID and configure the display appropriately
                    orderWrapper = service.getOrderDetails(account, orderID);
                    // With no related ID, the order details themselves drive the full tabbed
                    // layout.
                    setupChartLayout( quote );
                }

            }

            // Update UI
            if( orderWrapper != null && orderWrapper.getOrder()!=null ) {
                // Both order paths pass true, so the trade actions are added whatever the isOpen
                // extra says.
                updateTitle(orderWrapper.getSide() + " " + orderWrapper.getInstrument().getName(), true);
            }else{
                updateTitle(AbstractBaseApplication.appResources.getString(StringRes.orderTitle), true);
            }
        }

        // Follows the trading sessions of the account and applies them on the UI thread
        quoteListener = new AccountEventRouter.SessionListener() {
            @Override
            public void onPromoted(final TradingSession t) {
                fetchUiHandler().post(new ArgumentRunnable(t) {
                    @Override
                    public void consume(Object t) {
                        applySession((TradingSession)t);
                    }
                    public void applySession(TradingSession t) { applyInstrument(t); }
                });
            }
            @Override
            public void onReplaced(TradingSession removed_session) {}

            @Override
            public void onDeactivated(final VeldeFenTradingAccount account, TradingSession removed_session) {
                fetchUiHandler().post(new ArgumentRunnable(account) {
                    @Override
                    public void consume(Object account) {
                        applyAccount((VeldeFenTradingAccount)account);
                    }
                    public void applyAccount(VeldeFenTradingAccount account) { resetFragments(); }
                });
            }

            @Override
            public void onLost(TradingSession account, TradingSession removedAccount) {}
        };
    }

    /**
     * Reallocates new views and states for the orientation change
     */
    public final void reinitialize() {
        // init builds a new layout and new listeners but does not remove anything, so fragments
        // added by the earlier layout are removed first.
        removeAllFragments();
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This result carries overlay symbol, provider and name extras, which are added to the
        // chart as an overlay on the LAST field, but only when the chart exists.
        if (resultCode == 123) {
            String symbol = data.getStringExtra("overlay_symbol");
            String provider = data.getStringExtra("overlay_provider");
            String desc = data.getStringExtra("overlay_name");
            if (chartFragment.getTradingChart() != null)
                chartFragment.getTradingChart().addOverlayChart(symbol, provider, desc, NDChartField.LAST);

        } else if (requestCode == 2) {
            // For request code 2, result codes 1 and 2 close the detail, and in phone landscape
            // any result does.
            if (resultCode == 1 || resultCode == 2 || isLandscape()) {
                this.finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only position details put an entry in the cache store keyed by itemId.
        if (getIntent().getBooleanExtra("isPosition", false)) {
            BaseAppController session = getSession();
            // The entry is removed only when really finishing, so a destroy for recreation keeps
            // the position available to the next init.
            if (session != null && isFinishing())
                session.getTradingSession().getCacheStore().remove(getIntent().getIntExtra("itemId", -1));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so that configuration changes from now on are deferred to onResume.
        resumed = false;
        getSession().getTradingSession().removeRequest(account, tradeListener);
        getSession().getTradingSession().core().connectWithListener(quoteListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An open position is looked up again by account, track and symbol; if it is gone or
        // closed, the activity finishes before any listener starts. Positions already closed skip
        // this check.
        if (this.position != null && !this.position.isClosed()) {
            PositionWrapper current = getSession().getTradingSession().getPosition(account, this.position.getTrack(), this.position.getInstrumentInformation().getSymbol());
            if (current == null || current.isClosed()) {
                finish();
                return;
            }
        }
        resumed = true;
        // A deferred configuration change finishes the activity in phone landscape; otherwise the
        // layout is rebuilt and the flag cleared before monitoring starts.
        if (configChangePending) {
            if (isLandscape()) {
                finish();
                return;
            } else {
                reinitialize();
                configChangePending = false;
            }
        }

        // Runs on every resume after any rebuild, so it always registers the current
        // tradeListener, which onPause removes again.
        new StartMonitorTask(null, account, null, tradeListener, true, getSession().getTradingSession()).start(AppContext.getInstance().getExecutor());

        loadInstrument();
    }

    /**
     * Keeps the chart instrument for restoring
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The chart symbol is stored with the current page id as its layout index as a pending
        // result; getSymbolForPage later removes it by flags.
        super.onSaveInstanceState(savedInstanceState);
        // Persist the active instrument symbol itself
        if (chartFragment != null) {
            AbstractBaseApplication app = getAppInstance();
            InstrumentSymbol symbol = chartFragment.getChartInstrument();
            symbol.setLayoutIndex(getPageId(null));
            app.getAppSession().addPendingResult(symbol);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && shouldFinish) {
            finish();
        }
    }

    /* Chart Control Methods */
    @Override
    public TradingSession getTradingSession() {
        // May be null until a session for this account has been seen.
        return instrument;
    }
    @Override
    public void onChartAttached(BaseChartFragment fragment, ChartView view) {}
    @Override
    public QuoteList getQuoteList() { return null; }
    @Override
    public boolean isToolbarEnabled() { return false; }
    @Override
    public void closeMenu() {}


    /* Chart State Configuration */
    @Override
    public Integer getPageId(BaseChartFragment fragment) {
        // Start at 2. A position adds to 4 with a blank order ID and 3 otherwise. An order adds 3
        // with a parent order, 4 with a parent position and 5 otherwise. Example: a standalone
        // order gives 2 + 5 = 7, and an order under a position gives 6.
        int index = 2;

        // Positions with an order ID take 3, others 4
        if( position!=null ) {
            index = StringUtils2.isBlank(position.getOrderID()) ? 4 : 3;
        }

        // Up lift the order if needed
        if( orderWrapper !=null ){
            Order order = orderWrapper.getOrder();
            if( order.getParentOrder() != null )         index += 3;
            else if( order.getParentPosition() != null ) index += 4;
            else                                         index += 5;
        }

        return index;
    }

    @Override
    public void showChartDetail(InstrumentSymbol chartInstrument) {
        // An order with no creation time, or one created before now, opens the chart read-only;
        // only a future creation time keeps it editable.
        if( orderWrapper !=null ) {

            // A missing or past date makes the chart read-only
            Date createdAt = orderWrapper.getCreatedAt();
            if (createdAt == null || createdAt.compareTo(Calendar.getInstance().getTime()) < 0) {
                chartInstrument.setEditable(false);
            }
        }

        // A closed position also makes the chart read-only; an open one leaves the editable flag
        // as the symbol had it.
        if( position != null ) {

            // A closed position makes the chart read-only
            boolean isClosed = position.isClosed();
            if( isClosed ){
                chartInstrument.setEditable(false);
            }
        }

        // Opens the full chart screen with no flags and not from landscape, unlike
        // updateLandscapeState.
        getAppInstance().openTradingChartScreen(this, chartInstrument, null, false);
    }

    @Override
    public InstrumentSymbol getSymbolForPage(Integer flags) {
        // The pending symbol is removed, not just read, so each saved symbol is returned at most
        // once.
        return getAppInstance().getAppSession().removePendingResult(flags);
    }


    /* UI Callbacks */

    /**
     * Apply the flags any time that we convert back to landscape
     */
    public final void updateLandscapeState(){
        // Acts only in phone landscape. The layout index is set only if the symbol lacks one, and
        // unlike showChartDetail, an order with no creation time stays editable here. The chart
        // screen then opens with flags 2, marked as coming from landscape.
        if (isLandscape()) {
            InstrumentSymbol symbol = chartFragment.getChartInstrument();
            if( symbol.getLayoutIndex() == null ) symbol.setLayoutIndex(getPageId(null));
            if( orderWrapper !=null ) {
                if (orderWrapper.getCreatedAt() != null && orderWrapper.getCreatedAt().compareTo(Calendar.getInstance().getTime()) < 0) {
                    symbol.setEditable(false);
                }
            }
            if( position != null && position.isClosed() ){
                symbol.setEditable(false);
            }
            applyChartConfigWithFlags( symbol, 2, true );
        }
    }

    public void applyChartConfigWithFlags(InstrumentSymbol symbol, int flags, boolean fromLandscape) {
        getAppInstance().openTradingChartScreen(this, symbol, flags, fromLandscape);
    }

    public static class DetailChartFragment extends ChartFragment {
        public DetailActivity activity;
        /**
         * Keeps the activity so onChartLoaded can run its landscape check once the chart is ready.
         */
        public DetailChartFragment(DetailActivity activity){ super(); this.activity = activity; }
        @Override
        public boolean usesActionBar(){ return false; }

        @Override
        public void onChartLoaded() {
            super.onChartLoaded();
            // After the chart loads, the activity may hand the chart over to the full chart screen
            // when the phone is in landscape.
            activity.updateLandscapeState();
        }
    }

    @Override
    public void onChartSingleTap() {}

    /**
     * Apply the given title to the action bar
     * @param title the title text
     * @param add_actions whether to add the trade actions even when not opened as open
     */
    public final void updateTitle(String title, boolean add_actions) {
        actionBarController.setDisplayOptions(14);
        actionBarController.setTitle(title);
        // Actions are shown when the intent says the item is open or the caller asks for them;
        // menu items are set only when tradeFragment already exists.
        if (getIntent().getBooleanExtra("isOpen", false) || add_actions) {
            List itemIds = new ArrayList<>();
            if (tradeFragment != null) {
                List actions = tradeFragment.getActionItems();
                if (actions != null) {
                    itemIds.addAll(actions);
                }
                actionBarController.setMenuItems(itemIds);
            }
        }
    }

    /**
     * Setup the layout with a vertical configuration where the trade pages
     * are in the top view and the chart in the view underneath.
     */
    public final void setupChartLayout( QuoteItem quoteItem ) {

        // Tradefragment without chart
        tradeFragment = new TradeFragment();
        // The trade fragment is embedded as a page here, not used on its own.
        tradeFragment.setStandalone(false);

        // Chart fragment
        chartFragment = new DetailActivity.DetailChartFragment(this);
        chartFragment.setQuote(quoteItem);

        if (position != null) {
            // A position with trades, or a closed one, is charted as given; otherwise the live
            // position is looked up by account, track and symbol and charted instead.
            if (TradingUtils.hasTrades(position) || position.isClosed()) {
                chartFragment.setPosition(new PositionChartItem(position));
            } else {
                PositionInfoWrapper w = getSession().getTradingSession().getPosition(account, this.position.getTrack(), this.position.getInstrumentInformation().getSymbol());
                chartFragment.setPosition(new PositionChartItem(w));
            }
        }
        if (orderWrapper != null) {
            Order order = orderWrapper.getOrder();
            IdentifiedItem timeOfInterestModel = new OrderChartItem(order);
            timeOfInterestModel.setTerminal(orderWrapper.isTerminal());
            // Orders with a parent order or with no parent are charted as orders. An order under a
            // position charts that position, and only when the session still finds it.
            if (order.getParentOrder() != null) {
                chartFragment.setOrder(timeOfInterestModel);
            } else if (order.getParentPosition() != null) {

                // Configure the chart fragment
                InstrumentInformation instrument = order.getInstrumentInformation();
                PositionInfoWrapper positionWrapper = getSession().getTradingSession().getPosition(account, order.getParentPosition().getTrack(), instrument.getSymbol());
                if (positionWrapper != null) {
                    chartFragment.setPosition(new PositionChartItem(positionWrapper));
                }
            } else {
                chartFragment.setOrder(timeOfInterestModel);
            }
        }

        // Setup the related orders fragment
        orderFragment = new RelatedOrdersFragment();
        // Related orders become read-only for orders created before now or for closed positions; a
        // missing creation date does not lock them here.
        if ((orderWrapper != null && orderWrapper.getCreatedAt() != null && orderWrapper.getCreatedAt().compareTo(Calendar.getInstance().getTime()) < 0) || (position != null && position.isClosed())) {
            orderFragment.setEditable(false);
        }
        orderFragment.setStandalone(false);

        // Build the positions fragment
        positionFragment = new TradesFragment();

        // Then add the views and depending on whether this is a position or not then add these depending on state
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        // The trade page is always first and the chart always last; orders and trades pages may
        // sit between them.
        adapter.addPage(tradeFragment);

        // Decide which pages to show
        boolean isTrade = getIntent().getBooleanExtra("is_trade", false);
        TradingAccountService service = getSession().getTradingSession();
        InstrumentInformation merch = service.getInstrumentInformation( account, quoteItem.getQuote().getSymbol() );
        boolean isSpot = merch.getInstrumentType()== InstrumentType.SPOT;

        // The is_trade extra or a SPOT instrument leaves out the orders and trades pages, and
        // is_trade also disables trading below.
        if( !isTrade && !isSpot ) {

            // Add the orders when supported. If there is no more than one trade then never add the trades
            if( settings != null ) {

                // By order
                if( orderWrapper != null && settings.isProtectingDistancesSupported() ){
                    adapter.addPage( orderFragment );
                }

                // Or by position
                else if( position != null && settings.isPositionalOrdersSupported() ){
                    adapter.addPage( orderFragment );
                }
            }

            // The trades page needs more than one trade; refreshTrades may insert or remove it
            // later.
            if( position != null && position.getTrades() != null && position.getTrades().size() > 1 ) {
                adapter.addPage( positionFragment );
            }
        }

        tradeFragment.setTradingEnabled(!isTrade);
        adapter.addPage(chartFragment);

        // Read current style
        ChartStyle style = getAppInstance().getChartStyle();

        // Vertical root layout with a top and a bottom region
        LinearLayout archetype = new LinearLayout(this);
        archetype.setOrientation(LinearLayout.VERTICAL);
        archetype.setBackgroundColor(style.getFlags());
        archetype.setId(ViewIds.detailRoot);
        setContentView(archetype);

        // Create the top region
        FrameLayout top = new FrameLayout(this);
        // -1 is MATCH_PARENT. The top pane is 300 dp tall, so at density 2.0 it is 600 pixels.
        top.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (AbstractBaseApplication.density * 300.0F)));
        top.setId(ViewIds.topPanel);
        top.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
        archetype.addView(top);

        // Create the bottom region
        FrameLayout bottom = new FrameLayout(this);
        bottom.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        bottom.setId(ViewIds.bottomPanel);
        bottom.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
        archetype.addView(bottom);
        // Exactly two pages means trade and chart only, placed directly in the top and bottom
        // panes. Otherwise the top pane holds a tabbed pager. Example: a position with three
        // trades where positional orders are supported has four pages, so trade, orders and trades
        // become tabs.
        if (adapter.getCount() == 2) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(top.getId(),    adapter.getItem(0));
            t.add(bottom.getId(), adapter.getItem(1));
            t.commitAllowingStateLoss();
        } else {

            // Inflate the view, configure the logic
            View v = LayoutInflater.from(this).inflate(LayoutIds.tabbedPager, archetype, false);

            // Set the view to match
            v.getLayoutParams().height = (int)(AbstractBaseApplication.density * 300.0F);

            // The chart goes below the pager, not into it
            adapter.removePage(chartFragment);

            // Configure the UI
            viewPager = (ViewPager_) v.findViewById(ViewIds.pager);
            // The chart was removed from the adapter before it was attached, so the pager holds
            // only the upper pages while the chart goes to the bottom pane.
            viewPager.setAdapter(adapter);

            // Configure the tab layout
            TabLayout tabs = (TabLayout) v.findViewById(ViewIds.tabs);
            tabs.setTabTextColors(style.getTabTextColor(), style.getSelectedTabTextColor());
            tabs.setSelectedTabIndicatorColor(QuoteNavigator.getAppSettings().getAccentColor());
            tabs.setBackgroundColor(style.getLowerLimit());
            tabs.setTabGravity(TabLayout.GRAVITY_FILL);
            tabs.setupWithViewPager(viewPager);

            ViewPager_.c(tabs);
            top.addView(v);

            // Added with state loss allowed, like the two-pane branch, so a rebuild after state is
            // saved does not throw.
            getSupportFragmentManager().beginTransaction()
                    .add(bottom.getId(),  chartFragment)
                    .commitAllowingStateLoss();
        }

        // Initialise the order or position
        if (position != null) {
            // Position details pass the isOpen extra to the trade fragment; order details always
            // pass true, even when orderWrapper is null.
            tradeFragment.bindPosition(position, account, getIntent().getBooleanExtra("isOpen", false));
            orderFragment.showPositionWhenResumed(position, account, true);
            positionFragment.selectPosition(position, account, true);
        }else { // Or with the derived order
            tradeFragment.bindOrder(orderWrapper, account, true);
            orderFragment.showOrderWhenResumed(orderWrapper == null ? null : orderWrapper.getOrder(), account);
        }
    }

    public final void setupSingleChart( QuoteItem quoteItem ) {
        // Requires orderWrapper to be set, which both callers in init ensure. Only the trade and
        // chart fragments are created here.
        setContentView(LayoutIds.singleChartDetail);

        // Establish the appropriate style
        ChartStyle style = getAppInstance().getChartStyle();
        findViewById(ViewIds.singleRoot).setBackgroundColor(style.getFlags());

        tradeFragment = new TradeFragment();
        tradeFragment.setStandalone(false);

        // Chart fragment
        chartFragment = new DetailActivity.DetailChartFragment(this);
        chartFragment.setQuote(quoteItem);
        Order order = orderWrapper.getOrder();
        IdentifiedItem timeOfInterestModel = null;
        // The chart shows the parent order when there is one, the parent position when the session
        // still finds it, or the order itself otherwise.
        if (order.getParentOrder() != null) {
            Order test = order.getParentOrder();
            timeOfInterestModel = new OrderChartItem(test);
            chartFragment.setOrder(timeOfInterestModel);
        } else if (order.getParentPosition() != null) {

            // Configure the chart fragment
            InstrumentInformation instrument = order.getInstrumentInformation();
            PositionInfoWrapper positionWrapper = getSession().getTradingSession().getPosition(account, order.getParentPosition().getTrack(), instrument.getSymbol());
            if (positionWrapper != null) {
                chartFragment.setPosition(new PositionChartItem(positionWrapper));
            }

        } else {
            timeOfInterestModel = new OrderChartItem(order);
            chartFragment.setOrder(timeOfInterestModel);
        }

        // Do the transaction thing
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        // Identify the two critical layouts
        FrameLayout top = (FrameLayout) findViewById(ViewIds.singleTop);
        FrameLayout bottom = (FrameLayout) findViewById(ViewIds.singleBottom);

        // Bind the top and bottom layouts
        if (top != null) {
            top.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
            t.add(top.getId(), tradeFragment, "DF");
        }
        if (bottom != null) {
            bottom.setBackgroundDrawable(DrawableFactory.createLightingIconFor(style));
            t.add(bottom.getId(), chartFragment, "ChartFragment");
        }

        // Then commit changes
        t.commit();
        // The order is bound right after the transaction is committed, even if neither pane was
        // found.
        tradeFragment.bindOrder(orderWrapper, account, true);
    }
}
