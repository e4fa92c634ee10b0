/*
 * Static helpers that format a time as day.month.year followed by optional zero-padded hour,
 * minute and second parts, and that choose which parts to show for a remaining span in
 * milliseconds.
 */
package unnamed;

import java.util.Calendar;

public abstract class TimeFormat {
    public TimeFormat() {
    }

    /**
     * Each part is included only when its flag is set and is padded to two digits; the hour part
     * starts with "/ " and the others with ":". So 9, 5 and 7 with all flags give "/ 09:05:07",
     * and with hours off give ":05:07".
     */
    public static String formatTime(int hours, int minutes, int seconds, boolean showHours, boolean showMinutes, boolean showSeconds) {
        String hoursString = showHours ? "/ " + String.format("%02d", new Object[]{Integer.valueOf(hours)}) : "";
        String minutesString = showMinutes ? ":" + String.format("%02d", new Object[]{Integer.valueOf(minutes)}) : "";
        String secondsString = showSeconds ? ":" + String.format("%02d", new Object[]{Integer.valueOf(seconds)}) : "";
        return hoursString + minutesString + secondsString;
    }

    /**
     * Uses the default time zone from Calendar.getInstance; fields 1, 2 and 5 are YEAR, MONTH and
     * DAY_OF_MONTH, and 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. MONTH counts from 0,
     * hence the +1; day and month are not padded, so day 3 with MONTH 2 gives "3.3." followed by
     * the year.
     */
    public static String formatDateTime(long time, boolean showHours, boolean showMinutes, boolean showSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        return day + "." + (month + 1) + "." + year + formatTime(calendar.get(11), calendar.get(12), calendar.get(13), showHours, showMinutes, showSeconds);
    }

    /**
     * Negative spans and spans of at least 86,400,000 ms give all three flags false; under 60,000
     * ms gives all true; otherwise the first two are true and the third false, so 90,000 ms gives
     * true, true, false.
     */
    public static boolean[] getTimeDisplayFlags(long timeRemaining) {
        boolean[] flags = new boolean[3];
        flags[0] = false;
        flags[1] = false;
        flags[2] = false;
        if (timeRemaining < 0L) {
            flags[0] = false;
        } else {
            flags[0] = true;
            if (timeRemaining < 60000L) {
                flags[1] = true;
                flags[2] = true;
            } else if (timeRemaining < 3600000L) {
                flags[1] = true;
                flags[2] = false;
            } else if (timeRemaining < 86400000L) {
                flags[1] = true;
                flags[2] = false;
            } else {
                flags[1] = false;
                flags[2] = false;
                flags[0] = false;
            }
        }
        return flags;
    }

    /**
     * True from one hour inclusive up to one day exclusive, so 7,200,000 ms gives true.
     */
    public static boolean isHours(long timeRemaining) {
        return timeRemaining >= 3600000L && timeRemaining < 86400000L;
    }
}
