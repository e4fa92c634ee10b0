/*
 * Keeps a shared list of SymbolSubscription objects. subscribe creates and appends one, find looks
 * one up by symbol, and unsubscribe removes one. Every access locks the list itself, so the three
 * calls may run from different threads.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.ArrayList;
import java.util.List;

/** Keeps the symbol subscriptions the charts' study tasks hold. */
public class MarketDataService {
    public final List subscriptions = new ArrayList();

    /**
     * Each call appends a new entry, even for a symbol already held, and find then returns the
     * earliest of them.
     */
    public SymbolSubscription subscribe(String symbol, String provider, int count) throws MarketDataException {
        SymbolSubscription subscription = new SymbolSubscription(symbol, provider, count);
        synchronized (subscriptions) {
            subscriptions.add(subscription);
        }
        return subscription;
    }

    /** The first subscription kept for the symbol, or null. */
    public SymbolSubscription find(String symbol) {
        synchronized (subscriptions) {
            for (Object o : subscriptions) {
                SymbolSubscription subscription = (SymbolSubscription) o;
                if (subscription.symbol.equals(symbol)) {
                    return subscription;
                }
            }
        }
        return null;
    }

    public void unsubscribe(SymbolSubscription subscription) {
        synchronized (subscriptions) {
            // Removes one matching entry: the first one the list holds as equal.
            subscriptions.remove(subscription);
        }
    }
}
