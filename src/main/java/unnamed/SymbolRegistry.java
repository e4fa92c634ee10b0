package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trading providers of the session by the symbol their note gives, as registered when the
 * providers are loaded.
 */
public class SymbolRegistry {
    public final Map<String, String> providersBySymbol = new ConcurrentHashMap<String, String>();

    public void register(String symbol, String providerId) {
        providersBySymbol.put(symbol, providerId);
    }

    /** The id of the provider registered for the symbol, or null. */
    public String getProviderId(String symbol) {
        return providersBySymbol.get(symbol);
    }

    /**
     * How many stored notifications the user has not read yet.
     */
    public int unreadCount;

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The colour the lists mark rows with (its key) and the colours offered; null until set. */
    public String colorKey;
    public String[] colorOptions;

    public SymbolRegistry getSettings() {
        return this;
    }

    public String getColorKey() {
        return colorKey;
    }

    public String[] getColorOptions() {
        return colorOptions;
    }

    /** Whether a chart refreshes live only once its workspace has loaded; off unless set. */
    public boolean requiresWorkspace;

    public boolean requiresWorkspace() {
        return requiresWorkspace;
    }

    public NewsConfig getNewsSettings() {
        return new NewsConfig();
    }
}
