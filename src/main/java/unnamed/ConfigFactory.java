package unnamed;

import android.os.Handler;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The session's quote records: one QuoteItem for each workspace item, found again by the item's
 * feed type (the id screens pass to each other as "itemId"); and the classic quote monitor: a
 * QuoteEntry per key (symbol|market) in the session's QuoteCache, holding its handlers' items. A
 * new key is marked monitored and asked for on the packet channel (PriceRequest, type 1, flag 1:
 * keep sending); each answer (a ShortNameRegistry under the request's id, through the channel's
 * PushEventHandler) becomes the items' provider (LocalizedStrings) and goes to each handler as
 * what 1. QuoteMonitorStopTask detaches a handler; a key no handler follows any more is stopped at
 * the server (KeyedPacket, type 3, under the request's id). loadQuoteList asks once (flag 0).
 */
public class ConfigFactory implements QuoteListener {

    public final BaseAppController controller;
    public final Map<Integer, QuoteItem> items = new ConcurrentHashMap<Integer, QuoteItem>();

    public ConfigFactory(BaseAppController controller) {
        this.controller = controller;
        channel().nodeVisitor = answers;
    }

    /**
     * The record of the given item, made and kept on first use.
     */
    public QuoteItem getQuoteItem(WorkspaceItem quote) {
        QuoteItem item = items.get(quote.getFeedType());
        if (item == null) {
            item = new QuoteItem(quote);
            items.put(quote.getFeedType(), item);
        }
        return item;
    }

    /** The records as a feed of quotes by their key ("symbol|market"). */
    public MarketFeed getMarketFeed() {
        return new MarketFeed() {
            @Override
            public QuoteItem getQuote(String key) {
                for (QuoteItem item : items.values()) {
                    if (key.equals(item.getQuote().getKey())) {
                        return item;
                    }
                }
                return null;
            }
        };
    }

    /**
     * The record kept under the feed type, or null.
     */
    public QuoteItem getQuoteItem(int feedType) {
        return items.get(feedType);
    }

    /** The monitor's requests (monitored and one-time) by their id, as the answers carry it. */
    public final Map<Integer, QuoteEntry> requests = new ConcurrentHashMap<Integer, QuoteEntry>();
    public static final AtomicInteger nextRequestId = new AtomicInteger();

    /** Hands the channel's quotes to onShortNameRegistry. */
    public final PushEventHandler answers = new PushEventHandler(new PushEventDelegate() {
        public boolean interceptIndexedByte(int index, byte value) { return false; }
        public boolean handleIndexedByte(int index, byte value) { return false; }
        public void onScope(Scope scope) { }
        public boolean handleArrayEvent(InstrumentArrayEvent event) { return false; }
        public void onForwardedNode(ForwardedNode node) { }
        public void onShortNameRegistry(ShortNameRegistry registry) {
            onQuote(registry);
        }
        public void onForwardedEvent(ForwardedEvent event) { }
        public boolean handleDataPoint(DataPoint point) { return false; }
        public void onMessage(Message2 message) { }
        public void onArrayMessageCode(int code) { }
        public boolean handleRawSeries(RawSeries series) { return false; }
        public void onMapObjectResponse(MapObjectResponse response) { }
        public boolean handleNotificationEvent(NotificationEvent event) { return false; }
        public void onForwardedMessage(ForwardedMessage message) { }
    });

    /** The session's cache (made after this object by BaseAppController). */
    public QuoteCache getQuoteCache() {
        return BaseAppController.quoteCacheOf(controller);
    }

    public ScheduledWork channel() {
        return CalendarProvider.getInstance();
    }

    /**
     * Monitors each item for the handler: sends what the session already holds for it at once
     * (its record, priced by another source, or the monitor's last answer), and asks the server
     * for each key not monitored yet.
     */
    public void requestSnapshot(Handler handler, ItemWrapper requester, List items) {
        boolean asked = false;
        for (Object o : items) {
            QuoteItem item = (QuoteItem) o;
            String key = item.getQuote().getKey();
            QuoteEntry entry;
            boolean added = false;
            synchronized (getQuoteCache()) {
                entry = getQuoteCache().get(key);
                if (entry == null) {
                    entry = new QuoteEntry(item, handler);
                    entry.requestId = nextRequestId.incrementAndGet();
                    requests.put(entry.requestId, entry);
                    getQuoteCache().put(key, entry);
                    added = true;
                }
                entry.add(handler, item);
            }
            if (added) {
                setMonitored(key, true);
                asked = true;
            }
            QuoteItem record = getMarketFeed().getQuote(key);
            if (entry.getQuote() != item && entry.getQuote().getProvider() != null) {
                item.setProvider(entry.getQuote().getProvider());
            } else if (record != null && record != item && record.getProvider() != null) {
                item.copyFrom(record);
            }
            if (item.getProvider() != null) {
                handler.obtainMessage(1, 2, -1, item).sendToTarget();
            }
        }
        if (asked) {
            channel().flush();
        }
    }

    /** Fills the items from the session's records; with a handler, as requestSnapshot sends them. */
    public void requestQuotes(List items, Handler handler, ItemWrapper requester) {
        if (handler != null) {
            requestSnapshot(handler, requester, items);
            return;
        }
        for (Object o : items) {
            QuoteItem item = (QuoteItem) o;
            QuoteItem record = getQuoteItem(item.getQuote().getFeedType());
            if (record != null && record != item && record.getProvider() != null) {
                item.copyFrom(record);
            }
        }
    }

    /** Asks once for the items with no price (none held for their key); the answer goes to the handler. */
    public void loadQuoteList(List items, Handler handler, ItemWrapper requester) {
        boolean asked = false;
        for (Object o : items) {
            QuoteItem item = (QuoteItem) o;
            QuoteEntry monitored = getQuoteCache().get(item.getQuote().getKey());
            if (monitored != null && monitored.getQuote().getProvider() != null) {
                item.setProvider(monitored.getQuote().getProvider());
                handler.obtainMessage(1, 2, -1, item).sendToTarget();
                continue;
            }
            QuoteEntry entry = new QuoteEntry(item, handler);
            entry.add(handler, item);
            entry.requestId = nextRequestId.incrementAndGet();
            requests.put(entry.requestId, entry);
            WorkspaceItem quote = item.getQuote();
            channel().send(new PriceRequest(false, quote.getSymbol(), quote.getMarketCode(), entry.requestId) {
            });
            asked = true;
        }
        if (asked) {
            channel().flush();
        }
    }

    public void addItems(List items, Handler handler, ItemWrapper requester) {
        requestSnapshot(handler, requester, items);
    }

    public void addHistoricalItems(List items, Handler handler, ItemWrapper requester) {
        addItems(items, handler, requester);
    }

    public void requestItems(Handler handler, ItemWrapper requester, List items) {
        addItems(items, handler, requester);
    }

    public void requestHistoricalItems(Handler handler, ItemWrapper requester, List items) {
        addItems(items, handler, requester);
    }

    public void removeItems(Handler handler, List items) {
        Set<String> keys = new HashSet<String>();
        for (Object o : items) {
            keys.add(((QuoteItem) o).getQuote().getKey());
        }
        updateSubscriptions(handler, keys);
    }

    public void removeKeys(Handler handler, Collection keys) {
        updateSubscriptions(handler, new HashSet(keys));
    }

    /** The handler stops following these keys (QuoteMonitorStopTask, on the session's executor). */
    public void updateSubscriptions(Handler handler, Set keys) {
        controller.getExecutor().execute(new QuoteMonitorStopTask(handler, keys, getQuoteCache(), this));
    }

    @Override
    public void onQuoteStatusChanged(QuoteKey quoteKey, boolean online) {
    }

    /** Asks for the key's quotes (monitored), or stops them at the server. */
    @Override
    public void setMonitored(String symbol, boolean monitored) {
        QuoteEntry entry = getQuoteCache().get(symbol);
        if (entry == null) {
            return;
        }
        entry.monitored = monitored;
        WorkspaceItem quote = entry.getQuote().getQuote();
        if (monitored) {
            channel().send(new PriceRequest(true, quote.getSymbol(), quote.getMarketCode(), entry.requestId) {
            });
        } else {
            requests.remove(entry.requestId);
            channel().send(new KeyedPacket(quote.getSymbol(), quote.getMarketCode(), 0, entry.requestId));
        }
    }

    /** The stops go out now. */
    @Override
    public void onStopped() {
        channel().flush();
    }

    /** An answer: the items of its request get it as their provider, and their handlers are told. */
    public void onQuote(ShortNameRegistry registry) {
        QuoteEntry entry = requests.get(registry.getCapacity());
        if (entry == null) {
            return;
        }
        if (!entry.monitored) {
            requests.remove(registry.getCapacity());
        }
        LocalizedStrings store = new LocalizedStrings(new HashMap<Short, String>(), AbstractBaseApplication.instance.getShortMapper());
        store.load(registry, false, entry.getQuote().getQuote().getDecimals(), AppComponents.getInstance().getWorkspaceController().getSettings());
        entry.getQuote().setProvider(store);
        for (Map.Entry<Handler, List<QuoteItem>> e : entry.copyItems().entrySet()) {
            for (QuoteItem item : e.getValue()) {
                item.setProvider(store);
                e.getKey().obtainMessage(1, 2, -1, item).sendToTarget();
            }
        }
    }
}
