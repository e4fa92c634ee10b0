/*
 * Named date ranges used for filtering history. Each constant supplies its own start and end,
 * built from a Calendar in the default time zone and locale, and contains tests a date against
 * both. The ranges for the previous week and month first step the calendar back one unit with add,
 * then set the day fields. The week constants depend on the locale's first day of week. The
 * toString values serve as display labels.
 */
package com.veldefen.ui.wallet.history;

import java.util.Calendar;
import java.util.Date;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Each option works out its bounds from the current clock on every call. The week, month and year
 * starts are moved to the start of their day and last week's and last month's ends to the end of
 * theirs; the other bounds keep the present time of day.
 */
public enum DateFilterOption {
    ThisWeek {
        @Override
        public Date getStartDate() {
            Calendar calendar = Calendar.getInstance();
            // The week start follows the locale, so the range begins on Sunday in some locales and
            // on Monday in others.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

        @Override
        public Date getEndDate() {
            Calendar calendar = Calendar.getInstance();
            // Gives the day before the first day of week, wrapping with mod 7. A first day of
            // SUNDAY (1) gives 7 % 7 = 0, which is mapped to SATURDAY (7). A first day of MONDAY
            // (2) gives 8 % 7 = 1, which is SUNDAY.
            int lastDayOfWeek = (calendar.getFirstDayOfWeek() + 6) % 7;
            if (lastDayOfWeek == 0) {
                lastDayOfWeek = 7;
            }

            calendar.set(Calendar.DAY_OF_WEEK, lastDayOfWeek);
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "This Week";
        }
    },

    LastWeek {
        @Override
        public Date getStartDate() {
            Calendar calendar = Calendar.getInstance();
            // The week is moved back before the day and time fields are set, so the first-day set
            // lands in the previous week, not the current one.
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

        @Override
        public Date getEndDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            int lastDayOfWeek = (calendar.getFirstDayOfWeek() + 6) % 7;
            if (lastDayOfWeek == 0) {
                lastDayOfWeek = 7;
            }

            calendar.set(Calendar.DAY_OF_WEEK, lastDayOfWeek);
            // Pushing the time to the last millisecond lets records from any time on the final day
            // pass contains.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "Last Week";
        }
    },

    ThisMonth {
        @Override
        public Date getStartDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

        @Override
        public Date getEndDate() {
            Calendar calendar = Calendar.getInstance();
            // getActualMaximum gives the current month's length, for example 30 in April or 29 in
            // a leap-year February.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "This Month";
        }
    },

    LastMonth {
        @Override
        public Date getStartDate() {
            Calendar calendar = Calendar.getInstance();
            // Going back a month first also clamps the day. On March 31, add lands on the last day
            // of February, and setting day 1 then gives February 1.
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

        @Override
        public Date getEndDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            // Measured after the month shift, so this is the previous month's length. Run in
            // February, for example, it gives January 31.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "Last Month";
        }
    },

    ThisYear {
        @Override
        public Date getStartDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

        @Override
        public Date getEndDate() {
            Calendar calendar = Calendar.getInstance();
            // This is 365, or 366 in a leap year, so the end falls on December 31 of the current
            // year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "This Year";
        }
    },

    AllTime {
        @Override
        public Date getStartDate() {
            Calendar calendar = Calendar.getInstance();
            // The year is set to the smallest value getActualMinimum reports for this calendar,
            // then moved to that year's first day.
            calendar.set(Calendar.YEAR, calendar.getActualMinimum(Calendar.YEAR));
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            return calendar.getTime();
        }

        @Override
        public Date getEndDate() {
            Calendar calendar = Calendar.getInstance();
            // The end is one year past the current moment, so dates up to a year in the future
            // still pass contains.
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "All Time";
        }
    };

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public abstract Date getStartDate();

    public abstract Date getEndDate();

    /**
     * Inclusive at both ends: a date equal to the start or the end is neither before nor after it,
     * so it passes. Each call fetches both bounds again, and a null date throws
     * NullPointerException.
     */
    public final boolean contains(Date date) {
        boolean isBeforeStart = date.before(getStartDate());
        boolean isAfterEnd = date.after(getEndDate());
        return !isBeforeStart && !isAfterEnd;
    }
}
