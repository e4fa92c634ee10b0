/*
 * Serves as the per-account trading facade of the app. Many methods pass an account and their
 * arguments straight to a TradingSessionRegistry. Others turn user-edited OrderState objects into
 * Order objects, pick the order type from the price book, and submit the orders singly, as related
 * orders or as OCO groups. Its shared state is one chart session per account in a map guarded by
 * synchronized, Boolean flags per account, a set of account-selection listeners that selectAccount
 * notifies, and an AccountRepository built from the registry's API provider. AccountsLoadTask
 * fetches remote accounts on the app executor, merges them into the repository and passes them to
 * closeSessions. initTrade must run before getTradeModule returns a module.
 */
package unnamed;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProvider;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.login.SelectAccountStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.price.Quote;
import com.veldefen.trade.api.util.FullReportCallbackListener;
import com.veldefen.trade.api.util.FullReportRequest;
import com.veldefen.trade.api.util.InstrumentChartParameters;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.OcoSettings;
import com.veldefen.utils.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.xml.sax.SAXException;

public class TradingAccountService implements TradingGateway {

    /**
     * Holds the Trade study list; it stays null until initTrade runs, so getTradeModule returns
     * null before that.
     */
    public QuoteList tradeModule;

    /**
     * Builds a study named "Trade" through WorkspaceController.buildStudy, passing false, the
     * controller itself and its date format, then wraps the resulting item in a new QuoteList;
     * calling this again replaces the earlier module.
     */
    public void initTrade(WorkspaceController _workspaceController){
        ItemWrapper module = WorkspaceController.buildStudy(
                "Trade",
                false,
                _workspaceController,
                _workspaceController.getDateFormat()
        );
        tradeModule = new QuoteList(module);
    }

    /**
     * Within this class the hub and the executor are used only when getOrCreateSession builds a
     * session for an account.
     */
    public final StreamClient listenerHub;
    public final OrderGateway executor;

    /**
     * Cache of one chart session per account, filled lazily by getOrCreateSession, which reads and
     * fills it only inside a block synchronized on this map itself.
     */
    public final Map accountSessions;
    public final TradingSessionRegistry tradingCore;
    public final AccountRepository accountRegistry;
    public final MapHolder requestQueue;

    public final PositionRegistry cacheStore;

    /**
     * Per-account Boolean flags; an account with no entry reads as not flagged.
     */
    public final Map accountFlags;

    /**
     * Account-selection listeners notified by selectAccount; being a set, adding the same listener
     * twice keeps one entry, and addListener then returns false.
     */
    public final Set listeners;


    public TradingAccountService(TradingSessionRegistry _tradingCore, KeyedLabel _myLabel, final StreamClient _listenerHub, OrderGateway _executor) {

        this.listenerHub = _listenerHub;
        this.executor = _executor;


        this.accountSessions = new HashMap();
        tradingCore = _tradingCore;

        // Needs tradingCore to be assigned on the line above, because the repository is built from
        // its API provider; swapping the two lines would dereference a null field.
        accountRegistry = new AccountRepository(tradingCore.getApiProvider(), _myLabel);

        requestQueue = new MapHolder();

        cacheStore = new PositionRegistry();
        accountFlags = new HashMap();

        listeners = new HashSet();
    }

    /** The accounts the service keeps; getAccountId and getSource give the current one. */
    public AccountRepository getAccount() {
        return this.accountRegistry;
    }

    /**
     * Returns the same repository as getAccount, getAccountRegistry, getAccountStore and
     * getRegistryView, so a change made through any of them is seen by all.
     */
    public AccountRepository getFeed() {
        return this.accountRegistry;
    }

    /**
     * Gives the same result as getInstrumentInformation, including null for a null account and the
     * locally built instrument for read-only accounts.
     */
    public InstrumentInformation lookupInstrument(VeldeFenTradingAccount account, String symbol) {
        return getInstrumentInformation(account, symbol);
    }

    public TradingSessionRegistry core() {
        return tradingCore;
    }

    public TradingSession getSession(VeldeFenTradingAccount account) {
        return tradingCore.getSession(account);
    }


    public Order getOrder(final VeldeFenTradingAccount account, final String _orderId) {
        return this.core().getOrderById2(account, _orderId);
    }

    /**
     * Returns null when the registry has no order with that id; otherwise
     * TradingUtils.buildOrderItem turns the order into an OrderState.
     */
    public OrderState getOrderDetails(final VeldeFenTradingAccount account, final String _orderId) {
        final Order order = this.core().getOrderById2(account, _orderId);
        if(order == null) return null;

        return TradingUtils.buildOrderItem(order);
    }

    @Override
    public PositionInfoWrapper getPosition(VeldeFenTradingAccount account, String _symbolId, String _positionId) {
        return this.core().findPosition(account, _symbolId, _positionId);
    }

    public List getPositions(VeldeFenTradingAccount account) {
        return this.core().getAccounts(account);
    }

