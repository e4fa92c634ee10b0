/*
 * Maps chart styles to single-byte codes and back; the codes are not contiguous, leaving 4 and 8
 * unassigned.
 */
package com.veldefen.ui.chart;

public enum NDChartType {
    LINE_CHART((byte) 1),
    OHLC((byte) 2),
    CANDLE_STICK((byte) 3),
    LINE_DOT((byte) 5),
    HLC((byte) 6),
    LINE_AREA_CHART((byte) 7),
    HEIKIN_ASHI((byte) 9);

    private final byte value;

    private NDChartType(final byte value) {
        this.value = value;
    }

    /**
     * Linear scan of values(); an unmapped code such as 4 throws IllegalArgumentException instead
     * of returning null.
     */
    public static NDChartType getEnum(byte value) {
        for (NDChartType t : values()) {
            if (t.getValue() == value)
                return t;
        }
        throw new IllegalArgumentException();
    }

    public byte getValue() {
        return (byte) value;
    }
}
