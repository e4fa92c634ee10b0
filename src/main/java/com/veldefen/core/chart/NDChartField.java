package com.veldefen.core.chart;

/**
 * Which price of an instrument a chart series shows. The name is how chart configurations store
 * the field.
 */
public enum NDChartField {
    BID,
    ASK,
    LAST;

    public String getName() {
        return name();
    }
}
