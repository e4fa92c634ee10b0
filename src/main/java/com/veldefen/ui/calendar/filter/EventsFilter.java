package com.veldefen.ui.calendar.filter;

import com.veldefen.calendar.Event;
import com.veldefen.calendar.Importance;
import com.veldefen.ui.views.CheckableItem;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Which importance levels and currencies the calendar shows. It travels in intents and is stored
 * serialized in preferences, so the fields keep their names.
 */
public class EventsFilter implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean high = true;
    public boolean medium = true;
    public boolean low = true;
    /** Currency rows by currency code, in the order they were added. */
    public LinkedHashMap<String, CheckableItem> ccy = new LinkedHashMap<>();

    /**
     * An event passes when its importance level is on and its currency is on. Events of another
     * importance (undefined, none) and currencies the filter does not list pass.
     */
    public boolean accepts(Event event) {
        if ((event.importance == Importance.HIGH && !high) || (event.importance == Importance.MEDIUM && !medium)
                || (event.importance == Importance.LOW && !low)) {
            return false;
        }
        CheckableItem item = ccy.get(event.currency);
        return item == null || item.isChecked;
    }
}
