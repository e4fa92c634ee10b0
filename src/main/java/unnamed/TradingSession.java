/*
 * Manages one trading account's connection through a bridge: it connects and disconnects, and it
 * answers queries on orders, instruments and login state. Price-book subscriptions and historical
 * chart requests made before the session is ready are queued. They are flushed after connect, on
 * resume, or when instrument categories arrive. Bridge callbacks are forwarded to one login
 * listener and one event callback object, both read and written under lock. Each listener
 * collection is guarded by synchronizing on the collection itself. reset, run before every bridge
 * connect, re-adds this session and all recorded listeners to the bridge.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.data.feed.listeners.trading.log.TradingLogListener;
import com.veldefen.ouinex.OuinexTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.InstrumentSubscriptionEvent;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.order.OrdersCache;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.api.price.TradeHistoricalDataListener;
import com.veldefen.trade.api.util.HistoricalChartRequest;
import com.veldefen.trade.apibridge.VeldeFenTradingBridge;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps one VeldeFenTradingBridge for an account. Every listener handed to it is also kept in
 * pendingItems or activeItems, so reset() can attach it to the bridge again before each connect.
 */
public final class TradingSession implements LoginListener2, TradeDataListener {
	public final VeldeFenTradingAccount account;
	public final VeldeFenTradingAPI api;
	public final TradingLogListener logger;
	/**
	 * Listeners registered with flag false, or through addOrderListener, connect and
	 * requestHistoricalChart; the remove methods take entries out of this list only.
	 */
	public final List pendingItems;
	/**
	 * Listeners registered with flag true, such as the logger; only removeOrder and disposeAll
	 * take entries out.
	 */
	public final List activeItems;
	/**
	 * Maps a symbol to the PriceBookListeners waiting for authentication and, when the server
	 * supplies the instrument list, for its categories.
	 */
	public final Map queuedOrders;
	/**
	 * PendingHistoricalRequest entries queued while the bridge is not authenticated;
	 * flushHistoricalRequests sends them and empties the list.
	 */
	public final List historicalRequests;
	public final VeldeFenTradingBridge bridge;
	public final InstrumentCache instrumentRegistry;
	/**
	 * Guards loginListener and eventCallbacks; each forwarding callback holds it while calling
	 * out, so a setter waits until a dispatch in progress has finished.
	 */
	public final Object lock;
	public LoginListener loginListener;
	public TradeEventListener3 eventCallbacks;

	public TradingSession(VeldeFenTradingAccount account, VeldeFenTradingAPI api, AbstractBaseApplication context) {
		this.api = api;
		this.account = account;
		this.lock = new Object();
		this.logger = new TradingLogListener(account, context);
		this.pendingItems = new ArrayList();
		this.activeItems = new ArrayList();
		this.queuedOrders = new HashMap();
		this.historicalRequests = new ArrayList();
		this.bridge = new VeldeFenTradingBridge(api, true);
		this.instrumentRegistry = new InstrumentCache();
		// The logger goes into activeItems through each register call, so reset re-attaches it on
		// every connect.
		registerOrderListener(logger, true);
		registerPositionListener(logger, true);
		registerAccountListener(logger, true);
		attachListener(logger);
	}

	public void attach(OrderListener listener) {
		attachListener(listener);
	}

	public final void attachListener(OrderListener listener) {
		// TradeEventListener2 instances receive this session as their back-reference before the
		// bridge sees them; attachPositionListener and attachAccountListener do the same.
		if (listener instanceof TradeEventListener2) {
			((TradeEventListener2) listener).setListener(this);
		}
		bridge.addOrderListener(listener);
	}

