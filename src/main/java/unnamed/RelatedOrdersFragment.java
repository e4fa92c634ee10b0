/*
 * Shows, in a ListView, the stop and limit orders tied to one selected order or one selected
 * position, and keeps that list current while a trading session reports events. Requests to switch
 * session or account, to clear, or to show an order or position run at once when the fragment is
 * resumed. Otherwise the latest request of each kind is stored in pendingAction or
 * pendingTradeAction, and onResume runs them in that order. A listener on the session calls
 * refreshSelection, which posts the re-fetched order or position back through the WhenResumed
 * methods.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RelatedOrdersFragment extends QuoteListCallbacks {

    /**
     * The session whose events drive refreshSelection; only applySession sets it.
     */
    public TradingSession tradingSession;

    /**
     * Each slot holds at most one deferred call, so a later request of the same kind replaces the
     * earlier one. pendingAction takes session, account and clear requests, and pendingTradeAction
     * takes show-order and show-position requests. onPause discards both.
     */
    public Runnable pendingAction;
    public Runnable pendingTradeAction;
    /**
     * True between onResume and onPause; it decides whether a request runs now or is deferred.
     */
    public boolean resumed;

    /**
     * After showOrder or showPosition at most one of these is non-null, because each clears the
     * other; isRelatedOrder and refreshSelection read them.
     */
    public Order selectedOrder;
    public PositionInfoWrapper selectedPosition;

    public TradeEventListener2 tradeListener;

    /**
     * Created in createListView; the methods that use it throw NullPointerException if they are
     * called before the list view exists.
     */
    public OrderListAdapter adapter;

    /**
     * Read once in createListView to set the trade button's visibility, so changing it later does
     * not affect a list that already exists.
     */
    public boolean showChildOrders = true;

    /** Whether the orders may be changed from here, and whether the fragment is a screen of its own. */
    public boolean editable = true;
    public boolean standalone = true;

    public RelatedOrdersFragment() {
        super(null);
    }

    private void applySession(TradingSession session, boolean reset) {
        // Detaches the listener while tradingSession still points at the old session; doing this
        // after the assignment would remove it from the new session instead.
        if (session != this.tradingSession) {
            this.unregisterListener();
        }
        this.tradingSession = session;
        // Runs even for the same session; registerListener decides whether a new listener is
        // needed.
        this.registerListener();
    }

    private void applyAccount(VeldeFenTradingAccount account, boolean reset) {
        // Empties the list and detaches the listener, but keeps tradingSession.
        adapter.reset();
        unregisterListener();
    }

    private void clearState() {
        adapter.reset();
        unregisterListener();
    }

    private void registerListener() {
        if (tradingSession != null) {
            // A new listener is built and registered only when there is none, or when the existing
            // listener's getListener() does not equal the current session; otherwise the existing
            // one is kept.
            if (tradeListener == null || !tradingSession.equals(tradeListener.getListener())) {
                tradeListener = new TradeEventListener2() {
                    @Override
                    public void onPositionEvent(PositionEvent event) {
                        super.onPositionEvent(event);
                        refreshSelection();
                    }

                    @Override
                    public void onOrderEvent(OrderEvent event) {
                        super.onOrderEvent(event);

                        // Ignores events whose listener account does not match the session's
                        // account, so orders from other accounts never trigger a refresh.
                        if (tradingSession != null && getListener().getAccount().matches(tradingSession.getAccount())) {
                            Order updatedOrder = event.getOrder();

                            // Also checks the parent, so a change to a child of a related order
                            // refreshes the list; isRelatedOrder returns false for a null parent.
                            if (isRelatedOrder(updatedOrder) || isRelatedOrder(updatedOrder.getParentOrder())) {
                                refreshSelection();
                            }
                        }
                    }
                };
                tradingSession.registerPositionListener(tradeListener, false);
            }
        }
    }

    /**
     * <p>Removes active listener</p>
     */
    private void unregisterListener() {
        if (tradingSession != null && tradeListener != null) {
            tradingSession.removePositionListener(tradeListener);
        }
    }

    //<editor-fold desc="QuoteListCallbacks implementation">

    @Override
    public List getItems() {
        return null;
    }

    @Override
    public final void setQuoteListener(QuoteListener listener) {
        // A null listener turns listening off instead of being passed to the superclass.
        if (listener == null) {
            this.setListening(false);
        } else {
            super.setQuoteListener(listener);
        }
    }

    //</editor-fold>

    public final boolean isRelatedOrder(Order order) {
        // A null order is never related, and neither is any order when nothing is selected.
        if (order == null) return false;

        final Order order_ = selectedOrder;

        // Orders match by ID: the selected order itself, a child whose parent is the selected
        // order, or the selected order's stop or limit order. Example: if the selected order has
        // stop order S, an event for S counts as related.
        if (order_ != null) {
            if (order_.getOrderID().equals(order.getOrderID())) {
                return true;
            }

            if (order.getParentOrder() != null && order.getParentOrder().getOrderID().equals(order_.getOrderID())) {
                return true;
            }

            Order stopOrder = order_.getStopOrder();

            if (stopOrder != null && stopOrder.getOrderID().equals(order.getOrderID())) {
                return true;
            }

            Order limitOrder = order_.getLimitOrder();

            if (limitOrder != null && limitOrder.getOrderID().equals(order.getOrderID())) {
                return true;
            }
        }

        PositionInfoWrapper position_ = selectedPosition;

        // For a selected position, an order matches when its parent position is the same position,
        // or when its ID is among the position's related orders.
        if (position_ != null) {
            if (TradeUtils.isSamePosition(position_, order.getParentPosition())) {
                return true;
            }

            Iterator related = position_.getRelatedOrders();

            while (related.hasNext()) {
                Order next = (Order) related.next();

                if (next.getOrderID().equals(order.getOrderID())) {
                    return true;
                }
            }
        }

        return false;
    }

    public final View createEmptyView() {
        TextView tv = new TextView(getActivity());

        tv.setId(ViewIds.EMPTY_VIEW);
        // Width -1 fills the parent, and height -2 wraps the text.
        tv.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setText(AbstractBaseApplication.appResources.getString(Strings.EMPTY_ORDERS));

        // Assign Style
        ViewUtils.style(tv);

        return tv;
    }

    public final ListView createListView(Context context) {
        ListView list = new ListView(context);

        // Create adapter
        adapter = new OrderListAdapter(context, getAppComponent().getTradingSession());
        // The adapter is bound to the app component's session when it is created, which is a
        // different source from the tradingSession field set by applySession.
        adapter.setTradeButtonVisible(showChildOrders);
        adapter.setGroupByParent(false);
        adapter.setActionListener(new OrderActionListener());
        adapter.setDisplayMode((byte) 1);

        // Assign adapter
        list.setAdapter(adapter);

        // Assign click listener
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes each row item is an Order; the click opens that order's detail
                // with a workspace item built for its instrument.
                Order o = (Order) adapterView.getItemAtPosition(i);
                WorkspaceItem item = createWorkspaceItem(o.getInstrumentInformation());

                QuoteNavigator.openOrderDetail(o, getActivity(), item, getAppComponent().getTradingSession());
            }
        });

        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        return list;
    }

    /**
     * <p>Creates a new workspace item and stores it in current data source</p>
     */
    public final WorkspaceItem createWorkspaceItem(InstrumentInformation identity) {
        VeldeFenTradingAccount account = adapter.account;
        // Passes to getUrl whether the instrument is a derivative, and uses the account the
        // adapter currently holds.
        String accountName = account.getProvider().getUrl(identity.getInstrumentType() == InstrumentType.DERIVATIVE);
        WorkspaceItem item = new WorkspaceItem(identity, account, accountName, AppContext.getInstance().getCounter());

        // Asks the request helper for the item's quote before the item is returned.
        getAppComponent().getRequestHelper().getQuoteItem(item);

        return item;
    }

    public final void attachSessionWhenResumed(final TradingSession session, final boolean reset) {
        // When resumed, the switch happens now; otherwise it is stored and replaces any pending
        // session, account or clear request.
        if (resumed) {
            applySession(session, reset);
        } else {
            // BoundRunnable carries the two values and execute receives them as Objects, so reset
            // arrives boxed as a Boolean and is cast back.
            pendingAction = new BoundRunnable(session, reset) {
                @Override
                public void execute(Object arg1, Object arg2) {
                    apply((TradingSession) arg1, (Boolean) arg2);
                }

                public void apply(TradingSession session, Boolean reset) {
                    applySession(session, reset);
                }
            };
        }
    }

    public final void attachAccountWhenResumed(final VeldeFenTradingAccount account, final boolean reset) {
        if (resumed) {
            applyAccount(account, reset);
        } else {
            pendingAction = new BoundRunnable(account, reset) {
                @Override
                public void execute(Object arg1, Object arg2) {
                    apply((VeldeFenTradingAccount) arg1, (Boolean) arg2);
                }

                public void apply(VeldeFenTradingAccount account, Boolean reset) {
                    applyAccount(account, reset);
                }
            };
        }
    }

    public final void clearStateWhenResumed() {
        if (resumed) {
            clearState();
        } else {
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    clearState();
                }
            };
        }
    }

    /**
     * Shares pendingTradeAction with showPositionWhenResumed, so only the latest of the two runs
     * on resume.
     */
    public void showOrderWhenResumed(final Order order, final VeldeFenTradingAccount account) {
        if (resumed) {
            showOrder(order, account);
        } else {
            pendingTradeAction = new BoundRunnable(order, account) {
                @Override
                public void execute(Object arg1, Object arg2) {
                    apply((Order) arg1, (VeldeFenTradingAccount) arg2);
                }

                public void apply(Order order, VeldeFenTradingAccount account) {
                    showOrder(order, account);
                }
            };
        }
    }

    public void showPositionWhenResumed(final PositionInfoWrapper position, final VeldeFenTradingAccount account, final boolean resolved) {
        if (resumed) {
            showPosition(position, account, resolved);
        } else {
            // TripleAction carries the three values, and resolved is boxed to Boolean and cast
            // back in execute.
            pendingTradeAction = new TripleAction(position, account, resolved) {
                @Override
                public void execute(Object arg1, Object arg2, Object arg3) {
                    apply((PositionInfoWrapper) arg1, (VeldeFenTradingAccount) arg2, (Boolean) arg3);
                }

                public void apply(PositionInfoWrapper position, VeldeFenTradingAccount account, Boolean resolved) {
                    showPosition(position, account, resolved);
                }
            };
        }
    }

    /**
     * Lists only the selected order's stop order and then its limit order, not the order itself;
     * an order with neither gives an empty list. Clearing selectedPosition makes isRelatedOrder
     * check this order alone.
     */
    public final void showOrder(Order order, VeldeFenTradingAccount account) {
        // Assign values
        selectedPosition = null;
        selectedOrder = order;

        adapter.setAccount(account);

        List<Order> orders = new ArrayList<Order>();

        if (order.getStopOrder() != null) {
            orders.add(order.getStopOrder());
        }

        if (order.getLimitOrder() != null) {
            orders.add(order.getLimitOrder());
        }

        adapter.setItems(orders);
    }

    public final void showPosition(PositionInfoWrapper position, VeldeFenTradingAccount account, boolean resolved) {
        // Assign values
        selectedPosition = position;
        selectedOrder = null;

        adapter.setAccount(account);

        Iterator<Order> it = position.getRelatedOrders();

        List<Order> orders = new ArrayList<Order>();
        List<Order> stopOrders = new ArrayList<Order>();
        List<Order> limitOrders = new ArrayList<Order>();

        // An order that is both stop and limit is added to both groups and shows twice; an order
        // that is neither is left out.
        while (it.hasNext()) {
            Order order = it.next();

            if (order.isStop()) {
                stopOrders.add(order);
            }

            if (order.isLimit()) {
                limitOrders.add(order);
            }
        }

        // Both groups are sorted by price with the flag true for a BUY position, and stops are
        // then listed before limits.
        TradingUtils.sortOrdersByPrice(stopOrders, position.getDirection() == OrderSide.BUY);
        TradingUtils.sortOrdersByPrice(limitOrders, position.getDirection() == OrderSide.BUY);

        orders.addAll(stopOrders);
        orders.addAll(limitOrders);

        adapter.setItems(orders);
    }

    public final void refreshSelection() {
        final TradingSession session = tradingSession;

        // A selected order takes precedence over a selected position; with no session or no
        // selection, nothing happens.
        if (session != null) {
            Order selectedOrder_ = selectedOrder;
            PositionInfoWrapper selectedPosition_ = selectedPosition;

            if (selectedOrder_ != null) {
                // Re-fetches the order by ID from the session; if it is not found, the list is
                // left as it is.
                final Order update = session.getOrders().getOrderById(selectedOrder_.getOrderID());

                if (update != null) {
                    // Posting to mainHandler runs the update on that handler's thread, and routing
                    // it through showOrderWhenResumed defers it if the fragment has paused in the
                    // meantime.
                    AbstractBaseApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The session is the one read when the task was posted.
                            showOrderWhenResumed(update, session.getAccount());
                        }
                    });
                }
            } else if (selectedPosition_ != null) {
                // Looks for the open position that is the same as the selected one; only the first
                // match is posted, and if none is open nothing is shown.
                List<PositionInfoWrapper> positions = session.getBridge().getOpenPositionsList();

                for (final PositionInfoWrapper position : positions) {
                    if (TradeUtils.isSamePosition(position, selectedPosition_)) {
                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showPositionWhenResumed(position, session.getAccount(), true);
                            }
                        });

                        break;
                    }
                }
            }
        }
    }

    //<editor-fold desc="Getters and Setters">

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public void setShowChildOrders(boolean showChildOrders) {
        this.showChildOrders = showChildOrders;
    }

    @Override
    public String getTitle() {
        return AbstractBaseApplication.appResources.getString(Strings.RELATED_ORDERS);
    }

    //</editor-fold>

    //<editor-fold desc="Fragment lifecycle">

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The container is the FrameLayout from createContentView; its old children are removed
        // first, so it ends with only the list and its empty view.
        ViewGroup viewContainer = (ViewGroup) getContentView();

        viewContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getBackgroundColor());
        viewContainer.removeAllViews();

        // Create components
        ListView list = createListView(getActivity());
        View emptyView = createEmptyView();

        // Assign empty view
        list.setEmptyView(emptyView);

        // Assign view to layout
        viewContainer.addView(list);
        viewContainer.addView(emptyView);

        EventLogger.logEvent(26);
        EventLogger.logTitle(AbstractBaseApplication.appResources.getString(Strings.RELATED_ORDERS));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes its context from container, so container must not be null here.
        View layout = new FrameLayout(container.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return layout;
    }

    @Override
    public void onPause() {
        // Requests that arrive from now on are deferred, and anything already deferred is
        // discarded here.
        resumed = false;
        pendingAction = null;
        pendingTradeAction = null;

        this.unregisterListener();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set after super.onResume. pendingAction runs before pendingTradeAction, so a session or
        // account switch or a clear is applied before an order or position is shown. Each slot is
        // cleared after it runs, and then the listener is registered and the selection refreshed
        // from the session.
        resumed = true;

        if (pendingAction != null) {
            pendingAction.run();

            pendingAction = null;
        }

        if (pendingTradeAction != null) {
            pendingTradeAction.run();

            pendingTradeAction = null;
        }

        this.registerListener();
        this.refreshSelection();
    }

    //</editor-fold>

    // ===========================================================================================
    // Trade actions implementation

    public class OrderActionListener implements TradeActions.OrderActionListener {
        @Override
        public void onOrderDetails(Order order) {

        }

        @Override
        public void onCloseOrder(Order order) {

        }

        @Override
        public void onCancelOrder(Order order) {
            final VeldeFenTradingAccount account = adapter.account;

            // The cancel dialog is shown only when the adapter's account is valid for the app
            // component's session; otherwise a long toast reports an invalid account.
            if (!TradeUtils.isAccountValid(account, getAppComponent().getTradingSession())) {
                Toast.makeText(
                        AbstractBaseApplication.appContext,
                        AbstractBaseApplication.appResources.getString(Strings.INVALID_ACCOUNT),
                        Toast.LENGTH_LONG
                ).show();
            } else {
                TradingUtils.showCancelOrderDialog(getActivity(), order, account, getAppComponent().getTradingSession());
            }
        }

        @Override
        public void onModifyOrder(Order order) {

        }

        @Override
        public void onPositionDetails(PositionInfoWrapper position) {

        }

        @Override
        public void onClosePosition(PositionInfoWrapper position) {

        }

        @Override
        public void onModifyPosition(PositionInfoWrapper position) {

        }
    }
}