    /**
     * Example: given positions on EURUSD, EURUSD and GBPUSD and the symbol "EURUSD", a new
     * two-element list is returned. A null symbol skips filtering and returns the list the
     * registry gave, not copied here.
     */
    public List getPositionsForSymbol(VeldeFenTradingAccount account, final String symbol) {
        List positions = this.core().getPositions(account);

        if (symbol == null) return positions;

        List selection = new ArrayList();
        Iterator i = positions.iterator();
        while (i.hasNext()) {
            final PositionInfoWrapper possw = (PositionInfoWrapper) i.next();
            // Matching is an exact, case-sensitive String.equals on the instrument's symbol.
            if (symbol.equals(possw.getInstrumentInformation().getSymbol())) {
                selection.add((PositionWrapper) possw);
            }
        }
        return selection;
    }


    public List getRelatedOrders(VeldeFenTradingAccount account, final String _symbolId) {

        return this.core().getOrdersBySymbol(account, _symbolId);
    }


    public List getOrders(VeldeFenTradingAccount account) {
        return this.core().getOrders(account);
     }

    public List getTrades(VeldeFenTradingAccount account) {
        return this.core().getTradingLog(account);
    }

    /**
     * getActiveRequests, getRequestsFor and getTradeRequests each pass the listener to a different
     * registry call (getAllOrders2, getSessionData, getTradeRequests) and return that call's list
     * unchanged.
     */
    public List getActiveRequests(VeldeFenTradingAccount account, final TradeDataListener _listener) {
        return this.core().getAllOrders2(account, _listener);
    }

    @Override
    public List getRequestsFor(VeldeFenTradingAccount account, final TradeDataListener _listener) {
        return this.core().getSessionData(account, _listener);
    }

    @Override
    public List getTradeRequests(VeldeFenTradingAccount account, final TradeDataListener _listener) {
        return this.core().getTradeRequests(account, _listener);
    }

    @Override
    public void removeRequest(VeldeFenTradingAccount account, final TradeDataListener _listener) {
        this.core().removeTradeDataListener(account, _listener);
    }


    /**
     * Returns false at once for a null account, a null list or missing OCO settings. When the
     * settings support OCO groups, the orders are cloned and marked OCO, then sent either together
     * through editOco when there is no group id, or one by one through editOrder2 into the given
     * group. Without group support, exactly two orders are required and go to editOco unchanged.
     * Success means every returned id was non-null.
     */
    public boolean placeOcoOrders(VeldeFenTradingAccount account, String groupId, List orders) {
        if (account == null) return false;
        if (orders == null) return false;

        final OcoSettings ocoSettings = this.getSettings(account).getOCOSettings();
        if (ocoSettings == null) return false;
        if (TradeUtils.supportsOcoGroups(ocoSettings) == true) {
            boolean isSuccess = false;
            final TradingSessionRegistry tsr = this.core();

            // With no group id a new group is formed: every clone goes into one editOco call, and
            // only that call's id decides success.
            if (groupId == null) {
                final List orders2 = new ArrayList();

                Order order;
                Iterator i = orders.iterator();
                while (i.hasNext()) {
                    order = ((Order) i.next()).clone();
                    order.setContingentType(OrderContingentType.OCO);

                    orders2.add(order);
                }

                final String cuid = tsr.editOco(account, orders2);
                isSuccess = cuid != null;
            } else {
                // Example: groupId "G" with orders A and B. Each clone gets type OCO and has "G"
                // added to its contingency ids. Any other order of the account already linked to
                // "G", say C, is queued below as a clone with its contingent type cleared.
                final List createOrders = new ArrayList();

                Order order;
                Iterator i = orders.iterator();
                while (i.hasNext()) {
                    order = ((Order) i.next()).clone();
                    order.setContingentType(OrderContingentType.OCO);
                    order.addContingencyOrderId(groupId);

                    createOrders.add(order);
                }

                // orders of the group that are not resubmitted lose their OCO link
                final List updateOrders = new ArrayList();

                final List all = tsr.getOrders(account);
                if (all != null) {

                    Order order2;
                    Iterator j = all.iterator();
                    while (j.hasNext()) {
                        order2 = (Order) j.next();

                        if (order2.getContingencyOrderIds() != null) {
                            if (order2.getContingencyOrderIds().contains(groupId)) {
                                // Uses List.contains, so membership follows Order.equals; an order
                                // in the submitted list keeps its link and is resent from
                                // createOrders instead.
                                if (orders.contains(order2) == false) {

                                    order = order2.clone();
                                    order.setContingentType(null);
                                    updateOrders.add(order);
                                }
                            }
                        }
                    }
                }

                // Starts true and turns false at the first null id. Later edits are still sent
                // after a failure, so a partial failure can leave some orders changed.
                isSuccess = true;

                i = createOrders.iterator();
                while (i.hasNext()) {
                    order = (Order) i.next();

                    final String cuid = tsr.editOrder2(account, order);
                    if (isSuccess && cuid == null)
                        isSuccess = false;
                }

                // Updates are sent after the creates; the if/else keeps isSuccess true only while
                // every id so far was non-null, the same rule as the loop above.
                Iterator j = updateOrders.iterator();
                while (j.hasNext()) {
                    order = (Order) j.next();

                    final String cuid = tsr.editOrder2(account, order);
                    if (isSuccess && cuid != null)
                        isSuccess = true;
                    else
                        isSuccess = false;
                }
            }

            return isSuccess;
        } else {
            // Without group support only a pair can be linked, and the caller's own Order objects,
            // not clones, are passed to editOco.
            if (orders.size() != 2) return false;

            final TradingSessionRegistry tsr = this.core();

            final String cuid = tsr.editOco(account, orders);

            return cuid != null;
        }
    }

