package unnamed;

import android.content.Context;

/**
 * A calendar list that pages: adapter is its rows, which may end in a load-more row.
 */
public class EventListBase extends CalendarAdapter {
    public final PendingAdapter adapter;

    public EventListBase(Context context) {
        super(context);
        this.adapter = data;
    }
}
