/*
 * Averages the high, low and close at one index into a typical price, which is either returned or
 * written to an output series as a new value or as a replacement for its latest one.
 */
package com.veldefen.atas.framework.markets.studies.hlc3;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Typical price: (high + low + close) / 3.
 */
public class Hlc3Algo extends ParameterOption {

    public Hlc3Algo(String code) {
        super(code);
    }

    @Override
    public int getRequiredPoints(int period) {
        // Only the bar at index is read.
        return 1;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return 1;
    }

    public final double compute(Series highs, Series lows, Series closes, int index) {
        // For high 12, low 8 and close 10 the result is 30 / 3 = 10.
        return (highs.valueAt(index) + lows.valueAt(index) + closes.valueAt(index)) / 3;
    }

    /** Appends the typical price at index to output (append), or replaces output's latest value. */
    public final void compute(Series highs, Series lows, Series closes, OutputSeries output, int index, boolean append) {
        // An index at or past the end of the shortest of the three series leaves output untouched.
        if (index >= Math.min(Math.min(highs.length(), lows.length()), closes.length())) {
            return;
        }
        double value = compute(highs, lows, closes, index);
        if (append) {
            output.push(value);
        } else {
            output.replaceLast(value);
        }
    }
}
