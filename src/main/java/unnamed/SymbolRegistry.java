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

    public NewsConfig getNewsSettings() {
        return new NewsConfig();
    }
}
