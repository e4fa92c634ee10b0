/*
 * Mutable holder for one account-report request, filled through setters before it is passed on.
 * Locale, time zone and format stay null until set, and both timestamps stay 0.
 */
package com.veldefen.trade.api.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Request for an account report of a period, in a format, language and time zone.
 */
public class FullReportRequest {

    private Locale locale;

    private TimeZone timeZone;

    private FullReportPreferences.Format reportFormat;

    /**
     * Begin and end of the report period; the setters store any value as given, and nothing here
     * compares the two.
     */
    private long beginTimestamp;

    private long endTimestamp;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public FullReportPreferences.Format getReportFormat() {
        return reportFormat;
    }

    public void setReportFormat(FullReportPreferences.Format reportFormat) {
        this.reportFormat = reportFormat;
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public void setBeginTimestamp(long beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }
}
