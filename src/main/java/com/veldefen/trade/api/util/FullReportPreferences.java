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

    public FullReportPreferences(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return format;
    }
}
