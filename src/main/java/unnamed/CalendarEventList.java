/*
 * Shows a paged list of calendar events for one category, fetching 20 at a time through
 * CalendarEventManager2 and the supplied callback into the inherited adapter. The constructor
 * wires the click listener and fires the first request. Tapping an event opens
 * CalendarStoryActivity, while tapping the load-more row requests events older than the last one
 * shown. addEvents merges each page and decides whether a load-more row follows, and the list is
 * disabled while loading.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldefen.calendar.Event;
import com.veldefen.ui.calendar.event.CalendarStoryActivity;

import java.util.ArrayList;
import java.util.List;

public class CalendarEventList extends EventListBase {
    public String category;

    public CalendarEventManager2.EventListener2 callback;
    public CalendarEventList(Context context, String category, CalendarEventManager2.EventListener2 callback) {
        super(context);
        this.category = category;
        this.callback = callback;
        setupListeners();
    }

    public void addEvents(List events) {
        // The page is copied first, so later changes to the caller's list don't reach the adapter.
        List events_clone = new ArrayList(events);
        // An empty adapter takes the whole page at once; otherwise the trailing load-more row is
        // removed before appending so that it can be re-added last.
        if (adapter.getCount() == 0)
            adapter.setEvents(events_clone);
        else {
            adapter.removeLoadMoreItem();
            for (Object ev : events_clone) {
                adapter.addEvent((Event) ev, false);
            }
        }
        // a page shorter than 20 events means there is nothing more to load
        if (events.size() < 20) {
            adapter.removeLoadMoreItem();
            adapter.loadMoreEnabled = false;
        } else {
            // A page of exactly 20 re-adds the load-more row even if the next request returns
            // nothing.
            adapter.loadMoreEnabled = true;
            adapter.addLoadMoreItem();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
    }

    @Override
    public void showLoading() {
        listView.setEnabled(false);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        listView.setEnabled(true);
        super.hideLoading();
    }

    public final void requestEvents() {
        showLoading();
        // The first page asks for upcoming events; later pages ask for events before the last
        // shown timestamp minus 1, so the boundary event is not fetched again.
        if (adapter.getCount() == 0) {
            CalendarEventManager2.getInstance().requestUpcomingEvents(category, 20, callback);
        } else {
            Event ev = adapter.getLastEvent();
            // With no last event no request is sent, so the loading state has to be cleared here
            // because no response will arrive.
            if (ev == null) {
                hideLoading();
            } else {
                CalendarEventManager2.getInstance().requestEventsBetween( category, -1L, ev.getTimestamp() - 1L, 20, callback);
            }
        }
    }

    public final void setupListeners() {
        adapter.loadMoreEnabled = true;
        listView.setOnItemClickListener(
            new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView view21, View view22, int position, long id) {
                    Event event = (Event) view21.getItemAtPosition(position);
                    // The load-more row is itself an Event flagged isLoadMore, so one click
                    // handler tells the two kinds apart.
                    if (!event.isLoadMore) {
                        Intent intent = new Intent(context, CalendarStoryActivity.class);
                        intent.putExtra("com.veldefen.calendar_event", event);
                        context.startActivity(intent);
                    } else {
                        loadMore(CalendarEventList.this);
                    }
                }
            });



        // Runs from the constructor after category and callback are assigned, so creating the list
        // starts the first fetch at once.
        requestEvents();
    }

    public static void loadMore(CalendarEventList runeEventList) {
        runeEventList.requestEvents();
    }
}
