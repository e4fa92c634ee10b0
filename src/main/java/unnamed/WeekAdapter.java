package unnamed;

import android.content.Context;

import com.veldefen.calendar.Event;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The calendar's week view: the events of one week, scrolled to today when today is in it.
 */
public class WeekAdapter extends CalendarAdapter {

    public WeekAdapter(Context context) {
        super(context);
    }

    public void setCurrentWeek(EventList week) {
        setWeek(week);
    }

    /** Scrolls to the first event of today (in the given zone) or later. */
    public void setTodayWeek(long now, TimeZone zone) {
        Calendar day = Calendar.getInstance(zone);
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        for (int i = 0; i < data.getCount(); i++) {
            Event event = (Event) data.getItem(i);
            if (!event.isLoadMore && event.getTimestamp() >= start) {
                listView.setSelection(i);
                return;
            }
        }
    }
}
