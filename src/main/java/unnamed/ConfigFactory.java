package unnamed;

import android.os.Handler;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's quote records: one QuoteItem for each workspace item, found again by the item's
 * feed type (the id screens pass to each other as "itemId").
 */
public class ConfigFactory {

    public final BaseAppController controller;
    public final Map<Integer, QuoteItem> items = new ConcurrentHashMap<Integer, QuoteItem>();

    public ConfigFactory(BaseAppController controller) {
        this.controller = controller;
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

    /** The quote keys each handler follows. */
    public final Map<Handler, Set<String>> followed = new ConcurrentHashMap<Handler, Set<String>>();

    /**
     * Sends each item, filled from the session's record, to the handler once (what 1, arg1 2).
     * Items with no data yet are not sent. The record is the one of the item's key: a monitor's
     * copy of a row draws a feed type of its own.
     */
    public void requestSnapshot(Handler handler, ItemWrapper requester, List items) {
        for (Object o : items) {
            QuoteItem item = (QuoteItem) o;
            QuoteItem record = getMarketFeed().getQuote(item.getQuote().getKey());
            if (record != null && record != item && record.getProvider() != null) {
                item.copyFrom(record);
            }
            if (item.getProvider() != null) {
                handler.obtainMessage(1, 2, -1, item).sendToTarget();
            }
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

    public void loadQuoteList(List items, Handler handler, ItemWrapper requester) {
        requestSnapshot(handler, requester, items);
    }

    /** Sends the items now and keeps their keys followed for the handler. */
    public void addItems(List items, Handler handler, ItemWrapper requester) {
        Set<String> keys = followedBy(handler);
        for (Object o : items) {
            keys.add(((QuoteItem) o).getQuote().getKey());
        }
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
        Set<String> keys = followed.get(handler);
        if (keys == null) return;
        for (Object o : items) {
            keys.remove(((QuoteItem) o).getQuote().getKey());
        }
    }

    public void removeKeys(Handler handler, Collection keys) {
        Set<String> held = followed.get(handler);
        if (held != null) held.removeAll(keys);
    }

    /** The handler follows exactly these keys from now on. */
    public void updateSubscriptions(Handler handler, Set keys) {
        Set<String> held = followedBy(handler);
        held.retainAll(keys);
        held.addAll(keys);
    }

    public final Set<String> followedBy(Handler handler) {
        Set<String> keys = followed.get(handler);
        if (keys == null) {
            keys = java.util.Collections.synchronizedSet(new HashSet<String>());
            followed.put(handler, keys);
        }
        return keys;
    }
}