    @Override
    public VeldeFenTradingSettings getSettings(VeldeFenTradingAccount account) {
        return this.core().getTradingSettings2(account);
    }


    /** Whether orders of the account may be placed on its existing tracks. */
    public boolean isTrackingAllowed(VeldeFenTradingAccount account) {
        // Missing settings read as not allowed.
        VeldeFenTradingSettings settings = getSettings(account);
        return settings != null && settings.isPlaceOrdersOnExistingTracksSupported();
    }

    public void setAccountObserver(VeldeFenTradingAccount account, final TradeDataListener _listener) {
        this.core().setAccountObserver(account, _listener);
    }

    /**
     * Returns the registry's supported time scales for the account; a null result makes
     * getOrCreateSession pick an AccountChartBinding.
     */
    public long[] getAccountIds(VeldeFenTradingAccount account) {
        return this.tradingCore.getSupportedTimeScales(account);
    }

    public long[] getUnusedIds(VeldeFenTradingAccount account) {
        return null;
    }

    @Override
    public boolean isConnected(VeldeFenTradingAccount account) {
        return this.core().isConnected(account);
    }

    /**
     * The containsKey check guards the unboxing, so an account that was never set gives false
     * instead of failing on a null Boolean.
     */
    public boolean isFlagged(VeldeFenTradingAccount account) {
        return (accountFlags.containsKey(account) && ((Boolean) accountFlags.get(account)).booleanValue());
    }

    /**
     * Stores the flag for the account, replacing any earlier one; after clearFlags every account
     * reads as not flagged again.
     */
    public void setFlagged(VeldeFenTradingAccount account, boolean _flagge) {
        accountFlags.put(account, Boolean.valueOf(_flagge));
    }

    public synchronized void clearFlags() {
        accountFlags.clear();
    }

    // Applies the edited details to a copy of the original order; an order tied to a position
    // or another order is itself the limit or stop, otherwise the attached limit/stop is edited.
    public final Order toOrder(final OrderState orderItem) {
        // Works on a clone, so the order held by the OrderState is left as it was; every field set
        // below comes from the edited state.
        final Order singleOrder = orderItem.getOrder().clone();

        singleOrder.setAmount(orderItem.getAmount());

        singleOrder.setPrice(orderItem.getPrice());
        singleOrder.setOrderDuration(orderItem.getTimeInForce());
        // The expiry date is taken from getCreatedAt.
        singleOrder.setExpiryDate(orderItem.getCreatedAt());

        // The trailing switch decides whether the limit part is kept. When it is on, the limit
        // price is read as pips if the state is persistent and as a price otherwise; when it is
        // off, the attached limit order is removed.
        if (orderItem.isTrailingEnabled() == true) {
            if (orderItem.isPersistent()) {
                if ((singleOrder.isRelatedToPosition() || singleOrder.isRelatedToOrder()) && singleOrder.isLimit()) {
                    singleOrder.setPipsDistance(orderItem.getLimitPrice());
                    singleOrder.setAmount(orderItem.getExecutedQuantity());
                } else {
                    singleOrder.setLimitPipsDistance(orderItem.getLimitPrice());
                    singleOrder.getLimitOrder().setAmount(orderItem.getExecutedQuantity());
                }
            } else {
                if ((singleOrder.isRelatedToPosition() || singleOrder.isRelatedToOrder()) && singleOrder.isLimit()) {
                    singleOrder.setPrice(orderItem.getLimitPrice());
                    singleOrder.setAmount(orderItem.getExecutedQuantity());
                } else {
                    // Example: price 1.2000 and limit price 1.2050 give a limit price distance of
                    // 0.0050; the attached limit order is then set to 1.2050, with the executed
                    // quantity as its amount.
                    singleOrder.setLimitPriceDistance(Math.abs(orderItem.getPrice() - orderItem.getLimitPrice()));
                    singleOrder.getLimitOrder().setPrice(orderItem.getLimitPrice());
                    singleOrder.getLimitOrder().setAmount(orderItem.getExecutedQuantity());
                }
            }
        } else {
            singleOrder.removeLimitOrder();
        }

        // The reduce-only switch governs the stop part in the same way. Visible reads the stop
        // distance as pips, otherwise it is an absolute stop price; when the switch is off, the
        // attached stop order is removed.
        if (orderItem.isReduceOnly() == true) {

            if (orderItem.isVisible()) {
                if ((singleOrder.isRelatedToPosition() || singleOrder.isRelatedToOrder()) && singleOrder.isStop()) {
                    singleOrder.setPipsDistance(orderItem.getStopDistance());
                } else {
                    singleOrder.setStopPipsDistance(orderItem.getStopDistance());
                }
            } else {
                if ((singleOrder.isRelatedToPosition() || singleOrder.isRelatedToOrder()) && singleOrder.isStop()) {
                    singleOrder.setPrice(orderItem.getStopDistance());
                } else {
                    // Example: price 1.2000 and a stop value of 1.1950 give a stop price distance
                    // of 0.0050, and the attached stop is set to 1.1950.
                    singleOrder.setStopPriceDistance(Math.abs(orderItem.getPrice() - orderItem.getStopDistance()));
                    singleOrder.getStopOrder().setPrice(orderItem.getStopDistance());
                }
            }

            // Trailing type, offset and the take-profit amount go to the attached stop when there
            // is one, otherwise to the order itself when it is a related stop; a non-related order
            // without a stop gets none of them.
            if (singleOrder.getStopOrder() != null) {
                singleOrder.getStopOrder().setTrailingType(orderItem.getTrailingType());
                singleOrder.getStopOrder().setFluctuatePoints(orderItem.getTrailingOffset());
                singleOrder.getStopOrder().setAmount(orderItem.getTakeProfit());
            } else if ((singleOrder.isRelatedToPosition() || singleOrder.isRelatedToOrder()) && singleOrder.isStop()) {
                singleOrder.setTrailingType(orderItem.getTrailingType());
                singleOrder.setFluctuatePoints(orderItem.getTrailingOffset());
                singleOrder.setAmount(orderItem.getTakeProfit());
            }
        } else {
            singleOrder.removeStopOrder();
        }

        return singleOrder;
    }

