package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Subscriptions keyed by the connection's request key. Not synchronized: its owner locks.
 */
public class RequestRegistry {
    public final Map<Integer, Object> entries = new HashMap<>();

    public void put(int requestKey, Object subscription) {
        entries.put(requestKey, subscription);
    }

    public Object get(int requestKey) {
        return entries.get(requestKey);
    }

    public Object removeById(int requestKey) {
        return entries.remove(requestKey);
    }

    /** Removes every key under which this subscription is kept. */
    public void remove(Object subscription) {
        Iterator<Object> it = entries.values().iterator();
        while (it.hasNext()) {
            if (it.next() == subscription) {
                it.remove();
            }
        }
    }

    /** A copy, so callers may unsubscribe while iterating. */
    public Collection<Object> values() {
        return new ArrayList<>(entries.values());
    }
}
