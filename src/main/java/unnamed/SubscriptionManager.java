package unnamed;

import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.trade.api.price.PriceBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Price subscriptions of a trading bridge. A symbol is subscribed at the trading API with its
 * first listener and unsubscribed when its last listener goes; listeners added without a symbol
 * hear every symbol. Each price book received is kept by the rate converter and handed to the
 * symbol's listeners and the global ones; a listener added to a symbol that has a price book gets
 * it at once.
 */
public class SubscriptionManager {
    public final VeldeFenTradingAPI broker;
    public final RateConverter rateConverter;
    public final Map<String, List<PriceBookListener>> listenersBySymbol = new HashMap<String, List<PriceBookListener>>();
    public final List<PriceBookListener> globalListeners = new ArrayList<PriceBookListener>();
    public final Set<String> subscribed = new HashSet<String>();

    public SubscriptionManager(VeldeFenTradingAPI broker, RateConverter rateConverter) {
        this.broker = broker;
        this.rateConverter = rateConverter;
    }

    /**
     * Returns false only when the trading API refused to subscribe the symbol. Market depth is
     * delivered with the price book when the API sends it.
     */
    public boolean addListener(String symbol, boolean marketDepth, PriceBookListener listener) {
        if (symbol == null) {
            synchronized (this) {
                if (!globalListeners.contains(listener)) {
                    globalListeners.add(listener);
                }
            }
            return true;
        }
        boolean ok = true;
        synchronized (this) {
            List<PriceBookListener> listeners = listenersBySymbol.get(symbol);
            if (listeners == null) {
                listeners = new ArrayList<PriceBookListener>();
                listenersBySymbol.put(symbol, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (!subscribed.contains(symbol)) {
                ok = subscribe(symbol, true);
            }
        }
        PriceBook priceBook = rateConverter.getPriceBook(symbol);
        if (ok && priceBook != null) {
            listener.onPriceBook(priceBook);
        }
        return ok;
    }

    /**
     * Without a symbol the listener is removed everywhere it was added.
     */
    public void removeListener(String symbol, PriceBookListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (symbol == null) {
                globalListeners.remove(listener);
                for (String s : new ArrayList<String>(listenersBySymbol.keySet())) {
                    removeListener(s, listener);
                }
                return;
            }
            List<PriceBookListener> listeners = listenersBySymbol.get(symbol);
            if (listeners != null && listeners.remove(listener) && listeners.isEmpty()) {
                listenersBySymbol.remove(symbol);
                unsubscribe(symbol);
            }
        }
    }

    public synchronized boolean subscribe(String symbol, boolean subscribeOnly) {
        boolean ok = broker.subscribeInstrument(symbol, subscribeOnly);
        if (ok) {
            subscribed.add(symbol);
        }
        return ok;
    }

    public synchronized void unsubscribe(String symbol) {
        if (subscribed.remove(symbol)) {
            broker.unsubscribeInstrument(symbol);
        }
    }

    public synchronized boolean isSubscribed(String symbol) {
        return subscribed.contains(symbol);
    }

    /**
     * Drops the symbol's listeners and its subscription.
     */
    public synchronized void removeSymbol(String symbol) {
        listenersBySymbol.remove(symbol);
        unsubscribe(symbol);
    }

    public void updatePriceBook(String symbol, PriceBook priceBook) {
        rateConverter.updatePriceBook(symbol, priceBook);
        List<PriceBookListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<PriceBookListener>(globalListeners);
            List<PriceBookListener> symbolListeners = listenersBySymbol.get(symbol);
            if (symbolListeners != null) {
                listeners.addAll(symbolListeners);
            }
        }
        for (PriceBookListener listener : listeners) {
            listener.onPriceBook(priceBook);
        }
    }

    /**
     * Unsubscribes every symbol at the trading API and forgets their listeners.
     */
    public synchronized void clearSubscriptions() {
        for (Iterator<String> i = subscribed.iterator(); i.hasNext();) {
            broker.unsubscribeInstrument(i.next());
        }
        subscribed.clear();
        listenersBySymbol.clear();
    }

    /**
     * Stops delivering prices to the listeners of all symbols.
     */
    public synchronized void shutdownPriceFeeds() {
        globalListeners.clear();
        clearSubscriptions();
    }
}
