package com.veldefen.core.chart;

import unnamed.OrderDetails;
import unnamed.OrderTemplate;

/**
 * Which price of an instrument a chart series shows. The name is how chart configurations store
 * the field.
 */
public enum NDChartField implements OrderTemplate, OrderDetails {
    BID,
    ASK,
    LAST;

    public String getName() {
        return name();
    }

    /** The field as one byte on the wire: its position in this enum. */
    public byte getType() {
        return (byte) ordinal();
    }
}
