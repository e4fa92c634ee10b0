/*
 * A mutable bag of calendar events with time-range bounds, a selection index and a volatile dirty
 * flag that other threads can read. addEvents feeds each element through addOrReplace, so the list
 * holds no two equal events.
 */
package unnamed;

import com.veldefen.calendar.Event;

import java.util.ArrayList;
import java.util.List;

public class EventList {
    public List events = null;
    /**
     * Minus one marks a bound that has not been set yet.
     */
    public long startTime = -1, endTime = -1, minTime = -1, maxTime = -1;
    public volatile boolean dirty = false;
    public int selectedIndex = -1;

    public EventList() {
        events = new ArrayList();
    }

    /**
     * Matching uses Event.equals: an equal event already present is overwritten at its old index,
     * keeping its position, while a new one goes to the end.
     */
    public void addOrReplace(Event event) {
        if (!events.contains(event)) {
            events.add(event);
        } else {
            int i = events.indexOf(event);
            events.set(i, event);
        }
    }

    public void addEvents(List es) {
        for (Object e : es) {
            addOrReplace((Event) e);
        }
    }
}
