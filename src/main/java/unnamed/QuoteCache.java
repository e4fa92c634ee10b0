package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quotes the session monitors, by instrument key: one QuoteEntry each, holding the handlers
 * that watch it (ConfigFactory's monitor). setValues keeps what a previous run stored (the
 * time-scale frequencies of RecentDataLoadTask) apart from the entries.
 */
public class QuoteCache {
    public final Map<String, QuoteEntry> entries = new ConcurrentHashMap<String, QuoteEntry>();
    public final Map values = new ConcurrentHashMap();

    public QuoteEntry get(String key) {
        return entries.get(key);
    }

    public void put(String key, QuoteEntry entry) {
        entries.put(key, entry);
    }

    public QuoteEntry remove(String key) {
        return entries.remove(key);
    }

    public void setValues(Map values) {
        this.values.clear();
        this.values.putAll(values);
    }

    /** The monitored quote of the item, or null when it is not monitored. */
    public QuoteItem findQuote(WorkspaceItem item) {
        QuoteEntry entry = entries.get(item.getKey());
        return entry == null ? null : entry.getQuote();
    }
}