    /**
     * Converts every item with toOrder, then sends them all in one editOco call and returns its
     * id; an empty list still reaches editOco.
     */
    public String submitOrders(VeldeFenTradingAccount account, List items) {
        final List orderList = new ArrayList();

        OrderState orderItem;
        Iterator i = items.iterator();
        while (i.hasNext()) {
            orderItem = (OrderState) i.next();
            orderList.add(this.toOrder(orderItem));
        }

        return this.core().editOco(account, orderList);
    }

    /**
     * Passes its arguments straight to the registry's calculateOrderPrice; computeProfit supplies
     * the price side, the position price and the order values.
     */
    public double computePnl(VeldeFenTradingAccount account, InstrumentInformation symbol, PriceSide priceSide, double offset, double amount, OrderSide orderSide, double positionPrice, double rate, OrderType orderType) {
        return this.core().calculateOrderPrice(account, symbol, priceSide, offset, amount, orderSide, positionPrice, rate, orderType);
    }

    /**
     * Returns null without calling the registry when the state or its order is missing; otherwise
     * the pair holds the id from editOrder2 and the converted order that was sent.
     */
    public Pair submitOrder(VeldeFenTradingAccount account, OrderState orderItem) {
        if (orderItem == null) return null;
        if (orderItem.getOrder() == null) return null;

        final Order singleOrder = this.toOrder(orderItem);

        final String cuid = this.core().editOrder2(account, singleOrder);

        return Pair.create(cuid, singleOrder);
    }

    /**
     * Unlike buildOrder, a null state throws here; a missing price book or top-of-book quote gives
     * null instead.
     */
    public Order buildMarketOrder(VeldeFenTradingAccount account, OrderState orderItem) {

        if (orderItem == null)
            throw new NullPointerException("Null order details");

        final TradingSessionRegistry tsr = this.core();
        final PriceBook book = tsr.getPriceBook(account, orderItem.getInstrument().getSymbol());

        if (book == null) return null;

        // A BUY is compared with the best ask, and every other side with the best bid.
        final Quote top = orderItem.getSide() == OrderSide.BUY ? book.getAsksTopOfBook() : book.getBidsTopOfBook();

        if (top == null) return null;

        OrderType type;
        // A remaining quantity always makes a STOP_LIMIT, whatever the price; only without one is
        // the type chosen by comparing the price with the top quote.
        if (orderItem.hasRemainingQuantity())
            type = OrderType.STOP_LIMIT;
        else
            type = orderTypeForSide(orderItem.getPrice(), top.getPrice(), orderItem.getSide());

        final Order order = buildOrder(orderItem, type);

        return order;
    }

    /**
     * A BUY above the top price or a SELL below it gives STOP, otherwise LIMIT; any other side
     * gives null, which makes buildOrder return null.
     */
    public static OrderType orderTypeForSide(double price, double topPrice, final OrderSide orderSide) {

        OrderType type = OrderType.MARKET;

        // Example: a BUY at 1.10 against a top price of 1.05 gives STOP, a BUY at 1.00 gives
        // LIMIT, and a SELL at 1.00 against 1.05 gives STOP; equal prices give LIMIT. The MARKET
        // start value is always replaced or bypassed, and a null side makes the switch throw
        // NullPointerException.
        switch (orderSide) {
            case BUY:
                type = price > topPrice ? OrderType.STOP : OrderType.LIMIT;
                break;
            case SELL:
                type = price < topPrice ? OrderType.STOP : OrderType.LIMIT;
                break;

            default:
                return null;
        }

        return type;
    }

