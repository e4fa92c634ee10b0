/*
 * Holds an instrument's calendar and period settings, which configure fills once from parallel
 * arrays of numeric tags and string values. Each of the four calendar settings owns a bit in
 * configurationBits: its setter sets the bit for a valid value and clears it otherwise, then
 * recomputes calendarConfigured as all four bits set. Until all four are set, the open-hour and
 * open-day getters return fixed defaults (hour 0, week day 2, month day 1) instead of the stored
 * fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class InstrumentMetaData {
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Starts at GMT; setHistoryTimeZone also falls back to GMT for an ID it cannot match.
     */
    public TimeZone historyTimeZone = GMT_ZONE;
    public int monthOpenDay;
    public int weekOpenDay;
    public int dayOpenHour;
    public boolean barsLinkEnabled;
    public boolean calendarConfigured = false;
    // Bit 1: time zone, 2: day open hour, 4: week open day, 8: month open day
    public int configurationBits = 0;
    public byte periodType = 0;
    public short periodValue = 0;
    /**
     * getPeriodValue returns this while periodValue is 0; configure sets it to 6 when a tag-6
     * value parses as a number, whatever that number is.
     */
    public short defaultPeriodValue = 10;

    /**
     * compareAndSet on this flag lets only the first configure call apply its tags, even across
     * threads.
     */
    public AtomicBoolean parsed = new AtomicBoolean(false);

    public Calendar calendar;
    public Calendar historyCalendar;

    public InstrumentMetaData() {
        // The field initialisers have already run, so both calendars start in GMT; only
        // getHistoryCalendar re-zones its calendar later, so calendar keeps GMT.
        calendar = Calendar.getInstance(this.historyTimeZone);
        historyCalendar = Calendar.getInstance(this.historyTimeZone);
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final int getDayOpenHour() {
        return this.calendarConfigured ? this.dayOpenHour : 0;
    }

    public final byte getPeriodType() {
        return this.periodType;
    }

    public final Calendar getHistoryCalendar() {
        // Re-applies the current zone on each call, so a later setHistoryTimeZone takes effect;
        // every caller gets the same Calendar instance.
        this.historyCalendar.setTimeZone(this.historyTimeZone);
        return this.historyCalendar;
    }

    public final int getMonthOpenDay() {
        return this.calendarConfigured ? this.monthOpenDay : 1;
    }

    public short getPeriodValue() {
        if (periodValue == 0) {
            return defaultPeriodValue;
        }
        return periodValue;
    }

    public final int getWeekOpenDay() {
        return this.calendarConfigured ? this.weekOpenDay : 2;
    }

    public final boolean isBarsLinkEnabled() {
        return this.barsLinkEnabled;
    }

    public final boolean isCalendarConfigured() {
        return this.calendarConfigured;
    }

    public final void setBarsLinkEnabled(boolean barsLinkEnabled) {
        this.barsLinkEnabled = barsLinkEnabled;
    }

    public final void setDayOpenHour(int dayOpenHour) {
        // Valid hours are 0 to 23, and ANDing with 13 clears bit 2 and keeps the rest. With all
        // bits set, an hour of 24 leaves 13 and calendarConfigured false, and getDayOpenHour
        // returns 0 while the field holds 24.
        this.dayOpenHour = dayOpenHour;
        if (this.dayOpenHour >= 0 && this.dayOpenHour < 24) {
            this.configurationBits |= 2;
        } else {
            this.configurationBits &= 13;
        }

        this.calendarConfigured = (this.configurationBits & 15) == 15;
    }

    public final void setPeriodType(byte periodType) {
        // Types 1, 2 and 3 fix periodValue at 6, 10 and 11; any other type resets both to 0, so
        // getPeriodValue falls back to defaultPeriodValue.
        if (periodType == 1) {
            this.periodType = 1;
            this.periodValue = 6;
        } else if (periodType == 2) {
            this.periodType = 2;
            this.periodValue = 10;
        } else if (periodType == 3) {
            this.periodType = 3;
            this.periodValue = 11;
        } else {
            this.periodType = 0;
            this.periodValue = 0;
        }
    }

    public final void setHistoryTimeZone(String historyTimeZone) {
        // TimeZone.getTimeZone returns GMT for an ID it does not know, so comparing IDs detects
        // the fallback: an unknown name gets GMT, whose ID differs from the name, and bit 1 is
        // cleared.
        TimeZone newHistoryTimeZone = TimeZone.getTimeZone(historyTimeZone);
        if (newHistoryTimeZone.getID().equalsIgnoreCase(historyTimeZone)) {
            this.historyTimeZone = newHistoryTimeZone;
            this.configurationBits |= 1;
        } else {
            this.historyTimeZone = GMT_ZONE;
            this.configurationBits &= 14;
        }

        this.calendarConfigured = (this.configurationBits & 15) == 15;
    }

    public final void setMonthOpenDay(int monthOpenDay) {
        this.monthOpenDay = monthOpenDay;
        // Any positive day counts as valid; 7 clears bit 8 only, as 11 clears bit 4 in
        // setWeekOpenDay.
        if (this.monthOpenDay > 0) {
            this.configurationBits |= 8;
        } else {
            this.configurationBits &= 7;
        }

        this.calendarConfigured = (this.configurationBits & 15) == 15;
    }

    public final void setWeekOpenDay(int weekOpenDay) {
        this.weekOpenDay = weekOpenDay;
        if (this.weekOpenDay > 0) {
            this.configurationBits |= 4;
        } else {
            this.configurationBits &= 11;
        }

        this.calendarConfigured = (this.configurationBits & 15) == 15;
    }

    // Applies the meta tags only once; later calls are ignored
    public final void configure(short[] metaTags, String[] metaValues) {
        if (parsed.compareAndSet(false, true)) {
            String historyTimeZoneStr = "GMT";
            boolean barsLinkEnabled = false;
            // The -1 starting values make the setters clear their bits when a tag is absent, so
            // missing any of tags 141 to 143 leaves the calendar unconfigured. A missing zone tag
            // still counts as set, since GMT is a matched ID.
            int dayOpenHour = -1;
            int weekOpenDay = -1;
            int monthOpenDay = -1;
            byte periodType = 0;
            double periodValue = Double.NaN;
            // metaValues is read at each index of metaTags, so it must be at least as long, or the
            // loop throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < metaTags.length; i++) {
                final short tag = metaTags[i];
                final String value = metaValues[i];
                if (tag == 140) {
                    // parseBoolean never throws and gives true only for "true" in any letter case,
                    // so this tag needs no try.
                    barsLinkEnabled = Boolean.parseBoolean(value);
                } else {
                    try {
                        if (tag == 141) {
                            dayOpenHour = Integer.parseInt(value);
                        } else if (tag == 142) {
                            weekOpenDay = Integer.parseInt(value);
                        } else if (tag == 143) {
                            monthOpenDay = Integer.parseInt(value);
                        } else if (tag == 144) {
                            historyTimeZoneStr = value;
                        } else if (tag == 149) {
                            periodType = Byte.parseByte(value);
                        } else if (tag == 6) {
                            periodValue = Double.parseDouble(value);
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }

            // Every setter runs even for absent tags, so all four bits are recomputed from this
            // call's values.
            setBarsLinkEnabled(barsLinkEnabled);
            setDayOpenHour(dayOpenHour);
            setWeekOpenDay(weekOpenDay);
            setMonthOpenDay(monthOpenDay);
            setHistoryTimeZone(historyTimeZoneStr);
            setPeriodType(periodType);
            if (!Double.isNaN(periodValue)) {
                defaultPeriodValue = 6;
            }
        }
    }

    @Override
    public String toString() {
        // Prints getter results, so an unconfigured calendar shows the defaults rather than the
        // stored fields.
        StringBuilder builder = new StringBuilder();
        builder.append("InstrumentMetaData");
        builder.append(" [");
        builder.append("historyTimeZone=");
        builder.append(historyTimeZone.getID());
        builder.append(", ");
        builder.append("monthOpenDay=");
        builder.append(getMonthOpenDay());
        builder.append(", ");
        builder.append("weekOpenDay=");
        builder.append(getWeekOpenDay());
        builder.append(", ");
        builder.append("dayOpenHour=");
        builder.append(getDayOpenHour());
        builder.append(", ");
        builder.append("barsLinkEnabled=");
        builder.append(isBarsLinkEnabled());
        builder.append(", ");
        builder.append("callendarConfigured=");
        builder.append(isCalendarConfigured());
        builder.append(", ");
        builder.append("callendarConfiguration=");
        builder.append(configurationBits);
        builder.append("]");
        return builder.toString();
    }
}
