package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The display periods the hub's licence notice (DisplayTimestampHelper) is shown under, by period
 * id, as the configuration registers them; get answers null for an id never registered.
 */
public final class PeriodRegistry {
    public static final Map<Integer, Long> periods = new ConcurrentHashMap<Integer, Long>();

    public static void register(int id, long periodMillis) {
        periods.put(id, periodMillis);
    }

    public static Long get(int id) {
        return periods.get(id);
    }
}
