package com.veldefen.ui.trading.account.report;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.Calendar;

import unnamed.DateRange;
import unnamed.StringRes;

/**
 * Define a set of period intervals for the reports
 */
enum ReportIntervals {
    /**
     * CUSTOM currently resolves to this month's range under a custom label.
     */
    CUSTOM,
    TODAY,
    YESTERDAY,
    THIS_WEEK,
    LAST_WEEK,
    THIS_MONTH,
    LAST_MONTH,
    LAST_3_MONTHS,
    LAST_6_MONTHS,
    THIS_YEAR,
    LAST_YEAR;

    /**
     * The range runs from midnight today up to the current moment.
     */
    private static DateRange getToday() {
        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTimeInMillis();
        // Set current date to start of day
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.today));
    }

    private static DateRange getYesterday() {
        Calendar cal = Calendar.getInstance();
        // Set current date back one day
        cal.add(Calendar.DAY_OF_YEAR, -1);
        // Set to start of day
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        // Set to end of day
        cal = setEndOfDay(cal);
        long endTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.yesterday));
    }

    private static DateRange getThisWeek() {
        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTimeInMillis();
        // Set current date to first day of this week
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.thisWeek));
    }

    private static DateRange getLastWeek() {
        Calendar cal = Calendar.getInstance();
        // Set current date back one week
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        // Set current date to first day of last week
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        // roll to end of current week
        cal.roll(Calendar.DAY_OF_WEEK, -1);
        cal = setEndOfDay(cal);
        long endTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.lastWeek));
    }

    private static DateRange getThisMonth() {
        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTimeInMillis();
        // Set current date to first day of current month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Set to start of day (midnight 00:00)
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.thisMonth));
    }

    private static DateRange getLastMonth() {
        Calendar cal = Calendar.getInstance();
        // Set current date back one month
        cal.add(Calendar.MONTH, -1);
        // Set current date back to first day of month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        // Roll to last day of month
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        cal = setEndOfDay(cal);
        long endTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.lastMonth));
    }

    private static DateRange getLast3Months() {
        Calendar cal = Calendar.getInstance();
        // Set current date back three months
        cal.add(Calendar.MONTH, -3);
        // Set current date back to first day of month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        // Move forward two months to the first day of that month
        cal.add(Calendar.MONTH, 2);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Roll to last day of month
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        cal = setEndOfDay(cal);
        long endTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.last3Months));
    }

    private static DateRange getLast6Months() {
        Calendar cal = Calendar.getInstance();
        // Set current date back six months
        cal.add(Calendar.MONTH, -6);
        // Set current date back to first day of month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        // Move forward five months to the first day of that month
        cal.add(Calendar.MONTH, 5);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Roll to last day of month
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        cal = setEndOfDay(cal);
        long endTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.last6Months));
    }

    /**
     * The range runs from midnight on the first day of this year up to the current moment.
     */
    private static DateRange getThisYear() {
        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTimeInMillis();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.thisYear));
    }

    private static DateRange getLastYear() {
        Calendar cal = Calendar.getInstance();
        // Set current date back one year
        cal.add(Calendar.YEAR, -1);
        // Set current date back to first day of year
        cal.set(Calendar.DAY_OF_YEAR, 1);
        cal = setStartOfDay(cal);
        long startTime = cal.getTimeInMillis();
        // Roll to last day of year
        cal.roll(Calendar.DAY_OF_YEAR, -1);
        cal = setEndOfDay(cal);
        long endTime = cal.getTimeInMillis();
        return new DateRange(startTime, endTime, AbstractBaseApplication.appResources.getString( StringRes.lastYear));
    }

    /**
     * MILLISECOND is reset as well, so start times fall exactly at 00:00:00.000.
     */
    private static Calendar setStartOfDay(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    /**
     * MILLISECOND is set here too, so end times fall at the last millisecond of the day.
     */
    private static Calendar setEndOfDay(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        date.set(Calendar.MILLISECOND, 999);
        return date;
    }

    /**
     * Each call computes the range from the current time, so results change as time passes. A null
     * period throws on the switch.
     */
    public static DateRange getPeriod(ReportIntervals period) {
        //TODO Add support for custom intervals.
        switch (period) {
            case CUSTOM:
                DateRange rp = getThisMonth();
                // The this-month range is reused with its label replaced.
                rp.label = AbstractBaseApplication.appResources.getString( StringRes.customPeriod);
                return rp;

            case THIS_WEEK:
                return getThisWeek();
            case THIS_MONTH:
                return getThisMonth();
            case THIS_YEAR:
                return getThisYear();
            case TODAY:
                return getToday();
            case YESTERDAY:
                return getYesterday();
            case LAST_WEEK:
                return getLastWeek();
            case LAST_MONTH:
                return getLastMonth();
            case LAST_3_MONTHS:
                return getLast3Months();
            case LAST_6_MONTHS:
                return getLast6Months();
            case LAST_YEAR:
                return getLastYear();
        }

        // Every constant returns inside the switch; this line only satisfies the compiler.
        return getThisMonth();
    }

    @Override
    public String toString() {
        // The text is recomputed from the current time on every call.
        return getPeriod(this).toString();
    }
}
