package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A monitored quote of the {@link QuoteCache} and the handlers that watch it, each with the items
 * it asked for; requestId is the price request on the packet channel that its answers carry.
 */
public class QuoteEntry {
    public final QuoteItem quote;
    public final Set<Handler> handlers = new HashSet<Handler>();
    public final Map<Handler, List<QuoteItem>> items = new LinkedHashMap<Handler, List<QuoteItem>>();
    public int requestId;
    public boolean monitored;

    public QuoteEntry(QuoteItem quote, Handler handler) {
        this.quote = quote;
        this.handlers.add(handler);
    }

    public QuoteItem getQuote() {
        return quote;
    }

    /** The key the cache holds the entry under (symbol|market). */
    public String getSymbol() {
        return quote.getQuote().getKey();
    }

    /** The handler follows the item too (once). */
    public synchronized void add(Handler handler, QuoteItem item) {
        handlers.add(handler);
        List<QuoteItem> list = items.get(handler);
        if (list == null) {
            list = new ArrayList<QuoteItem>();
            items.put(handler, list);
        }
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /** Each handler with a copy of its items, to be told of an answer outside the lock. */
    public synchronized Map<Handler, List<QuoteItem>> copyItems() {
        Map<Handler, List<QuoteItem>> copy = new LinkedHashMap<Handler, List<QuoteItem>>();
        for (Map.Entry<Handler, List<QuoteItem>> e : items.entrySet()) {
            copy.put(e.getKey(), new ArrayList<QuoteItem>(e.getValue()));
        }
        return copy;
    }

    /**
     * Detaches the handler; returns the number of handlers still attached.
     */
    public synchronized int stopMonitoring(Handler handler) {
        handlers.remove(handler);
        items.remove(handler);
        return handlers.size();
    }
}
