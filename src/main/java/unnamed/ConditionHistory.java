package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions last saved from the template editor and their timescale, kept for the session.
 */
public final class ConditionHistory {
    public static List lastConditions = new ArrayList();
    public static long lastTimescale = -1;

    public static synchronized void record(List conditions, long timescale) {
        lastConditions = new ArrayList(conditions);
        lastTimescale = timescale;
    }

    public static synchronized List getLastConditions() {
        return lastConditions;
    }

    public static synchronized long getLastTimescale() {
        return lastTimescale;
    }
}
