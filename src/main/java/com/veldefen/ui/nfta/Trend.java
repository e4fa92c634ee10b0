package com.veldefen.ui.nfta;

/**
 * The trend an analysis gives an instrument, shown as an icon in quote rows and on the trade board.
 */
public enum Trend {
    STRONG_BULLISH,
    BULLISH,
    NEUTRAL,
    BEARISH,
    STRONG_BEARISH
}