	public void submit(String symbol, PriceBookListener listener, boolean flag) {
		if (listener == null) {
			return;
		}
		// A stopped PriceQuoteProcessor is reset so it can be subscribed again.
		if (listener instanceof PriceQuoteProcessor) {
			PriceQuoteProcessor processor = (PriceQuoteProcessor) listener;
			if (processor.isStopped()) {
				processor.reset();
			}
		}
		if (flag) {
			addActive(listener);
		} else {
			addPending(listener);
		}
		// Subscribes at once when authenticated and categories are present or not needed;
		// otherwise the listener waits in queuedOrders until flushQueuedOrders runs.
		if (isAuthenticated() && (instrumentRegistry.hasCategories() || !bridge.getTradingSettings().isInstrumentListSupplied())) {
			bridge.subscribePriceBook(symbol, true, listener);
			return;
		}
		synchronized (queuedOrders) {
			// The check is repeated under the queuedOrders lock, which flushQueuedOrders also
			// holds. A listener therefore is not parked just after a flush has emptied the queue.
			if (isAuthenticated() && (instrumentRegistry.hasCategories() || !bridge.getTradingSettings().isInstrumentListSupplied())) {
				bridge.subscribePriceBook(symbol, true, listener);
				return;
			}
			List<PriceBookListener> listeners = (List<PriceBookListener>) queuedOrders.get(symbol);
			if (listeners == null) {
				listeners = new ArrayList();
				queuedOrders.put(symbol, listeners);
			}
			listeners.add(listener);
		}
	}

	public void registerPositionListener(TradeDataListener listener, boolean flag) {
		if (flag) {
			addActive(listener);
		} else {
			addPending(listener);
		}
		attachPositionListener(listener);
	}

	public final void attachPositionListener(TradeDataListener listener) {
		if (listener instanceof TradeEventListener2) {
			((TradeEventListener2) listener).setListener(this);
		}
		bridge.addTradeDataListener(listener);
	}

	public void registerAccountListener(NotificationListener listener, boolean flag) {
		if (flag) {
			addActive(listener);
		} else {
			addPending(listener);
		}
		attachAccountListener(listener);
	}

	public final void attachAccountListener(NotificationListener listener) {
		if (listener instanceof TradeEventListener2) {
			((TradeEventListener2) listener).setListener(this);
		}
		bridge.addNotificationListener(listener);
	}

	public void refreshInstruments() {
		instrumentRegistry.clearAllInstruments();
	}

	public synchronized boolean connect(LoginListener2 listener, NotificationListener notificationListener) throws InterruptedException {
		if (listener != null) {
			addOrderListener(listener);
		}
		if (notificationListener != null) {
			registerAccountListener(notificationListener, false);
		}
		// Read-only accounts never touch the bridge: the session's login listener and the given
		// listener each get an AUTHENTICATED event, and true is returned.
		if (account.isReadOnly()) {
			onLogin(new LoginEvent(LoginState.AUTHENTICATED, null, null));
			if (listener != null) {
				listener.onLogin(new LoginEvent(LoginState.AUTHENTICATED, null, null));
			}
			return true;
		}
		if (isAuthenticated()) {
			return true;
		}
		// reset runs before bridge.connect so that every recorded listener is attached when login
		// events start arriving.
		reset();
		logger.getThread().start();
		Context context = AppContext.getInstance().getContext();
		if (context != null) {
			bridge.connect(account, context);
		} else {
			bridge.connect(account);
		}
		logger.onConnectFinished();
		if (isAuthenticated()) {
			// When the server supplies the instrument list, categories come from the bridge or
			// from the registry wait. Without them connect returns false, even though logged in,
			// and queued work stays queued.
			if (bridge.getTradingSettings().isInstrumentListSupplied()) {
				if (bridge.getInstrumentCategories() == null) {
					instrumentRegistry.awaitCategories();
				} else {
					instrumentRegistry.setCategories(bridge.getInstrumentCategories());
				}
				if (!instrumentRegistry.hasCategories()) {
					return false;
				}
			}
			flushHistoricalRequests();
			return true;
		}
		// Login failed: cached instrument data is dropped.
		instrumentRegistry.clearAll();
		return false;
	}

	public boolean disconnect() {
		// Clears caches and back-references but keeps both listener lists, so the next connect
		// re-attaches the same listeners.
		instrumentRegistry.clearAll();
		releaseAll();
		return bridge.disconnect();
	}

	public final List getAllInstruments() {
		List categories = instrumentRegistry.getCategories();
		if (categories == null) {
			return null;
		}
		return TradingUtilities.getAllInstruments(categories);
	}