    /**
     * Builds a new order from the state rather than editing an existing one; a null state or type
     * gives null. Stop and limit parts are attached only when their value is above zero, so zero
     * means none.
     */
    public static Order buildOrder(final OrderState orderItem, final OrderType type) {
        if (orderItem == null)
            return null;

        if (type == null)
            return null;

        final Order order = new Order(orderItem.getInstrument());

        order.setOrderType(type);
        order.setOrderSide(orderItem.getSide());
        order.setAmount(orderItem.getAmount());

        order.setOrderDuration(orderItem.getTimeInForce());
        order.setExpiryDate(orderItem.getCreatedAt());

        order.setPrice(orderItem.getPrice());

        order.setTriggerSide(orderItem.getTradeSide());

        if (orderItem.hasRemainingQuantity()) {
            // The remaining quantity is stored through setMaxFillPrice.
            order.setMaxFillPrice(orderItem.getRemainingQuantity());
        }
        if (orderItem.getComment() != null) {
            order.setTrack(orderItem.getComment());
        }

        // Example: reduce-only and not visible, a stop value of 1.1950 and a price of 1.2000 give
        // a stop price distance of 0.0050 and a stop at 1.1950.
        if (orderItem.isReduceOnly() == true && orderItem.getStopDistance() > 0) {

            if (orderItem.isVisible()) {
                order.setStopPipsDistance(orderItem.getStopDistance());
            } else {
                order.setStopPriceDistance(Math.abs(orderItem.getStopDistance() - orderItem.getPrice()));
                order.getStopOrder().setPrice(orderItem.getStopDistance());
            }

            if (order.getStopOrder() != null) {
                // A take profit of 0 makes the stop cover the full order amount; for example, an
                // amount of 10000 gives a stop amount of 10000.
                order.getStopOrder().setAmount(orderItem.getTakeProfit() == 0 ? orderItem.getAmount() : orderItem.getTakeProfit());
                order.getStopOrder().setTrailingType(orderItem.getTrailingType());
                order.getStopOrder().setFluctuatePoints(orderItem.getTrailingOffset());
            }
        }


        if (orderItem.isTrailingEnabled() == true && orderItem.getLimitPrice() > 0) {

            if (orderItem.isPersistent()) {
                order.setLimitPipsDistance(orderItem.getLimitPrice());
            } else {
                order.setLimitPriceDistance(Math.abs(orderItem.getLimitPrice() - orderItem.getPrice()));
                order.getLimitOrder().setPrice(orderItem.getLimitPrice());
            }

            // An executed quantity of 0 makes the limit cover the whole order amount; any other
            // value is used as given.
            order.getLimitOrder().setAmount(orderItem.getExecutedQuantity() == 0 ? orderItem.getAmount() : orderItem.getExecutedQuantity());
        }

        return order;
    }

    /**
     * Sends the order through the registry's placeOrder2 and returns the id that call gives.
     */
    public String validateOrder(VeldeFenTradingAccount account, Order _payload) {
        return this.core().placeOrder2(account, _payload);
    }

    /**
     * Wraps the single order in a list for cancelOrders2 and returns the first result. A null
     * order gives null, while a null or empty result gives an empty string, so callers can tell
     * the two cases apart.
     */
    public String cancelOrder(VeldeFenTradingAccount account, Order _payload) {
        if (_payload == null) return null;

        final List orders = new ArrayList();
        orders.add(_payload);

        final List result = this.core().cancelOrders2(account, orders);
        if (result != null && result.size() > 0)
            return (String) result.get(0);
        else
            return "";
    }


    @Override
    public PriceBook getPriceBook(VeldeFenTradingAccount account, String symbol) {
        return this.core().getPriceBook(account, symbol);
    }


    /**
     * Hands the position to the registry's closePosition and returns its boolean result.
     */
    public boolean isPositionClosable(VeldeFenTradingAccount account, PositionWrapper position) {
        return this.core().closePosition(account, position);
    }

    public String getAccountKey(final com.veldefen.core.trading.TradingProviderInfo p) {
        return this.core().getLiveAccountUrl2(p);
    }

    public AccountData getAccountData(VeldeFenTradingAccount account, final TradeEventListener2 observer) {

        return this.core().getAccountData(account, observer);
    }


    @Override
    public AccountData getAccountInfo(VeldeFenTradingAccount account) {
        return this.core().getSelectedAccountData(account);
    }


    /**
     * Sorts the list returned by getAccounts in place with the comparator, skipping the sort when
     * there is one account, then activates a session for the first account; with no accounts it
     * returns null and activates nothing.
     */
    public TradingSession getSortedFirstAccount(final Comparator comparator) {
        final List traders = this.accountRegistry.getAccounts();

        if (traders.size() > 0) {
            if (traders.size() > 1)
                Collections.sort(traders, comparator);

            final VeldeFenTradingAccount account = (VeldeFenTradingAccount) traders.get(0);
            return tradingCore.activateSession(account);
        }

        return null;
    }

    @Override
    public InstrumentChartParameters getChartParameters(VeldeFenTradingAccount account, final String symbol) {
        return this.core().getChartParams(account, symbol);
    }

