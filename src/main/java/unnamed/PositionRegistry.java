/*
 * Stores PositionWrapper objects under ids taken from a counter, with every method synchronized on
 * the registry.
 */
package unnamed;

import com.veldefen.trade.commons.position.PositionWrapper;

import java.util.HashMap;
import java.util.Map;

public class PositionRegistry {
    public final Map wrappers = new HashMap();
    public int nextId = 0;

    public final synchronized int allocateId() {
        // Ids start at 0 and rise by one and are not reused: after adding 0 and 1 and removing 0,
        // the next add gets 2.
        final int out = nextId++;
        return out;
    }

    public synchronized PositionWrapper get(Integer positionId) {
        return (PositionWrapper) wrappers.get(positionId);
    }

    public synchronized PositionWrapper take(Integer positionId) {
        PositionWrapper out = (PositionWrapper) wrappers.get(positionId);
        wrappers.remove(positionId);
        return out;
    }

    public synchronized int add(PositionWrapper wrapper) {
        final int key = allocateId();
        wrappers.put(key, wrapper);
        return key;
    }

    public synchronized void remove(Integer key) {
        wrappers.remove(key);
    }
}
