package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calendar's loaded event lists and its open requests by request id. currentRequestId is the
 * live subscription, -1 when there is none.
 */
public class CalendarCache {
    public final String name;
    public final List eventLists = new ArrayList();
    public final Map requests = new ConcurrentHashMap();
    public int currentRequestId = -1;

    public CalendarCache(String name) {
        this.name = name;
    }

    /**
     * The first list whose time range holds the time, or null. A list whose range is not known
     * yet (-1) holds nothing.
     */
    public EventList findByTime(long time) {
        for (Object o : eventLists) {
            EventList list = (EventList) o;
            if (list.startTime != -1 && list.endTime != -1 && list.startTime <= time && time <= list.endTime) {
                return list;
            }
        }
        return null;
    }
}