	/**
	 * Collects orders of the given contingent type whose contingency ids contain, or whose own id
	 * equals, an id in list. An order matching two ids is added twice.
	 */
	public final List findContingentOrders(OrderContingentType type, List list) {
		ArrayList<Order> result = new ArrayList<Order>();
		for (Order order : getOrders().getAllOrders()) {
			if (order.getContingentType() == type) {
				for (String id : (List<String>) list) {
					if (order.getContingencyOrderIds().contains(id) || order.getOrderID().equals(id)) {
						result.add(order);
					}
				}
			}
		}
		return result;
	}

	public LoginState getLoginState() {
		LoginState state;
		// Read-only accounts count as AUTHENTICATED without asking the bridge.
		synchronized (bridge) {
			if (account.isReadOnly()) {
				state = LoginState.AUTHENTICATED;
			} else {
				state = bridge.getLoginState();
			}
		}
		return state;
	}

	public InstrumentInformation getInstrumentInformation(String symbol) {
		InstrumentInformation info = bridge.findVisibleInstrument(symbol);
		if (info != null) {
			return info;
		}
		// If the server does not supply an instrument list, an InstrumentInformation is built from
		// the symbol alone with -1 as its first argument; otherwise the registry is searched.
		if (bridge.getTradingSettings() != null && !bridge.getTradingSettings().isInstrumentListSupplied()) {
			return new InstrumentInformation(-1, symbol, null);
		}
		return instrumentRegistry.findInstrument(symbol);
	}

	public final List getInstruments() {
		if (account.isReadOnly()) {
			// Read-only accounts get an empty list; others get the registry's categories, null
			// while none are set.
			return new ArrayList();
		}
		return instrumentRegistry.getCategories();
	}

	public TradingLogListener getLog() {
		return logger;
	}

	public VeldeFenTradingBridge getBridge() {
		return bridge;
	}

	public List getBridgeInstruments() {
		return getBridge().getOpenPositionsList();
	}

	public List getContingentGroups() {
		ArrayList<ContingentOrderSet> groups = new ArrayList<ContingentOrderSet>();
		// Groups linked non-standalone orders, skipping any order already inside an earlier set.
		// Example: two orders of one contingent type, A listing B and B listing A. For A,
		// findContingentOrders(type, [B]) matches A through its ids and B through its own id,
		// giving set {A, B}. B is then found in that set and skipped.
		loop:
		for (Order order : getOrders().getAllOrders()) {
			if (order.getContingentType() != null && order.getContingentType() != OrderContingentType.STAND_ALONE) {
				for (ContingentOrderSet set : groups) {
					if (set.getOrders().contains(order)) {
						continue loop;
					}
				}
				List<Order> linked = findContingentOrders(order.getContingentType(), order.getContingencyOrderIds());
				if (!linked.isEmpty()) {
					ContingentOrderSet set = new ContingentOrderSet();
					set.setType(order.getContingentType());
					for (Order linkedOrder : linked) {
						set.addOrder(linkedOrder);
						set.addEntries(linkedOrder.getContingencyOrderIds());
					}
					groups.add(set);
				}
			}
		}
		return groups;
	}

	public OrdersCache getOrders() {
		return bridge.getOrdersCache();
	}

	public VeldeFenTradingAPI getApi() {
		return api;
	}

	public VeldeFenTradingAccount getAccount() {
		return account;
	}

	/**
	 * The trade board of this session's provider: the definition of its saved workspace, null when
	 * none is saved or no workspace configuration is open yet (a first login).
	 */
	public ItemWrapper getLoginInfo() {
		WorkspaceController registry = BaseAppController.getSettingsRegistry();
		com.veldefen.core.data.model.Workspace workspace = registry == null ? null : registry.findQuoteList(account.getProvider().getCode());
		return workspace == null ? null : workspace.getBasic();
	}

	public VeldeFenTradingSettings getTradingSettings() {
		return api.getTradingSettings();
	}

	public List getStandaloneOrders() {
		ArrayList<Order> standalone = new ArrayList<Order>();
		for (Order order : getOrders().getAllOrders()) {
			// The complement of getContingentGroups: orders with no contingent type or
			// STAND_ALONE.
			if (order.getContingentType() == null || order.getContingentType() == OrderContingentType.STAND_ALONE) {
				standalone.add(order);
			}
		}
		return standalone;
	}

	public boolean isInstrumentListLoaded() {
		return instrumentRegistry.hasInstruments();
	}