    @Override
    public InstrumentInformation getInstrumentInformation(VeldeFenTradingAccount account, final String symbol) {
        if (account == null) return null;

        // Read-only accounts get a local instrument with the symbol as both names and a
        // minimum order size of 1, without asking the registry.
        if (account.isReadOnly()) {
            final InstrumentInformation i = new InstrumentInformation(1, symbol, symbol);
            i.setMinOrderSize(1);

            return i;
        }

        // Any RuntimeException from the lookup is turned into null, so callers get null rather
        // than the exception.
        try {
            return this.core().getInstrumentInfo(account, symbol);
        } catch (RuntimeException e) {
            return null;
        }
    }


    public String getFullReport(VeldeFenTradingAccount account, FullReportRequest reportType, FullReportCallbackListener listener) {
        return this.core().runFullReport2(account, reportType, listener);
    }

    @Override
    public double computeProfit(final Order order, final double _offset, final VeldeFenTradingAccount account) {
        // Uses the opposite of the order's side: an opposite BUY reads BID, any other ASK, and MID
        // replaces both when the settings say P/L is computed at mid price.
        final OrderSide side = order.getOrderSide().getOpposite();

        PriceSide ps = side == OrderSide.BUY ? PriceSide.BID : PriceSide.ASK;

        final VeldeFenTradingSettings ts = getSettings(account);
        if (ts != null && ts.isPLComputedAtMidPrice() == true) {
            ps = PriceSide.MID;
        }
        try {
            // The reference price is the parent order's price, or else the parent position's open
            // price; an order with neither parent ends in an exception, which the catch turns into
            // 0.
            final double positionPrice = order.getParentOrder() != null ? order.getParentOrder().getPrice() : order.getParentPosition().getOpenPrice();

            // The arguments fill these slots: the price distance as offset, _offset as amount, the
            // opposite side, the reference price, and the order amount as rate.
            final double profit = this.computePnl(account, order.getInstrumentInformation(), ps, order.getPriceDistance(), _offset, side,
                    positionPrice, order.getAmount(), order.getOrderType());
            return profit;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public boolean addListener(final AccountSelectListener listener) {
        return this.listeners.add(listener);
    }

    public boolean removeListener(final AccountSelectListener listener) {
        return this.listeners.remove(listener);
    }

    /**
     * Only LIMIT_TP and STOP_LOSS are accepted, and they only gate entry: the order type set below
     * comes from isReduceOnly, STOP when true and LIMIT otherwise. The order is tied to the
     * position, takes its track, takes the side opposite the position's direction, and is placed
     * at once through placeOrder2.
     */
    public Pair createRelatedOrder(VeldeFenTradingAccount account, OrderState orderItem, PositionInfoWrapper position, OrderType type) {
        if (type == OrderType.LIMIT_TP || type == OrderType.STOP_LOSS) {

            if (orderItem == null)
                throw new NullPointerException("Null order details");

            if (position == null)
                throw new NullPointerException("Null related position");

            final Order order = new Order(orderItem.getInstrument());

            order.setTrack(position.getTrack());
            order.setAmount(orderItem.getAmount());
            order.setParentPosition(position);

            order.setOrderDuration(orderItem.getTimeInForce());
            order.setExpiryDate(orderItem.getCreatedAt());

            // A BUY position gets a SELL order; any other direction, including null, gets BUY.
            if (OrderSide.BUY.equals(position.getDirection())) {
                order.setOrderSide(OrderSide.SELL);
            } else {
                order.setOrderSide(OrderSide.BUY);
            }

            if (orderItem.isReduceOnly()) {
                order.setOrderType(OrderType.STOP);

                order.setTriggerSide(orderItem.getTradeSide());

                if (orderItem.isVisible()) {

                    // Pip distances are divided by getTenPowerOfPipDecimals to give a price
                    // distance; with a divisor of 10000, a value of 20 becomes 0.0020.
                    order.setPriceDistance(orderItem.getStopDistance() / orderItem.getInstrument().getTenPowerOfPipDecimals());
                } else {
                    order.setPrice(orderItem.getStopDistance());
                }
            } else {
                order.setOrderType(OrderType.LIMIT);

                if (orderItem.isPersistent()) {
                    order.setPriceDistance(orderItem.getLimitPrice() / orderItem.getInstrument().getTenPowerOfPipDecimals());
                } else {
                    order.setPrice(orderItem.getLimitPrice());
                }
            }

            // Trailing applies only to reduce-only orders whose trailing type is not NONE;
            // otherwise NONE and 0 are set. The cast truncates the offset, so 12.7 becomes 12.
            int trailingOffset = 0;
            TrailingType trailingType = TrailingType.NONE;

            if (orderItem.isReduceOnly() == true && orderItem.getTrailingType() != TrailingType.NONE) {
                trailingType = orderItem.getTrailingType();
                trailingOffset = (int) orderItem.getTrailingOffset();
            }

            order.setTrailingType(trailingType);
            order.setFluctuatePoints(trailingOffset);

            final String cuid = this.core().placeOrder2(account, order);

            return Pair.create(cuid, order);
        }

        throw new IllegalArgumentException("Unsupported related order type");
    }

    @Override
    public OrderEntitlement getEntitlement(VeldeFenTradingAccount account, final String accountId) {
        return this.core().getOrderEntitlements(account, accountId);
    }


    /**
     * Delegates to the repository's loadAccounts with the session registry and returns the task it
     * creates.
     */
    public AccountRepository.LoadAccountsTask createRequest(boolean reload, List localScopeAccounts, List otherAccounts, UserAccount user) {

        return this.accountRegistry.loadAccounts(tradingCore, reload, localScopeAccounts, otherAccounts, user);
    }


    /**
     * Starts nothing when the settings' isCrosshairEnabled is true or isEditable is false.
     * Otherwise a task goes to the app executor, and the listener is called from that task, not
     * from this method.
     */
    public void downloadAccountsAsync(final AccountRepository.AccountsListener listener) throws java.io.IOException, org.json.JSONException {
        final AppDependencies dependencies = tradingCore.getApiProvider().getAppEnvironment();

        final ChartSettings2 settings = dependencies.getSettings();

        final boolean readOnly = settings.isCrosshairEnabled();
        final boolean anonymousUser = settings.isEditable();

        if (readOnly || anonymousUser == false) {
            return;
        }

        final AccountsLoadTask task = new AccountsLoadTask(this, listener);
        dependencies.getExecutor().execute(task);
    }

    /**
     * Runs loadRemoteAccounts on the executor, passing itself as the ResponseBody access, and
     * reports the resulting list to the callback.
     */
    public static class AccountsLoadTask extends BaseTask2 implements ResponseBody {
        public final TradingAccountService owner;
        public final AccountRepository.AccountsListener callback;

        public AccountsLoadTask(final TradingAccountService _owner, final AccountRepository.AccountsListener _callback) {
            this.owner = _owner;
            this.callback = _callback;
        }

        @Override
        public boolean isRunning() {
            // Reports running while the inherited done counter is above zero.
            return this.done.getCount() > 0;
        }

        @Override
        public AppDependencies getAppEnvironment() {
            // The environment is the static application instance, not one taken from the owner.
            return AbstractBaseApplication.instance;
        }

        @Override
        public void runTask() {

            List response = null;

            // A failure is only logged and the callback is not called, so the listener gets no
            // result at all on error.
            try {
                response = this.owner.loadRemoteAccounts(this);

                if (this.callback != null)
                    this.callback.onAccountsLoaded(response);
            } catch (Exception x) {
                Log3.error("AndroidMobile", "Exception while downloading the remote trading accounts.", x);
            }
        }
    }

    /**
     * Fetches, then merges into the repository, then passes the merged accounts to closeSessions.
     * A null fetch gives a new mutable empty list, while an empty merge gives
     * Collections.EMPTY_LIST, which rejects changes.
     */
    public List loadRemoteAccounts(final ResponseBody access) throws IOException, JSONException {

        final List res = accountRegistry.fetchAccounts(access);

        if (res == null)
            return new ArrayList(0);

        final List trading = accountRegistry.mergeRemoteAccounts(access, res);
        List accounts = Collections.EMPTY_LIST;

        if (trading.size() > 0) {
            // Only a non-empty merged list reaches closeSessions, and that call's result is what
            // gets returned.
            accounts = tradingCore.closeSessions(access, trading);
        }

        return accounts;
    }

    public static interface AccountSelectListener {
        public void onAccountSelected(VeldeFenTradingAccount account, String _accountId, final SelectAccountStatus _status);
    }

    /**
     * The registry selects the account first, receiving this service as its third argument; then
     * every registered listener is told, with the status passed on even when it is null. The
     * HashSet gives no fixed notification order.
     */
    public SelectAccountStatus selectAccount(VeldeFenTradingAccount account, final String _accountId) {
        final SelectAccountStatus status = this.core().selectAccountById(account, _accountId, this);

        final Iterator i = this.listeners.iterator();
        while (i.hasNext()) {
            ((AccountSelectListener) i.next()).onAccountSelected(account, _accountId, status);
        }

        return status;

    }

    /**
     * Passes the provider to the provider manager's updateProvider; an IOException from it reaches
     * the caller.
     */
    public void registerProvider(TradingProvider _provider) throws IOException {

        final TradingProviderManager regMgr = this.getProviderRegistry();
        regMgr.updateProvider(_provider);
    }

    /**
     * Passes the observer to the registry's setAccountListener.
     */
    public void cancelAccountUpdate(VeldeFenTradingAccount account, TradeEventListener2 _observer) {
        this.core().setAccountListener(account, _observer);
    }


    public void refreshAccount(VeldeFenTradingAccount account, TradeEventListener2 _observer) {
        this.core().refreshAccount(account, _observer);
    }


    /**
     * Subscribes the listener to the symbol through the registry's subscribeSymbol; the matching
     * call is unsubscribeSymbol below.
     */
    public void modifyOrder(VeldeFenTradingAccount account, String symbol, PriceBookListener priceBookListener) {
        this.core().subscribeSymbol(account, symbol, priceBookListener);
    }

    @Override
    public void unsubscribeSymbol(VeldeFenTradingAccount account, String symbol) {
        this.core().unsubscribeSymbol(account, symbol);
    }


    public void updateAccount(VeldeFenTradingAccount account, LoginListener2 observer) {
        this.core().registerListener(account, observer);
    }

    public void setPositionUpdate(VeldeFenTradingAccount account, LoginListener2 _observer) {
        this.core().addCallback(account, _observer);
    }

    public void resetAccount(VeldeFenTradingAccount account, LogEventListener _observer) {
        this.core().removeLogListener(account, _observer);
    }

    /**
     * Registers the observer through the registry's addLogListener and returns the list that call
     * gives; resetAccount removes it through removeLogListener.
     */
    public List getOrdersByFilter(VeldeFenTradingAccount account, LogEventListener _observer) {
        return this.core().addLogListener(account, _observer);
    }

    @Override
    public VeldeFenTradingAccount getAccountByIds(String account, String sessionId) {

        return accountRegistry.findAccount(account, sessionId);
    }

    @Override
    public TradeChartBase getSessionByIds(String account, String sessionId) {

        // Looks up the account by both ids and returns its cached or new session; when findAccount
        // gives null, getOrCreateSession returns null.
        final TradeChartBase activeSession = getOrCreateSession(this.getAccountByIds(account, sessionId));

        return activeSession;
    }

    @Override
    public TradingAccountFinder getRegistryView() {
        return getAccountRegistry();
    }

    public AccountRepository getAccountRegistry() {
        return accountRegistry;
    }

    public AccountRepository getAccountStore() {
        return accountRegistry;
    }

    /**
     * Returns one session per account and creates it on the first request; the synchronized block
     * keeps two callers from creating two sessions for the same account. A null account gives null
     * without touching the cache.
     */
    public TradeChartBase getOrCreateSession(VeldeFenTradingAccount account) {

        if (account == null)
            return null;

        TradeChartBase session;

        synchronized (accountSessions) {

            session = (TradeChartBase) accountSessions.get(account);

            if (session == null) {
                // without supported time scales the session is bound locally
                final boolean useChartBinding = (account.isReadOnly() || this.getAccountIds(account) == null);

                if (useChartBinding) {
                    // Read-only accounts and accounts without time scales get an
                    // AccountChartBinding built on the executor, and all others get a
                    // TradeChartSource built on the registry; both receive this service, the
                    // listener hub and true.
                    session = new AccountChartBinding(this, account, executor, listenerHub, true);
                } else {
                    final TradingSessionRegistry core = this.core();
                    session = new TradeChartSource(core, account, this, listenerHub, true);
                }

                accountSessions.put(account, session);
            }
        }

        return session;
    }

    /**
     * The provider manager is refreshed first; then every account in the repository whose provider
     * id matches has its session closed. A failure on one account is logged, and the loop moves on
     * to the next.
     */
    public void onProviderUninstalled(final MarketDataContext client, final TradingProvider _provider) {

        final TradingProviderManager regMgr = this.getProviderRegistry();
        regMgr.refreshProvider(_provider);

        final String providerId = _provider.getId();

        final List accounts = this.accountRegistry.getAccounts();
        for (int i = 0; i < accounts.size(); ++i) {
            final VeldeFenTradingAccount account = (VeldeFenTradingAccount) accounts.get(i);

            if (providerId.equals(account.getProviderId())) {
                try {
                    this.core().closeSession(client, account);
                } catch (Exception e) {
                    Log3.error("AndroidMobile", "Exception while disconnecting the trading account of the uninstalled provider '" + providerId + "'.", e);
                }
            }
        }
    }


    /**
     * Returns the registry's login state; any exception is printed, and null is returned instead.
     */
    public LoginState login(VeldeFenTradingAccount account) {
        try {
            return this.core().getLoginState(account);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * The active session is read before the update. Returns whether a stored account was found and
     * updated; only then, and only when the active session's account matches the new one, is that
     * session switched and its instruments refreshed.
     */
    public boolean syncAccount(ResponseBody client, VeldeFenTradingAccount restAPI) throws IOException, JSONException, SAXException {

        final TradingSession activeSession = tradingCore.getActiveSession();

        // The stored account with the same provider and username takes the new settings.
        final VeldeFenTradingAccount stored = this.accountRegistry.findAccount(restAPI.getProviderId(), restAPI.getTradingUsername());
        final boolean updated = stored != null && this.accountRegistry.updateAccount(stored, restAPI);

        if (updated == true && activeSession != null) {
            if (activeSession.getAccount().matches(restAPI)) {
                this.tradingCore.switchSession(client, activeSession, true);
                activeSession.refreshInstruments();
            }
        }

        return updated;
    }

    public PositionRegistry getCacheStore() {
        return cacheStore;
    }

    public TradingProviderManager getProviderRegistry() {
        return accountRegistry.getProviderManager();
    }

    public QuoteList getTradeModule() {
        return tradeModule;
    }

    /**
     * Accounts to set up before the session starts; none here, as the providers' accounts are set
     * up when the session connects them.
     */
    public AccountSetup.Pending prepareAccounts(boolean demo, List platforms, List accountIds, JsonBackedItem user) {
        return null;
    }

    /** Settings an account's session is given at the start; its bridge keeps its own. */
    public void putSettings(VeldeFenTradingAccount account, VeldeFenTradingSettings settings) {
    }
}
