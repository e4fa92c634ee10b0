/*
 * Immutable description of one trailing-stop type, its fluctuation limits and its default point
 * distance, all set by the constructor and read through getters.
 */
package com.veldefen.trade.api.util;

import com.veldefen.trade.commons.order.TrailingType;

/**
 * A trailing-stop type the trading API offers, with its allowed and default fluctuation points
 * (minimum and maximum both 0: no limits).
 */
public class TrailingStopTypePreferences {

    private final TrailingType trailingStopType;

    private final int minFluctuatePts;

    private final int maxFluctuatePts;

    /**
     * Point distance proposed for this type; stored as given, without being compared to the
     * minimum or maximum.
     */
    private final int defaultFluctuatePoints;

    /**
     * All three point values are plain ints passed by position, so swapping two arguments still
     * compiles.
     */
    public TrailingStopTypePreferences(TrailingType trailingStopType, int minFluctuatePts, int maxFluctuatePts, int defaultFluctuatePoints) {
        this.trailingStopType = trailingStopType;
        this.minFluctuatePts = minFluctuatePts;
        this.maxFluctuatePts = maxFluctuatePts;
        this.defaultFluctuatePoints = defaultFluctuatePoints;
    }

    public TrailingType getTrailingStopType() {
        return trailingStopType;
    }

    public int getMinFluctuatePts() {
        return minFluctuatePts;
    }

    public int getMaxFluctuatePts() {
        return maxFluctuatePts;
    }

    public int getDefaultFluctuatePoints() {
        return defaultFluctuatePoints;
    }
}
