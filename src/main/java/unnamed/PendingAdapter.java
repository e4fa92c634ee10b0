/*
 * Backs a list view of calendar events. events holds everything in arrival order, including any
 * load-more marker, and sync copies the events the filter accepts into shown, the only list
 * getCount, getItem and getView read. setFilter, setEvents, clear and addEvent with notify refresh
 * the view at once. addLoadMoreItem, removeLoadMoreItem and addEvent without notify change only
 * events, so the rows stay stale until the next sync. sync also records the calendar manager's
 * syncing flag, which needsSync compares against.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldefen.calendar.Event;
import com.veldefen.calendar.Importance;
import com.veldefen.ui.calendar.CalendarActivity;
import com.veldefen.ui.calendar.filter.EventsFilter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The calendar's event rows. The shown rows are the events the filter lets through; a
 * load-more row (an Event flagged isLoadMore) may close the list. A long press on a row adds the
 * event to the device calendar.
 */
public class PendingAdapter extends BaseAdapter {
    public final Context context;
    public final List events = new ArrayList();
    /**
     * sync replaces this list as a whole rather than editing it, so the view never sees a partly
     * built list.
     */
    public List shown = new ArrayList();
    public EventsFilter filter;
    public boolean loadMoreEnabled;
    public boolean needsRefresh;
    public boolean syncedState;
    public final TimeZone zone = TimeZone.getDefault();

    public PendingAdapter(Context context) {
        this.context = context;
    }

    public TimeZone getZone() {
        return zone;
    }

    public void setFilter(EventsFilter filter) {
        this.filter = filter;
        sync();
    }

    public void setEvents(List events) {
        this.events.clear();
        // The caller's list is copied, so later changes to it do not reach the adapter.
        this.events.addAll(events);
        sync();
    }

    public void addEvent(Event event, boolean notify) {
        events.add(event);
        if (notify) {
            sync();
        }
    }

    public void addLoadMoreItem() {
        Event more = new Event();
        more.isLoadMore = true;
        events.add(more);
    }

    public void removeLoadMoreItem() {
        // Walks from the end so that removing an entry does not shift the indices still to be
        // visited; every marker is removed, not just the last.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (((Event) events.get(i)).isLoadMore) {
                events.remove(i);
            }
        }
    }

    /** The last real event, or null. */
    public Event getLastEvent() {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (!((Event) events.get(i)).isLoadMore) {
                return (Event) events.get(i);
            }
        }
        return null;
    }

    public void clear() {
        events.clear();
        sync();
    }

    /** The device calendar changed since the rows were built. */
    public boolean needsSync() {
        // True when the flag has flipped since the last sync, in either direction.
        return CalendarEventManager2.getInstance().isSyncing() != syncedState;
    }

    /** Rebuilds the shown rows from the events and the filter. */
    public void sync() {
        syncedState = CalendarEventManager2.getInstance().isSyncing();
        List rows = new ArrayList();
        for (Object o : events) {
            Event e = (Event) o;
            // A load-more marker always passes, and a null filter lets every event through.
            if (e.isLoadMore || filter == null || filter.accepts(e)) {
                rows.add(e);
            }
        }
        shown = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Event event = (Event) shown.get(position);
        if (event.isLoadMore) {
            // Only load-more rows are bare TextViews, so a recycled one is reused and anything
            // else is replaced by a new one.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setText("...");
            row.setBackgroundColor(0);
            // Drops any long-press handler, so a long press on the marker row does nothing.
            row.setOnLongClickListener(null);
            return row;
        }
        // Event rows are the project's EventRowView (headline, flag, actual/forecast/previous, trend).
        EventRowView holder;
        // Event rows keep their EventRowView in the view tag; a load-more TextView is never given
        // one here, so recycling it builds a new holder.
        if (convertView != null && convertView.getTag() instanceof EventRowView) {
            holder = (EventRowView) convertView.getTag();
        } else {
            holder = new EventRowView(context);
            holder.view.setTag(holder);
        }
        View row = holder.view;
        holder.bindEvent(event);
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        format.setTimeZone(zone);
        // A timestamp of -1 means no time, which leaves the body as two spaces followed by the
        // currency.
        String time = event.getTimestamp() == -1 ? "" : format.format(new Date(event.getTimestamp()));
        holder.bodyView.setText(time + "  " + event.currency);
        // Only these three importance levels get their own colours; any other value, null
        // included, falls back to the theme's colours.
        if (event.importance == Importance.HIGH || event.importance == Importance.MEDIUM || event.importance == Importance.LOW) {
            row.setBackgroundColor(Importance.getImportanceColorId(event.importance));
            holder.headlineView.setTextColor(Importance.getImportanceForeColorId(event.importance));
            holder.bodyView.setTextColor(Importance.getImportanceForeColorId(event.importance));
        } else {
            row.setBackgroundColor(holder.theme.getCountsSize());
            holder.headlineView.setTextColor(holder.theme.getCountsIndex());
            holder.bodyView.setTextColor(holder.theme.getCountsIndex());
        }
        row.setOnLongClickListener(v -> {
            // Outside CalendarActivity the press is not consumed, so the default long-press
            // handling still applies.
            if (context instanceof CalendarActivity) {
                ((CalendarActivity) context).addEventToCalendar(event, PendingAdapter.this);
                return true;
            }
            return false;
        });
        return row;
    }

    public static String value(double v) {
        // NaN shows as a dash: value(Double.NaN) gives "-", while value(1.25) gives "1.25".
        return Double.isNaN(v) ? "-" : String.valueOf(v);
    }
}