	public boolean isReady() {
		VeldeFenTradingSettings settings = bridge.getTradingSettings();
		// Ready when read-only, when the server does not supply an instrument list, or when
		// authenticated with categories loaded. Null settings fall through to the last test.
		if (account.isReadOnly() || (settings != null && !settings.isInstrumentListSupplied())) {
			return true;
		}
		return getLoginState() == LoginState.AUTHENTICATED && instrumentRegistry.hasCategories();
	}

	public final void dispatchPending(Object listener) {
		// A PriceQuoteProcessor is only resubscribed for its own symbol. Any other listener is
		// attached once for each of the three interfaces it implements.
		if (listener instanceof PriceQuoteProcessor) {
			PriceQuoteProcessor processor = (PriceQuoteProcessor) listener;
			String symbol = processor.getSymbol();
			if (processor.isStopped()) {
				processor.reset();
			}
			bridge.subscribePriceBook(symbol, true, processor);
			return;
		}
		if (listener instanceof TradeDataListener) {
			attachPositionListener((TradeDataListener) listener);
		}
		if (listener instanceof LoginListener2) {
			attachOrderListener((LoginListener2) listener);
		}
		if (listener instanceof NotificationListener) {
			attachAccountListener((NotificationListener) listener);
		}
	}

	public boolean isAuthenticated() {
		return getLoginState() == LoginState.AUTHENTICATED || account.isReadOnly();
	}

	@Override
	public final void onLogin(LoginEvent event) {
		synchronized (lock) {
			if (loginListener != null) {
				loginListener.onLogin(this, event);
			}
		}
	}

	public final void flushHistoricalRequests() {
		// Queued price-book subscriptions go first; they stay queued if categories are still
		// missing, while historical requests are always sent.
		flushQueuedOrders();
		synchronized (historicalRequests) {
			for (PendingHistoricalRequest pending : (List<PendingHistoricalRequest>) historicalRequests) {
				bridge.requestHistoricalChart(pending.getRequest(), pending.getListener());
			}
			historicalRequests.clear();
		}
	}

	@Override
	public void onTradeData(TradeData data) {
	}

	public final void flushQueuedOrders() {
		// Until categories arrive, when the server supplies the list, the queue is kept;
		// onInstrumentCategories flushes it again.
		if (!instrumentRegistry.hasCategories() && bridge.getTradingSettings().isInstrumentListSupplied()) {
			return;
		}
		synchronized (queuedOrders) {
			for (Map.Entry entry : (Set<Map.Entry>) queuedOrders.entrySet()) {
				String symbol = (String) entry.getKey();
				for (PriceBookListener listener : (List<PriceBookListener>) entry.getValue()) {
					bridge.subscribePriceBook(symbol, true, listener);
				}
			}
			queuedOrders.clear();
		}
	}

