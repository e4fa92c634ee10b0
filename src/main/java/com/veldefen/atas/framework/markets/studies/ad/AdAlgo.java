package com.veldefen.atas.framework.markets.studies.ad;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Accumulation/distribution line: each bar adds its volume weighted by where the close lies in
 * the bar's range, from +1 at the high to -1 at the low.
 */
public class AdAlgo extends ParameterOption {

    public AdAlgo(String code) {
        super(code);
    }

    @Override
    public int getRequiredPoints(int period) {
        return 1;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return 1;
    }

    /**
     * Appends the line's value at index to output (newBar) or replaces output's latest value; the
     * previous value is output's latest when appending, the one before it when replacing.
     */
    public final void compute(Series closes, Series highs, Series lows, Series volumes, OutputSeries output, int index, boolean newBar) {
        double close = closes.valueAt(index);
        double high = highs.valueAt(index);
        double low = lows.valueAt(index);
        double range = high - low;
        double clv = range == 0 ? 0 : ((close - low) - (high - close)) / range;
        double previous = newBar ? output.value() : output.valueAt(1);
        if (Double.isNaN(previous)) {
            previous = 0;
        }
        double value = previous + clv * volumes.valueAt(index);
        if (newBar) {
            output.push(value);
        } else {
            output.replaceLast(value);
        }
    }
}
