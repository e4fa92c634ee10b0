package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.ArrayList;
import java.util.List;

/** Keeps the symbol subscriptions the charts' study tasks hold. */
public class MarketDataService {
    public final List subscriptions = new ArrayList();

    public SymbolSubscription subscribe(String symbol, String provider, int count) throws MarketDataException {
        SymbolSubscription subscription = new SymbolSubscription(symbol, provider, count);
        synchronized (subscriptions) {
            subscriptions.add(subscription);
        }
        return subscription;
    }

    public void unsubscribe(SymbolSubscription subscription) {
        synchronized (subscriptions) {
            subscriptions.remove(subscription);
        }
    }
}