	@Override
	public void onOpenPositions(List list) {
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onHistoryList(this, list);
			}
		}
	}

	public void disposeAll() {
		// Unlike disconnect, this empties both lists and then clears the bridge's login listeners.
		synchronized (pendingItems) {
			disposeList(pendingItems);
		}
		synchronized (activeItems) {
			disposeList(activeItems);
		}
		bridge.clearLoginListeners();
	}

	@Override
	public void onPositionEvent(PositionEvent event) {
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onPositionEvent(this, event);
			}
		}
	}

	public final void removePending(Object listener) {
		if (listener == null) {
			return;
		}
		synchronized (pendingItems) {
			pendingItems.remove(listener);
		}
	}

	@Override
	public void onMultipleAccounts(List list, String message) {
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onNamedList(this, list, message);
			}
		}
	}

	public final void disposeList(List list) {
		// An entry is detached only as the first type it matches, in the order
		// PriceQuoteProcessor, LoginListener2, NotificationListener, TradeDataListener; an entry
		// matching none stays in the list.
		Iterator<Object> iterator = list.iterator();
		while (iterator.hasNext()) {
			Object listener = iterator.next();
			if (listener instanceof PriceQuoteProcessor) {
				iterator.remove();
				bridge.removeGlobalPriceBookListener((PriceQuoteProcessor) listener);
			} else if (listener instanceof LoginListener2) {
				iterator.remove();
				bridge.removeLoginListener((LoginListener2) listener);
			} else if (listener instanceof NotificationListener) {
				iterator.remove();
				bridge.removeNotificationListener((NotificationListener) listener);
			} else if (listener instanceof TradeDataListener) {
				iterator.remove();
				bridge.removeTradeDataListener((TradeDataListener) listener);
			}
		}
	}

	@Override
	public void onAccountWallets(List list) {
	}

	public void removeOrderListener(LoginListener2 listener) {
		// Removes the listener from pendingItems only; a copy in activeItems remains and reset
		// attaches it again.
		removePending(listener);
		detachOrderListener(listener);
	}

	@Override
	public final void onInstrumentInfo(InstrumentInformation information) {
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onInstrumentInformation(this, information);
			}
		}
	}

	public final void detachOrderListener(LoginListener2 listener) {
		bridge.removeLoginListener(listener);
	}

	@Override
	public void onOrderEvent(OrderEvent event) {
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onOrderEvent(this, event);
			}
		}
	}

	public void removeOrder(PriceBookListener listener) {
		if (listener == null) {
			return;
		}
		// Takes the listener out of every place it could wait: pending, active and each symbol
		// queue. It then stops a processor and drops the bridge subscription.
		removePending(listener);
		synchronized (activeItems) {
			activeItems.remove(listener);
		}
		synchronized (queuedOrders) {
			for (Object listeners : queuedOrders.values()) {
				((List) listeners).remove(listener);
			}
		}
		if (listener instanceof PriceQuoteProcessor) {
			((PriceQuoteProcessor) listener).stop();
		}
		bridge.removeGlobalPriceBookListener(listener);
	}

	@Override
	public void onActivityLog(List list) {
	}

	public void removePositionListener(TradeDataListener listener) {
		removePending(listener);
		detachPositionListener(listener);
	}

	@Override
	public void onAllOrdersLoaded(List list) {
		// The registry stores the list before the callbacks see it, so queries made from a
		// callback already see the new data.
		instrumentRegistry.setSnapshots(list);
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onPositionsList(this, list);
			}
		}
	}

	public final void detachPositionListener(TradeDataListener listener) {
		// Clears the back-reference that attachPositionListener set.
		if (listener instanceof TradeEventListener2) {
			((TradeEventListener2) listener).setListener(null);
		}
		bridge.removeTradeDataListener(listener);
	}

	public final void addActive(Object listener) {
		if (listener == null) {
			return;
		}
		synchronized (activeItems) {
			if (!activeItems.contains(listener)) {
				activeItems.add(listener);
			}
		}
	}

	public void removeAccountListener(NotificationListener listener) {
		removePending(listener);
		detachAccountListener(listener);
	}

	@Override
	public void onPositionSummary(List list) {
	}

	public final void detachAccountListener(NotificationListener listener) {
		if (listener instanceof TradeEventListener2) {
			((TradeEventListener2) listener).setListener(null);
		}
		bridge.removeNotificationListener(listener);
	}

	@Override
	public void onInstrumentSubscription(InstrumentSubscriptionEvent event) {
	}

	public String requestHistoricalChart(HistoricalChartRequest request, TradeHistoricalDataListener listener) {
		if (listener == null) {
			return null;
		}
		addPending(listener);
		// Checks the bridge's own login state rather than isAuthenticated, so the read-only
		// shortcut does not apply here. It returns the bridge's value when sent and an empty
		// string when queued.
		if (bridge.getLoginState() == LoginState.AUTHENTICATED) {
			return bridge.requestHistoricalChart(request, listener);
		}
		synchronized (historicalRequests) {
			// Rechecked under the historicalRequests lock, which flushHistoricalRequests also
			// holds, so a request is not queued just after a flush has emptied the list.
			if (bridge.getLoginState() == LoginState.AUTHENTICATED) {
				return bridge.requestHistoricalChart(request, listener);
			}
			PendingHistoricalRequest pending = new PendingHistoricalRequest(request, listener);
			historicalRequests.add(pending);
			return "";
		}
	}

	@Override
	public void onAccountData(AccountData data) {
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onAccountData(this, data);
			}
		}
	}

	public final void releaseAll() {
		// Only listeners that are both TradeDataListener and TradeEventListener2 lose their
		// back-reference; no entry leaves either list.
		instrumentRegistry.clearAll();
		logger.clear();
		synchronized (pendingItems) {
			for (Object listener : pendingItems) {
				releaseListener(listener);
			}
		}
		synchronized (activeItems) {
			for (Object listener : activeItems) {
				releaseListener(listener);
			}
		}
	}

	@Override
	public void onInstrumentDetails(InstrumentInformation information) {
	}

	public final void releaseListener(Object listener) {
		if (listener instanceof TradeDataListener) {
			TradeDataListener dataListener = (TradeDataListener) listener;
			if (dataListener instanceof TradeEventListener2) {
				((TradeEventListener2) dataListener).setListener(null);
			}
		}
	}

	@Override
	public void onEntitlement(OrderEntitlement entitlement, String message) {
	}

	public void setLoginListener(LoginListener listener) {
		synchronized (lock) {
			loginListener = listener;
		}
	}

	@Override
	public void onAllPositionsLoaded(List list) {
		// The argument is ignored; the registry and the callbacks get the bridge's open positions
		// list.
		List instruments = bridge.getOpenPositionsList();
		instrumentRegistry.setInstruments(instruments);
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onEventList(this, instruments);
			}
		}
	}

	public void setEventCallbacks(TradeEventListener3 callbacks) {
		synchronized (lock) {
			eventCallbacks = callbacks;
		}
	}

	@Override
	public void onNamedList(String name, List list) {
	}

	public final void waitForInstruments() throws InterruptedException {
		// Waits on the registry; hence the InterruptedException, as in getInstrumentList and
		// loadInstruments.
		instrumentRegistry.awaitAll();
	}

	@Override
	public void onInstrumentCategories(List list) {
		// Categories are set before flushing, so flushQueuedOrders' check passes and the
		// subscriptions parked meanwhile are sent.
		instrumentRegistry.setCategories(list);
		flushQueuedOrders();
		synchronized (lock) {
			if (eventCallbacks != null) {
				eventCallbacks.onOrdersList(this, list);
			}
		}
	}

	public List getInstrumentList() throws InterruptedException {
		return instrumentRegistry.awaitInstruments();
	}

	public final void addPending(Object listener) {
		if (listener == null) {
			return;
		}
		synchronized (pendingItems) {
			if (!pendingItems.contains(listener)) {
				pendingItems.add(listener);
			}
		}
	}

	public List loadInstruments() throws InterruptedException {
		return instrumentRegistry.awaitCategories();
	}

	public final void reset() {
		// Clears the registry and log, re-adds this session as login and trade-data listener, then
		// replays pending and active listeners through dispatchPending.
		instrumentRegistry.clearAll();
		logger.clear();
		attachOrderListener(this);
		attachPositionListener(this);
		synchronized (pendingItems) {
			for (Object listener : pendingItems) {
				dispatchPending(listener);
			}
		}
		synchronized (activeItems) {
			for (Object listener : activeItems) {
				dispatchPending(listener);
			}
		}
	}

	public void addOrderListener(LoginListener2 listener) {
		// Recorded as pending, so removeOrderListener can take it out again.
		addPending(listener);
		attachOrderListener(listener);
	}

	public final void registerOrderListener(LoginListener2 listener, boolean flag) {
		if (flag) {
			addActive(listener);
		} else {
			addPending(listener);
		}
		attachOrderListener(listener);
	}

	public final void attachOrderListener(LoginListener2 listener) {
		bridge.addLoginListener(listener);
	}

	public void setOuinexCallback(OuinexTradingAPI.MfaContinuationListener continuation) {
		// A null continuation is ignored; any other requires api to be an OuinexTradingAPI, or the
		// cast throws ClassCastException.
		if (continuation != null) {
			((OuinexTradingAPI) api).setMfaHandler(continuation);
		}
	}

	/**
	 * A screen showing the session is back (QuoteOverviewFragment.onResume): once authenticated,
	 * what was queued meanwhile is sent.
	 */
	public void resume() {
		if (isAuthenticated()) {
			// Also flushes queued price-book subscriptions, since flushHistoricalRequests calls
			// flushQueuedOrders first.
			flushHistoricalRequests();
		}
	}
}
