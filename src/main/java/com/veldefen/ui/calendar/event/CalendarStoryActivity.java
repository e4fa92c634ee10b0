/*
 * Shows one calendar event passed as a serialized intent extra. The title holds the headline, the
 * country and currency, and the bid, ask and previous values. The list below holds the event
 * history that CalendarEventManager2 returns for the event's story id. The layout and the adapter
 * are set before the event is checked, so a missing event leaves an empty screen and no request is
 * made.
 */
package com.veldefen.ui.calendar.event;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.calendar.Event;
import com.veldefen.ui.BaseActivity;

import java.util.Collections;
import java.util.List;

import unnamed.CalendarEventManager2;
import unnamed.EventList;
import unnamed.EventsParser;
import unnamed.PendingAdapter;

/**
 * One calendar event: its headline and figures, and below them the earlier releases of the same
 * story, newest first, as the calendar feed answers a history request.
 */
public class CalendarStoryActivity extends BaseActivity {

    public Event event;
    public PendingAdapter history;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing or holds no Event; the check after setContentView covers
        // that case.
        event = (Event) getIntent().getSerializableExtra("com.veldefen.calendar_event");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        root.addView(title);
        ListView list = new ListView(this);
        history = new PendingAdapter(this);
        list.setAdapter(history);
        root.addView(list);
        setContentView(root);
        if (event == null) {
            return;
        }
        // Three lines: headline, then country and currency, then bid, ask and previous, each
        // formatted by PendingAdapter.value.
        title.setText(event.headline + "\n" + event.country + " " + event.currency + "\n"
                + PendingAdapter.value(event.getBid()) + " / " + PendingAdapter.value(event.getAsk()) + " / "
                + PendingAdapter.value(event.getPrevious()));
        // Failure, finish and cancel callbacks leave the list as it is; only loaded events change
        // it.
        CalendarEventManager2.getInstance().requestHistory(event.storyId, new CalendarEventManager2.EventListener2() {
            @Override
            public void onFailure(EventsParser failure) {
            }

            @Override
            public void onEventsLoaded(List events) {
                // The returned list is sorted in place, newest first, before the adapter receives
                // it.
                Collections.sort(events, Event.byTimestampDescending());
                history.setEvents(events);
            }

            @Override
            public void onRequestFinished(EventList eventList) {
            }

            @Override
            public void onRequestCancelled(EventList eventList) {
            }
        });
    }
}
