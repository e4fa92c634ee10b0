/*
 * Watermark placements for a chart, each tied to a byte code. getEnum maps a code back by scanning
 * all constants and throws IllegalArgumentException for an unknown code such as 4.
 */
package com.veldefen.ui.chart;

public enum ChartWatermarkPosition {
    RIGHT_BOTTOM((byte)1),
    RIGHT_TOP((byte)2),
    LEFT_BOTTOM((byte)3),
    LEFT_TOP((byte)5),
    CENTER((byte)6),
    NONE((byte)7);

    private final byte value;

    ChartWatermarkPosition(byte value) {
        this.value = value;
    }

    public static ChartWatermarkPosition getEnum(byte _value) {
        for (ChartWatermarkPosition chartTheme : values()){
            if (chartTheme.getValue() == _value){
                return chartTheme;
            }
        }
        throw new IllegalArgumentException();
    }

    public byte getValue() {
        return value;
    }
}
