package com.veldefen.atas.framework.markets.properties;

/**
 * How a study output is drawn: a line, a sign at each bar, or bars.
 */
public enum DrawType {
    DRAW_LINE,
    DRAW_SIGN,
    DRAW_BAR
}
