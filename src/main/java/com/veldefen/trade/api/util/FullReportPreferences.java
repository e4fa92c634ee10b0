package com.veldefen.trade.api.util;

/**
 * A report format the trading API offers.
 */
public class FullReportPreferences {

    public enum Format {
        HTML,
        ONLINE_BACK_OFFICE
    }

    private final Format format;
    private final boolean dateFilteringSupported;

    public FullReportPreferences(Format format) {
        this(format, false);
    }

    public FullReportPreferences(Format format, boolean dateFilteringSupported) {
        this.format = format;
        this.dateFilteringSupported = dateFilteringSupported;
    }

    /** Whether the API takes a begin and end time for reports in this format. */
    public boolean isDateFilteringSupported() {
        return dateFilteringSupported;
    }

    public Format getFormat() {
        return format;
    }
}
