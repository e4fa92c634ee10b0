package com.veldefen.atas.framework.markets.studies.tr;

import unnamed.ParameterOption;
import unnamed.Series;

/**
 * True range of a bar: its high-low range widened to the previous close.
 */
public class TrAlgo extends ParameterOption {

    public TrAlgo(String code) {
        super(code);
    }

    @Override
    public int getRequiredPoints(int period) {
        return 2;
    }

    /** True range at index; without a previous close it is the high-low range. */
    public final double compute(Series closes, Series highs, Series lows, int index) {
        double high = highs.valueAt(index);
        double low = lows.valueAt(index);
        double previousClose = closes.valueAt(index + 1);
        if (Double.isNaN(previousClose)) {
            return high - low;
        }
        return Math.max(high, previousClose) - Math.min(low, previousClose);
    }
}
