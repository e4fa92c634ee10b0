/*
 * Keeps live price, instrument and trend data flowing to a quote board for one trading account and
 * the rows currently visible. setCurrentQuotes installs the list and account, and monitorRange
 * starts sws and trade monitoring for the visible slice while stopping sws monitoring for the
 * rest. Sws updates arrive on a private HandlerThread and trade updates arrive through
 * TradeMonitorItem.publish; both feed onTradePriceUpdate or post directly. Results reach the UI as
 * Messages on uiHandler: what 1 carries quote items, what 2 key/trend pairs and what 3 the
 * trading-enabled flag in arg1. The maps subscribedQuotes, monitoredQuotes, tradeMonitors and
 * sentQuotes are shared across these threads, and destroy2 ends all monitoring and the worker
 * thread, after which the object is unusable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.price.Quote;
import com.veldefen.trade.apibridge.VeldeFenTradingBridge;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.nfta.Trend;
import com.veldefen.ui.nfta.NftaModule;
import com.veldefen.user.EntitlementType;
import com.veldefen.utils.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for updating trade data on all quote monitors.
 * First {@link #setCurrentQuotes(List, VeldeFenTradingAccount)} must be called.
 * Monitoring is started by a call to {@link #monitorRange(int, int)}. Using these methods action
 * is taken on one trading account.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class TradeBoardController {
    private static final String LOG_TAG = "e85";
    private static boolean debug;
    private static boolean verbose;

    // Full board list from setCurrentQuotes, held by reference; visible-range indexes and subList
    // views are taken from it, and it is null until setCurrentQuotes runs.
    private List quotes;

    // The account whose sessions and listeners are used; set on the first setCurrentQuotes call
    // and swapped there when a non-matching account is passed.
    private VeldeFenTradingAccount account;
    //The services layer provided by application controller
    private BaseAppController services;

    //UI thread handler that runs in UI thread
    private Handler uiHandler;

    //Handler thread launched in constructor, methods are run in 2nd thread
    private HandlerThread workerThread;
    // Runs on workerThread; every message it receives is treated as a QuoteItem sws update and
    // handed to onSwsPriceUpdate.
    private Handler workerHandler;

    // Contains the mapping from the symbol to quote
    private Map subscribedQuotes = new Hashtable();
    // used to cache symbol monitors
    private HashMap tradeMonitors;
    // Registered through refreshAccount in startLoginMonitor and removed in stopLoginMonitor;
    // copies instrument details into the workspace items held in both quote maps.
    private TradeEventListener2 instrumentListener;

    // used to prevent the same quotes being sent to UI.
    private Map sentQuotes = new Hashtable();

    private TradingAccountService tradingGateway;
    private NetworkUtil networkUtil;

    //The indexes for the visible range of the quotes list
    private int[] visibleRange = {0, 0};
    // Gate for trend subscriptions in subscribeQuote; reset to false on each account change and
    // switched by startTrading and stopTrading when tradingUpdateListener reports a new value.
    private boolean tradingEnabled;
    private NftaModule.Listener tradingUpdateListener;
    private ConfigFactory configFactory;
    private SymbolUpdateListener symbolListener;
    // When false, price updates still refresh items and sentQuotes but no what 1 message is
    // posted; toggled by setSendToUi.
    private boolean sendToUi = true;
    private LoginStateListener loginListener;
    private FormatSettings formatSettings;
    // Passed as the trade flag to stopMonitoring in monitorRange, so off-screen quotes keep their
    // trade monitors unless this is true.
    private boolean unlimitedSubscriptions = false;
    private final QuoteService quoteService;
    private QuoteService.QuoteListener quoteListener;
    // Symbols whose trade price update was already triggered from an sws price update
    private HashSet pendingSymbols = new HashSet();
    // Volatile because destroy2 sets it while the worker thread reads it in onSwsPriceUpdate and
    // in the send loop of onTradePriceUpdate.
    private volatile boolean destroyed = false;
    // Sws-side copies of board items, keyed by display code when added in startSwsMonitor; they
    // survive stopSwsMonitoring so a restart reuses the same copy, and are cleared on account
    // change and in destroy2.
    private Map monitoredQuotes = new Hashtable();

    /**
     * Base constructor, must be first called from UI thread
     */
    public TradeBoardController(final Handler uiHandler, BaseAppController baseAppController) {
        // The handler is required up front because every listener built below posts to it.
        if (uiHandler == null) {
            throw new NullPointerException("UI handler cannot be null");
        }

        services = baseAppController;
        networkUtil = baseAppController.getMapper();

        // On an unavailable report, drops both sws and trade monitoring for the subscribed item of
        // that symbol; reports of availability are ignored.
        symbolListener = new SymbolUpdateListener() {
            @Override
            public void onSymbolUpdate(String provider, String symbol, boolean available, EntitlementType entitlement) {
                if (!available) {
                    QuoteItem item = (QuoteItem) subscribedQuotes.get(symbol);
                    if (item != null && item.getSymbol().equalsIgnoreCase(symbol)) {
                        stopMonitoring(Collections.singletonList(item), true);
                    }
                }
            }
        };

        formatSettings = baseAppController.getSettingsRegistry().getSettings();
        this.uiHandler = uiHandler;
        workerThread = new HandlerThread("Handler Thread");

        // The thread must be running before getLooper is called, so the worker handler below gets
        // a live looper.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            //This is running in the 2nd thread
            @Override
            public void handleMessage(Message msg) {
                onSwsPriceUpdate((QuoteItem) msg.obj);
            }
        };
        tradeMonitors = new HashMap();

        configFactory = baseAppController.getRequestHelper();

        loginListener = new LoginStateListener();
        quoteService = baseAppController.getChartSession();
        // The part of the key before the first '|' is looked up as a symbol, e.g. key ABC|D looks
        // up ABC; the trend is forwarded as what 2 with the full key only when quoteService
        // supports trends for that item.
        quoteListener = new QuoteService.QuoteListener() {
            @Override
            public void onQuoteUpdate(String key, Trend quote, AnalysisDetail detail) {
                String[] quoteParts = key.split("\\|");
                QuoteItem item = (QuoteItem) subscribedQuotes.get(quoteParts[0]);
                if (quoteService.supportsTrend(item)) {
                    uiHandler.obtainMessage(2, -1, -1, Pair.create(key, quote)).sendToTarget();
                }
            }
        };
        quoteService.addListener(quoteListener);

        instrumentListener = new TradeEventListener2() {

            @Override
            public void onInstrumentInfo(InstrumentInformation instrumentInfo) {
                // Both maps are checked by symbol and each found item is filled with the new
                // information; only the subscribed item triggers a UI update.
                QuoteItem item = (QuoteItem) monitoredQuotes.get(instrumentInfo.getSymbol());
                if (item != null) {
                    TradeUtils.fillWorkspaceItem(instrumentInfo, item.getQuote(), account);
                }
                item = (QuoteItem) subscribedQuotes.get(instrumentInfo.getSymbol());
                if (item != null) {
                    TradeUtils.fillWorkspaceItem(instrumentInfo, item.getQuote(), account);
                    sendUiUpdate(Collections.singletonList(item));
                }
            }

            // Linear search returning the first item whose non-null label matches the group name
            // under symbolPartsMatch, or null when none does.
            private QuoteItem findByGroupName(Collection items, final String groupName) {
                for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                    QuoteItem item = (QuoteItem) iterator.next();
                    if (item.getQuote().getLabel() != null && VeldeFenTradingBridge.symbolPartsMatch(item.getQuote().getLabel(), groupName)) {
                        return item;
                    }
                }
                return null;
            }

            @Override
            public void onInstrumentDetails(InstrumentInformation details) {
                // Each matching entry is taken out of its map and its monitoring stopped before
                // the new details are filled in, then put back under the display code read after
                // filling. Only the subscribed item is restarted; startSwsMonitor inside
                // startMonitoring reuses the monitored copy if its display code still matches.
                QuoteItem item = findByGroupName(monitoredQuotes.values(), details.getGroupName());
                if (item != null) {
                    monitoredQuotes.remove(item.getDisplayCode());
                    stopSwsMonitoring(Collections.singletonList(item));
                    TradeUtils.fillWorkspaceItem(details, item.getQuote(), account);
                    monitoredQuotes.put(item.getDisplayCode(), item);
                }
                QuoteItem subscribedItem = findByGroupName(subscribedQuotes.values(), details.getGroupName());
                if (subscribedItem != null) {
                    subscribedQuotes.remove(subscribedItem.getDisplayCode());
                    stopTradeMonitoring(Collections.singletonList(subscribedItem));
                    TradeUtils.fillWorkspaceItem(details, subscribedItem.getQuote(), account);
                    subscribedQuotes.put(subscribedItem.getDisplayCode(), subscribedItem);
                }
                if (subscribedItem != null) {
                    startMonitoring(Collections.singletonList(subscribedItem));
                }
            }

            @Override
            public void onInstrumentCategories(List symbols) {
                // Holds the controller lock, the same one used by setCurrentQuotes and the range
                // step of monitorRange, so quotes and visibleRange stay stable while every item in
                // both maps is refilled from the bridge and the visible slice is resent.
                synchronized (TradeBoardController.this) {
                    final VeldeFenTradingBridge bridge = tradingGateway.core().getSession(account).getBridge();
                    for (QuoteItem item : (Collection<QuoteItem>) monitoredQuotes.values()) {
                        InstrumentInformation details = bridge.findVisibleInstrument(item.getDisplayCode());
                        TradeUtils.fillWorkspaceItem(details, item.getQuote(), account);
                    }
                    for (QuoteItem item : (Collection<QuoteItem>) subscribedQuotes.values()) {
                        InstrumentInformation details = bridge.findVisibleInstrument(item.getDisplayCode());
                        TradeUtils.fillWorkspaceItem(details, item.getQuote(), account);
                    }
                    if (visibleRange.length > 0 && !quotes.isEmpty()) {
                        // clampRange keeps the slice inside the current list, which may be shorter
                        // than when visibleRange was stored.
                        int[] range = clampRange(visibleRange[0], visibleRange[1]);
                        List visibleQuotes = quotes.subList(range[0], range[1] + 1);
                        sendUiUpdate(visibleQuotes);
                    }
                }
            }
        };
        tradingGateway = baseAppController.getTradingSession();
        tradingUpdateListener = new NftaModule.Listener() {
            @Override
            public void onUpdate(String username, boolean tradingEnabled) {
                // Acts only for the current account's username and only on a real change of the
                // flag, so repeated reports do not replay startTrading or stopTrading.
                if (account != null) {
                    if (account.getTradingUsername().equals(username)) {
                        if (TradeBoardController.this.tradingEnabled != tradingEnabled) {
                            TradeBoardController.this.tradingEnabled = tradingEnabled;
                            if (TradeBoardController.this.tradingEnabled) {
                                startTrading();
                            } else {
                                stopTrading();
                            }
                        }
                    }
                }
            }

            @Override
            public void onList(String username, List symbols) {

            }
        };
    }

    // Posts what 3 with arg1 1, then replays any trend already cached for each monitored key so
    // the UI does not wait for the next trend update.
    private void startTrading() {
        tradingEnabled = true;
        uiHandler.obtainMessage(3, 1, -1, null).sendToTarget();
        for (QuoteItem quote : (Collection<QuoteItem>) monitoredQuotes.values()) {
            Trend trend = quoteService.getTrend(quote.getQuote().getKey());
            if (trend != null) {
                uiHandler.obtainMessage(2, -1, -1, Pair.create(quote.getQuote().getKey(), trend)).sendToTarget();
            }
        }
    }

    private void subscribeQuote(QuoteItem quote) {
        isAuthenticated();
        // Subscribes a trend only once per account number and only while trading is enabled; a
        // cached trend, if present, is posted straight away.
        if (quote != null && quote.getProvider() != null && quoteService.supportsTrend(quote) && !quoteService.isSubscribed(AnalysisUtils.getAccountNumber(quote))) {
            if (tradingEnabled) {
                quoteService.subscribe(AnalysisUtils.getAccountNumber(quote), account.getProvider().getId(), quote, services);
                Trend trend = quoteService.getTrend(quote.getQuote().getKey());
                if (trend != null) {
                    uiHandler.obtainMessage(2, -1, -1, Pair.create(quote.getQuote().getKey(), trend)).sendToTarget();
                }
            }
        }
    }

    // Per-symbol trade monitor whose publish routes each trade update into onTradePriceUpdate.
    // Decimals are read from the workspace item on every call, so later fillWorkspaceItem changes
    // take effect without rebuilding the monitor.
    class TradeMonitorItem extends PriceQuoteProcessor {
        WorkspaceItem workspaceItem;

        public TradeMonitorItem(WorkspaceItem workspaceItem, String symbol, QuoteStore copy) {
            super(workspaceItem.getDecimals(), workspaceItem.getPipDecimals(), symbol);
            this.workspaceItem = workspaceItem;
            // A non-null copy replaces the inherited quote store so the monitor starts from data
            // already on the item.
            if (copy != null) {
                this.quote = copy;
            }
        }

        @Override
        public void publish(QuoteStore quote) {
            onTradePriceUpdate(getSymbol(), quote);
        }

        @Override
        public int getDecimals() {
            return workspaceItem.getDecimals();
        }

        @Override
        public int getPipDecimals() {
            return workspaceItem.getPipDecimals();
        }
    }

    // Placeholders in the list never match; a match needs both display code and symbol equal, so
    // an item that kept its symbol but changed display code counts as new.
    static boolean containsSameQuote(QuoteItem quote, List quotes) {
        for (Iterator iterator = quotes.iterator(); iterator.hasNext(); ) {
            QuoteItem q = (QuoteItem) iterator.next();
            if (!q.isPlaceholder()) {
                if (q.getDisplayCode().equals(quote.getDisplayCode()) &&
                        q.getSymbol().equals(quote.getSymbol())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Restarts or resets the monitoring when the login state of the account changes.
     */
    class LoginStateListener implements LoginListener2 {
        private LoginState lastLoginState;
        private boolean suppressed;

        @Override
        public void onLogin(final LoginEvent le) {
            // Repeated events with the same state are dropped, so only transitions are handled.
            if (lastLoginState != le.getLoginState()) {
                lastLoginState = le.getLoginState();
                if (debug) {
                    Log.d(LOG_TAG, "loginChanged " + le + " for account " + account + ", event suppressed=" + suppressed);
                }
                if (!suppressed && !destroyed) {
                    // Work moves to the UI thread; AUTHENTICATED reruns monitorRange over the last
                    // stored range, while any other state, if a session still exists, stops trade
                    // monitors for the whole list and resends the sws values.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (le.getLoginState() == LoginState.AUTHENTICATED) {
                                restartMonitorAll();
                            } else if (tradingGateway.getSession(account) != null) {
                                resetAllMonitoring();
                            }
                        }
                    });
                }
            }
        }
    }

    private boolean isAuthenticated() {
        return tradingGateway.login(account) == LoginState.AUTHENTICATED;
    }

    /**
     * Starts monitoring quotes, requires changes quotes to be set
     *
     * @param quoteItems the list of quotes to be monitored
     */
    private void startMonitoring(List quoteItems) {
        // Sws monitoring starts first, so monitoredQuotes already holds a copy when
        // startTradeMonitor looks one up to fill instrument details.
        startSwsMonitor(quoteItems);
        startTradeMonitor(quoteItems);
    }

    private void startMonitoringResolved(List quoteItems) {
        // Works on a copy so the caller's list, often a subList view of quotes, is not changed.
        List range = new ArrayList(quoteItems);
        VeldeFenTradingBridge bridge = tradingGateway.core().getSession(account).getBridge();
        // Walks backwards so removing index i does not shift the indexes still to visit. An item
        // with a label but no group match is sent for resolution and left out; onInstrumentDetails
        // starts monitoring for a subscribed item whose label matches a reported group.
        for (int i = range.size() - 1; i >= 0; i--) {
            QuoteItem quoteItem = (QuoteItem) range.get(i);
            if (!StringUtils2.isBlank(quoteItem.getQuote().getLabel())) {
                if (StringUtils2.isBlank(bridge.findGroupNameMatch(quoteItem.getQuote().getLabel()))) {
                    bridge.resolveInstrumentForGroup(quoteItem.getQuote().getLabel());
                    range.remove(i);
                }
            }
        }
        ArrayUtils2.removeNulls(range);
        startSwsMonitor(range);
        startTradeMonitor(range);
    }

    // Registers the login, instrument and trading-update listeners for the given account; called
    // from setCurrentQuotes and on each monitorRange call.
    private void startLoginMonitor(VeldeFenTradingAccount account) {
        if (debug) {
            Log.d(LOG_TAG, "Start monitor login for " + account);
        }
        tradingGateway.updateAccount(account, this.loginListener);
        tradingGateway.refreshAccount(account, instrumentListener);
        services.getNftaModule().register(tradingUpdateListener, account.getTradingUsername());
    }

    /**
     * Start monitoring currents quotes between the provided indexes
     */
    public void monitorRange(int minVisible, int maxVisible) {
        if (debug) {
            Log.d(LOG_TAG, "Start monitor between " + minVisible + " and " + maxVisible);
        }
        if (destroyed) {
            return;
        }
        // Login monitoring is registered on every call, before the range checks, so it happens
        // even when the list is empty or the range is negative.
        startLoginMonitor(account);
        List monitor = new ArrayList();
        List toStop = new ArrayList();
        List toStop2 = new ArrayList();
        // Range maths and the subList views are done under the controller lock so setCurrentQuotes
        // cannot swap quotes in between. With 10 quotes and a request of 3 to 5, monitor covers
        // 3..5, toStop covers 0..2 and toStop2 covers 6..9.
        synchronized (TradeBoardController.this) {
            if (quotes == null || quotes.size() == 0 || minVisible < 0 || maxVisible < 0) {
                return;
            }
            int[] range = clampRange(minVisible, maxVisible);
            minVisible = range[0];
            maxVisible = range[1];
            visibleRange[0] = minVisible;
            visibleRange[1] = maxVisible;
            monitor = quotes.subList(minVisible, maxVisible + 1);
            toStop = quotes.subList(0, minVisible);
            int lastIndex;
            lastIndex = quotes.size();
            toStop2 = quotes.subList(maxVisible + 1, lastIndex);
        }
        // Off-screen quotes always lose sws monitoring here. The UI is fed cached values for the
        // visible slice first, then its monitoring starts.
        stopMonitoring(toStop, unlimitedSubscriptions);
        stopMonitoring(toStop2, unlimitedSubscriptions);
        sendUiUpdate(monitor);
        startMonitoringResolved(monitor);
    }

    /**
     * Starts the sws monitors for the given quotes
     */
    private void startSwsMonitor(List quotes) {
        if (debug) {
            Log.d(LOG_TAG, "Start monitor sws for " + quotes);
        }
        // Keyed by symbol, so two board rows with the same symbol lead to one requested copy.
        Map symbolKeyMap = new HashMap();
        CalendarProvider calendarProvider = services.getAppServices();
        for (Iterator iterator = quotes.iterator(); iterator.hasNext(); ) {
            QuoteItem quote = (QuoteItem) iterator.next();
            // An explicit FALSE skips the quote; a null answer falls back to
            // NetworkUtil.isDefaultAllowed.
            Boolean available = networkUtil.isAllowed(quote.getQuote());
            if (available != null) {
                if (Boolean.FALSE == available) {
                    continue;
                }
            } else {
                if (!NetworkUtil.isDefaultAllowed()) {
                    continue;
                }
            }
            QuoteItem copy;
            // An existing copy for the display code is reused so repeated range changes do not
            // create new copies.
            if (monitoredQuotes.get(quote.getDisplayCode()) != null) {
                copy = (QuoteItem) monitoredQuotes.get(quote.getDisplayCode());
            } else {
                copy = AppUtils.copyWorkspaceWith(quote, services.getConnection());
                monitoredQuotes.put(copy.getDisplayCode(), copy);
            }
            symbolKeyMap.put(quote.getQuote().getSymbol(), copy);
        }
        // Sws data for these copies is requested with workerHandler as target, whose messages are
        // handled by onSwsPriceUpdate on the worker thread.
        configFactory.requestItems(workerHandler, null, new ArrayList(symbolKeyMap.values()));
    }

    /**
     * Starts a trade monitor for every provided item, first resets all monitors that exist and restarts them
     */
    private void startTradeMonitor(List items) {
        // Synchronized on the map itself, as in setTradingUpdatesEnabled, so monitors are not
        // reset or stopped there while being set up here.
        synchronized (tradeMonitors) {
            if (debug) {
                Log.d(LOG_TAG, "MonitorTrade for " + Arrays.deepToString(items.toArray()) + ", \n already in monitor: " + tradeMonitors);
            }
            VeldeFenTradingBridge bridge = tradingGateway.core().getSession(account).getBridge();
            VeldeFenTradingSettings settings = tradingGateway.getSettings(account);
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                QuoteItem quote = (QuoteItem) iterator.next();
                Boolean available = networkUtil.isAllowed(quote.getQuote());
                if (available != null) {
                    if (Boolean.FALSE == available) {
                        continue;
                    }
                } else {
                    if (!NetworkUtil.isDefaultAllowed()) {
                        continue;
                    }
                }
                // An existing monitor for the symbol is reset and reused rather than replaced; a
                // new one is seeded with the item's provider when that is a QuoteStore.
                TradeMonitorItem monitor = (TradeMonitorItem) tradeMonitors.get(quote.getQuote().getSymbol());
                if (monitor != null) {
                    monitor.reset();
                }
                QuoteStore phpItem = quote.getProvider() instanceof QuoteStore ? (QuoteStore) quote.getProvider() : null;
                if (monitor == null) {
                    monitor = new TradeMonitorItem(quote.getQuote(), quote.getQuote().getSymbol(), phpItem);
                }
                tradeMonitors.put(monitor.getSymbol(), monitor);
                // When the settings say instruments are not all loaded at startup, details already
                // fully loaded on the bridge are copied into the board item and its sws copy at
                // once; null settings skip this.
                if (settings != null && !settings.isFullyLoadingInstrumentsAtStartup()) {
                    InstrumentInformation details = bridge.lookupInstrument(monitor.getSymbol(), false);
                    if (details != null && details.isFullyLoaded()) {
                        TradeUtils.fillWorkspaceItem(details, quote.getQuote(), account);
                        QuoteItem syncItem = (QuoteItem) monitoredQuotes.get(monitor.getSymbol());
                        if (syncItem != null) {
                            TradeUtils.fillWorkspaceItem(details, syncItem.getQuote(), account);
                        }
                    }
                }
                // The monitor is put in tradeMonitors before being handed to
                // tradingGateway.modifyOrder, so a publish that follows can find it in
                // onTradePriceUpdate.
                tradingGateway.modifyOrder(account, quote.getQuote().getSymbol(), monitor);
                if (debug) {
                    Log.d(LOG_TAG, "Started monitor trading for " + monitor.getSymbol());
                }
            }
        }
    }

    /**
     * Handles an sws price update, runs on the worker thread
     */
    private void onSwsPriceUpdate(QuoteItem quote) {
        // Updates arriving after destroy2 are dropped; monitoredQuotes is null by then, so the
        // lookup below must not run.
        if (destroyed) {
            if (debug) {
                Log.w(LOG_TAG, "Sws price update for " + quote.getQuote().getSymbol() + " after destroy()");
            }
            return;
        }
        QuoteItem item = (QuoteItem) monitoredQuotes.get(quote.getQuote().getSymbol());
        if (item == null) {
            if (debug) {
                Log.v(LOG_TAG, "Sws price update for " + quote.getQuote().getSymbol() + " which is not in the monitored list.");
            }
            return;
        }
        // The provider store is formatted with the monitored copy's decimals, then the difference
        // of the strAsk and strBid values, at pip precision, is stored under key 200.
        ShortKeyStore phpItem = quote.getProvider();
        if (phpItem != null) {
            NumberFormatting.formatValue(phpItem, item.getQuote().getDecimals(), formatSettings, -1.0);
            String strAsk = phpItem.getField((short) 10);
            String strBid = phpItem.getField((short) 11);
            phpItem.put((short) 200, NumberFormatting.formatDifferenceStrings(strAsk, strBid, item.getQuote().getPipDecimals(), formatSettings));
            final String SYMBOL = item.getQuote().getSymbol();
            // Until a trade update has been recorded for the symbol in sentQuotes, the sws item
            // itself is posted as what 1, arg1 2. After that the trade path owns UI delivery: the
            // first such sws update replays the last trade store once through onTradePriceUpdate
            // so sws fields are merged into it, and later ones are not posted while the symbol is
            // in pendingSymbols.
            QuoteItem sent = (QuoteItem) sentQuotes.get(SYMBOL);
            if (verbose) {
                Log.v(LOG_TAG, "Sws price update for " + SYMBOL + ", send to ui=" + (sendToUi && sent == null));
            }
            if (sent == null) {
                if (sendToUi) {
                    uiHandler.obtainMessage(1, 2, -1, quote).sendToTarget();
                }
            } else if (sendToUi && !pendingSymbols.contains(SYMBOL)) {
                // The trades monitor will do the sending to UI in this case.
                pendingSymbols.add(SYMBOL);
                if (sent.getProvider() instanceof QuoteStore) {
                    onTradePriceUpdate(SYMBOL, (QuoteStore) sent.getProvider());
                }
            }
            // Runs for every formatted update, so a trend subscription skipped earlier is retried
            // once trading becomes enabled.
            subscribeQuote(quote);
        }
    }

    private void restartMonitorAll() {
        // Uses the last stored visible range, so monitoring resumes on the same rows after a
        // login.
        monitorRange(visibleRange[0], visibleRange[1]);
    }

    private void resetAllMonitoring() {
        // Stops trade monitors only; sws monitoring continues and its cached values are resent.
        // Expects quotes to be set.
        stopTradeMonitoring(quotes);
        sendUiUpdates(quotes);
    }

    // Keeps the range inside the list while keeping its width when the end is cut off. With 10
    // quotes, 8..12 becomes 8..9; for 12..15 the width is 3, the end is cut to 9, the start 12 is
    // not below it, so the start becomes 9 - 3 = 6, giving 6..9. An empty list gives 0..-1.
    private int[] clampRange(int minVisible, int maxVisible) {
        int step = Math.abs(maxVisible - minVisible);
        minVisible = Math.max(minVisible, 0);
        maxVisible = Math.min(maxVisible, quotes.size() - 1);
        if (minVisible >= maxVisible) {
            minVisible = Math.max(0, maxVisible - step);
        }
        return new int[]{minVisible, maxVisible};
    }

    /**
     * Called by the trade monitors with a trade price update
     *
     * @param symbol the symbol
     * @param quote  the quote store
     */
    private void onTradePriceUpdate(final String symbol, final QuoteStore quote) {
        // Called from publish on trade monitors and from onSwsPriceUpdate on the worker thread;
        // monitoredQuotes is null after destroy2, so the early return also guards the lookups
        // below.
        if (destroyed) {
            if (debug) {
                Log.w(LOG_TAG, "Trade price update for " + symbol + " after destroy()");
            }
            return;
        }
        // Only subscribed symbols are handled. The first update records the item in sentQuotes,
        // which switches onSwsPriceUpdate over to routing through here.
        QuoteItem item = (QuoteItem) subscribedQuotes.get(symbol);
        if (item == null) {
            return;
        } else if (!sentQuotes.containsKey(symbol)) {
            sentQuotes.put(symbol, item);
        }
        TradeMonitorItem tmi = (TradeMonitorItem) tradeMonitors.get(symbol);
        // Fields the trade monitor reports as unavailable are copied from the sws copy's provider;
        // the last four keys are copied unconditionally.
        final Map monitored = monitoredQuotes;
        final QuoteItem syncItem = monitored == null ? null : (QuoteItem) monitored.get(symbol);
        if (syncItem != null) {
            ShortKeyStore phpItem = syncItem.getProvider();
            if (phpItem != null && tmi != null) {
                if (!tmi.isPrevCloseAvailable()) {
                    quote.put((short) 3, phpItem.getString((short) 3));
                }
                if (!tmi.isHighAvailable()) {
                    quote.put((short) 2, phpItem.getString((short) 2));
                }
                if (!tmi.isChangeAvailable()) {
                    // Change is derived from the sws previous close: a first previous quote price
                    // of 1.1050 and a previous close of 1.1000 give change 0.0050 and percent 100
                    // * 0.0050 / 1.1000, about 0.4545. A null or N/A value skips both, while other
                    // non-numeric text makes Double.parseDouble throw NumberFormatException.
                    if (quote.getPreviousQuotes() != null) {
                        String previousCloseStr = phpItem.getString((short) 1);
                        if (!"N/A".equals(previousCloseStr) && previousCloseStr != null) {
                            final Quote previousQuotes = quote.getPreviousQuotes()[0];
                            final double previousClose = Double.parseDouble(previousCloseStr);
                            final double change = previousQuotes.getPrice() - previousClose;
                            FormatSettings currentFormat = AppComponents.getInstance().getWorkspaceController().getSettings();
                            final String changeStr = NumberFormatting.formatNumber((short) 14,
                                    change,
                                    tmi.getDecimals(),
                                    currentFormat);
                            quote.put((short) 14, changeStr);
                            String percentChangeStr = NumberFormatting.formatNumber((short) 15, 100 * change / previousClose, tmi.getDecimals(), currentFormat);
                            quote.put((short) 15, percentChangeStr);
                        }
                    }
                }
                if (!tmi.isLastAvailable()) {
                    quote.put((short) 6, phpItem.getString((short) 6));
                }
                if (!tmi.isLastTradeAvailable()) {
                    quote.put((short) 133, phpItem.getString((short) 133));
                }
                if (!tmi.isTimestampAvailable()) {
                    quote.put((short) 17, phpItem.getString((short) 17));
                }
                quote.put((short) 247, phpItem.getString((short) 247));
                quote.put((short) 39, phpItem.getString((short) 39));
                quote.put((short) 147, phpItem.getString((short) 147));
                quote.put((short) 150, phpItem.getString((short) 150));
            }
        }

        // The trade store becomes the subscribed item's provider, which sendUiUpdate and
        // requestUpdateUi check before posting what 1, arg1 1.
        item.setProvider(quote);
        if (verbose) {
            Log.v(LOG_TAG, "Trade price update for " + symbol + ", send to ui=" + sendToUi);
        }
        if (sendToUi) {
            Message m = uiHandler.obtainMessage(1, 1, -1, item);
            // sendMessage returns false when the UI looper cannot take the message; the loop
            // retries every 10 ms until it is queued or destroy2 runs, blocking the calling thread
            // meanwhile. An interrupt is printed and the loop carries on.
            while (!uiHandler.sendMessage(m) && !destroyed) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Counterpart of startLoginMonitor, called with the same listeners; setCurrentQuotes calls it
    // before replacing account so the old account's registrations are the ones affected.
    private void stopLoginMonitor() {
        if (debug) {
            Log.d(LOG_TAG, "Stop monitor login for " + account);
        }
        tradingGateway.setPositionUpdate(account, this.loginListener);
        tradingGateway.cancelAccountUpdate(account, instrumentListener);
        services.getNftaModule().unregister(tradingUpdateListener);
    }

    /**
     * Stops all the monitors including trade listener and login listener
     */
    public void stopAllMonitoring() {
        // quotes is null until setCurrentQuotes runs, in which case only the listeners are
        // removed.
        if (quotes != null) {
            stopMonitoring(quotes, true);
        }
        networkUtil.removeSymbolListener(symbolListener);
        stopLoginMonitor();
    }

    private void stopMonitoring(List quotes, boolean trade) {
        // With trade false, trade monitors keep running; sws monitoring is stopped in either case.
        if (trade) {
            stopTradeMonitoring(quotes);
        }
        stopSwsMonitoring(quotes);
    }

    /**
     * Stops the sws monitors for the given quotes
     */
    private void stopSwsMonitoring(List quotes) {
        if (debug) {
            Log.d(LOG_TAG, "Stop monitor sws for \n" + quotes);
        }
        // Only items with an sws copy contribute a key; the copies stay in monitoredQuotes for
        // reuse.
        Set symbolKeyMap = new HashSet(quotes.size());
        for (Iterator iterator = quotes.iterator(); iterator.hasNext(); ) {
            QuoteItem quote = (QuoteItem) iterator.next();
            QuoteItem item = (QuoteItem) monitoredQuotes.get(quote.getDisplayCode());
            if (item != null) {
                symbolKeyMap.add(item.getQuote().getKey());
            }
        }
        configFactory.removeKeys(workerHandler, symbolKeyMap);
    }

    private void stopTradeMonitoring(List quotes) {
        TradingSessionRegistry registry = tradingGateway.core();
        if (debug) {
            Log.d(LOG_TAG, "Stop monitor trade for \n" + quotes);
        }
        for (Iterator iterator = quotes.iterator(); iterator.hasNext(); ) {
            QuoteItem quote = (QuoteItem) iterator.next();
            // Each symbol's monitor is taken out of the map, stopped and passed to
            // registry.addDataListener; items without a monitor only have their sentQuotes entry
            // removed.
            TradeMonitorItem monitor = (TradeMonitorItem) tradeMonitors.remove(quote.getQuote().getSymbol());
            sentQuotes.remove(quote.getDisplayCode());
            if (monitor != null) {
                monitor.stop();
                registry.addDataListener(account, monitor);
            }
        }
        //Make sure we don't send any pending message to UI after invoking stop
        uiHandler.removeMessages(1);
    }

    // Posts only sws copies that already carry a provider, as what 1, arg1 2; nothing is sent
    // after destroy2.
    private void sendUiUpdates(List positions) {
        if (destroyed) {
            return;
        }
        for (Iterator iterator = positions.iterator(); iterator.hasNext(); ) {
            QuoteItem item = (QuoteItem) iterator.next();
            QuoteItem syncItem = (QuoteItem) monitoredQuotes.get(item.getQuote().getSymbol());
            if (syncItem != null && syncItem.getProvider() != null) {
                uiHandler.obtainMessage(1, 2, -1, syncItem).sendToTarget();
            }
        }
    }

    public void requestUpdateUi() {
        if (debug) {
            Log.d(LOG_TAG, "requestUpdateUi");
        }
        // Resends cached values for the clamped visible range, preferring the subscribed item's
        // trade data (arg1 1) and falling back to the sws copy (arg1 2); a row is skipped when
        // neither has a provider.
        if (quotes != null && !quotes.isEmpty()) {
            int[] range = clampRange(visibleRange[0], visibleRange[1]);
            List visibleQuotes = quotes.subList(range[0], range[1] + 1);
            for (Iterator iterator = visibleQuotes.iterator(); iterator.hasNext(); ) {
                QuoteItem item = (QuoteItem) iterator.next();
                QuoteItem subscribedItem = (QuoteItem) subscribedQuotes.get(item.getQuote().getSymbol());
                if (subscribedItem != null && subscribedItem.getProvider() != null) {
                    uiHandler.obtainMessage(1, 1, -1, subscribedItem).sendToTarget();
                } else {
                    QuoteItem syncItem = (QuoteItem) monitoredQuotes.get(item.getQuote().getSymbol());
                    if (syncItem != null && syncItem.getProvider() != null) {
                        uiHandler.obtainMessage(1, 2, -1, syncItem).sendToTarget();
                    }
                }
            }
        }
    }

    /**
     * This sends a single update to UI thread
     * @param quoteItems
     */
    public void sendUiUpdate(List quoteItems){
        // Same preference as requestUpdateUi, but over the given list and without range clamping
        // or a destroyed check.
        for (Iterator iterator = quoteItems.iterator(); iterator.hasNext(); ) {
            QuoteItem item = (QuoteItem) iterator.next();
            QuoteItem subscribedItem = (QuoteItem) subscribedQuotes.get(item.getQuote().getSymbol());
            if (subscribedItem != null && subscribedItem.getProvider() != null) {
                uiHandler.obtainMessage(1, 1, -1, subscribedItem).sendToTarget();
            } else {
                QuoteItem syncItem = (QuoteItem) monitoredQuotes.get(item.getQuote().getSymbol());
                if (syncItem != null && syncItem.getProvider() != null) {
                    uiHandler.obtainMessage(1, 2, -1, syncItem).sendToTarget();
                }
            }
        }
    }

    /**
     * If account is null, sets the account to incoming account
     * @param quoteItems
     * @param account
     */
    public synchronized void setCurrentQuotes(List quoteItems, VeldeFenTradingAccount account) {
        if (debug) {
            Log.d(LOG_TAG, "setCurrentQuotes for account " + account + "\n" + quoteItems);
        }
        if (destroyed) {
            new IllegalStateException("Cannot use this object after destroy()");
            return;
        }
        // First call: adopt the account, register its listeners and read its subscription limit.
        if (this.account == null) {
            this.account = account;
            this.tradingEnabled = false;
            startLoginMonitor(account);
            VeldeFenTradingSettings settings = tradingGateway.getSettings(account);
            // A settings implementation without isUnlimitedSymbolSubscriptionsSupported raises
            // AbstractMethodError at run time; that case is treated as unlimited.
            try {
                this.unlimitedSubscriptions = settings.isUnlimitedSymbolSubscriptionsSupported();
            } catch (AbstractMethodError error) {
                Log.w(LOG_TAG, error.getMessage() + " error, assuming subscriptions are unlimited");
                this.unlimitedSubscriptions = true;
            }
        } else if (!this.account.matches(account)) {
            tradingEnabled = false;
            for (Iterator i = monitoredQuotes.values().iterator(); i.hasNext(); ) {
                quoteService.unsubscribe(AnalysisUtils.getAccountNumber((QuoteItem) i.next()));
            }
            stopMonitoring(quotes, true);
            stopLoginMonitor();
            monitoredQuotes.clear();
            this.account = account;
            startLoginMonitor(account);
            VeldeFenTradingSettings settings = tradingGateway.getSettings(account);
            try {
                this.unlimitedSubscriptions = settings.isUnlimitedSymbolSubscriptionsSupported();
            } catch (AbstractMethodError error) {
                Log.w(LOG_TAG, error.getMessage() + " error, assuming subscriptions are unlimited");
                unlimitedSubscriptions = true;
            }
        } else {
            // Same account: only old rows absent from the new list are stopped, so rows that stay
            // keep their running monitors.
            stopMonitoring(filterNewQuotes(quotes, quoteItems), true);
        }
        // Rebuilt from scratch; placeholders are skipped and a repeated symbol keeps the last
        // item. The new list is then stored by reference.
        subscribedQuotes.clear();
        for (Iterator it = quoteItems.iterator(); it.hasNext(); ) {
            QuoteItem toMonitor = (QuoteItem) it.next();
            if (toMonitor.isPlaceholder()) {
                continue;
            }
            subscribedQuotes.put(toMonitor.getQuote().getSymbol(), toMonitor);
        }
        this.quotes = quoteItems;
    }

    // Returns the old items with no counterpart in the new list under containsSameQuote, in their
    // original order.
    private List filterNewQuotes(List old, List newQuotes) {
        List filtered = new ArrayList();
        for (Iterator iterator = old.iterator(); iterator.hasNext(); ) {
            QuoteItem oi = (QuoteItem) iterator.next();
            if (!containsSameQuote(oi, newQuotes)) {
                filtered.add(oi);
            }
        }
        return filtered;
    }

    /**
     * Resets or stops all the trade monitors
     */
    public void setTradingUpdatesEnabled(boolean set) {
        if (debug) {
            Log.d(LOG_TAG, "setTradingUpdatesEnabled " + set);
        }
        // True resets every monitor and false stops it; the monitors stay in the map either way,
        // so a later call can reset them.
        synchronized (tradeMonitors) {
            for (Iterator iterator = tradeMonitors.values().iterator(); iterator.hasNext(); ) {
                TradeMonitorItem monitor = (TradeMonitorItem) iterator.next();
                if (set) {
                    monitor.reset();
                } else {
                    monitor.stop();
                }
            }
        }
    }

    public void setSendToUi(boolean sendUpdateToUi) {
        this.sendToUi = sendUpdateToUi;
    }

    public void notifyMonitoredQuotes() {
        // Posts a null trend for every monitored key. Locking the Hashtable's own monitor keeps
        // other threads from changing it during iteration, since Hashtable methods lock the same
        // object.
        synchronized (monitoredQuotes) {
            for (QuoteItem quote : (Collection<QuoteItem>) monitoredQuotes.values()) {
                uiHandler.obtainMessage(2, -1, -1, Pair.create(quote.getQuote().getKey(), null)).sendToTarget();
            }
        }
    }

    /**
     * Stops all monitoring and quits the worker thread, the object cannot be used afterwards
     */
    public void destroy2() {
        if (debug) {
            Log.d(LOG_TAG, "destroy() " + this + " current account=" + account);
        }
        // After these steps monitorRange and setCurrentQuotes return at once, and the update paths
        // drop their input once destroyed is set.
        stopAllMonitoring();
        stopLoginMonitor();
        //This does not receive the messages queued up before calling quit
        workerThread.quit();
        workerThread = null;
        workerHandler = null;
        monitoredQuotes.clear();
        monitoredQuotes = null;
        destroyed = true;
    }

    private void stopTrading() {
        // Posts what 3 with arg1 0, then a null trend for every monitored key, the counterpart of
        // the replay in startTrading.
        tradingEnabled = false;
        uiHandler.obtainMessage(3, 0, -1, null).sendToTarget();
        notifyMonitoredQuotes();
    }

    public boolean hasTradeMonitors() {
        // True while any trade monitor is registered; entries leave the map only through
        // stopTradeMonitoring.
        return !tradeMonitors.isEmpty();
    }
}
