/*
 * An alert configuration that also carries a point in time and a list position. The constructor
 * forwards every argument to AlertConfig2, with -1 fixed as its third argument. calendar stays
 * null and index stays 0 until their setters run.
 */
package unnamed;

import java.util.Calendar;

public class CalendarItem extends AlertConfig2 {
    public Calendar calendar;
    public int index;

    public CalendarItem(int alertType, TimestampedState state, int ownerId, String[] symbols, String title,
                        String notes, String[] keys, String repeatMode, String channel, String sound,
                        boolean active, String startTime, String endTime, OrderTypeSpec trigger, String message,
                        String errorMessage) {
        super(alertType, state, -1, ownerId, symbols, title, notes, keys, repeatMode, channel, sound, active,
                startTime, endTime, trigger, message, errorMessage);
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public int getIndex() {
        return this.index;
    }

    public void setTimeMillis(long millis) {
        // Each call builds a new Calendar in the default time zone and locale instead of reusing
        // the previous one.
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(millis);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
