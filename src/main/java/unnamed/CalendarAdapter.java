/*
 * Builds the calendar's event list view in code. A FrameLayout stacks a full-size ListView backed
 * by a PendingAdapter under a centered ProgressBar that starts hidden. setWeek chooses between the
 * spinner and the rows by the week's dirty flag, and setItems fills the adapter and hides the
 * spinner; the other methods toggle the spinner or clear the rows. Clicking a row that is not a
 * load-more item starts CalendarStoryActivity with that Event as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.veldefen.calendar.Event;
import com.veldefen.ui.calendar.event.CalendarStoryActivity;

import java.util.List;

/**
 * The calendar's event list with its loading indicator: view is what the screen adds, data the
 * rows, week the week shown. A click on an event opens its story.
 */
public class CalendarAdapter {
    public final Context context;
    public final FrameLayout view;
    public final ListView listView;
    public final ProgressBar progress;
    public final PendingAdapter data;
    public EventList week;

    public CalendarAdapter(Context context) {
        this.context = context;
        this.view = new FrameLayout(context);
        this.listView = new ListView(context);
        this.progress = new ProgressBar(context);
        this.data = new PendingAdapter(context);
        listView.setAdapter(data);
        view.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list so the frame draws it on top of the rows, centered.
        view.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        progress.setVisibility(View.GONE);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            Event event = (Event) parent.getItemAtPosition(position);
            // Load-more rows are Events too, but they open nothing; every other row is put whole
            // into the intent extra.
            if (!event.isLoadMore) {
                Intent intent = new Intent(context, CalendarStoryActivity.class);
                intent.putExtra("com.veldefen.calendar_event", event);
                context.startActivity(intent);
            }
        });
    }

    /** Shows the week's events, or the loading indicator while the week is still loading. */
    public void setWeek(EventList week) {
        this.week = week;
        // A dirty week leaves the rows already in the adapter as they are and only shows the
        // spinner.
        if (week.dirty) {
            showLoading();
        } else {
            hideLoading();
            setItems(week.events);
        }
    }

    public void clearItems() {
        data.clear();
    }

    public void setItems(List events) {
        data.setEvents(events);
        hideLoading();
    }

    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    public void setIndeterminate(boolean indeterminate) {
        progress.setIndeterminate(indeterminate);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }
}
