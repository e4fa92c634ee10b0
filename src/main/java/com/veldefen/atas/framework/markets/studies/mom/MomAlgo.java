package com.veldefen.atas.framework.markets.studies.mom;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Momentum: the change of a series over period bars.
 */
public class MomAlgo extends ParameterOption {

    public MomAlgo(String code) {
        super(code);
    }

    @Override
    public int getRequiredPoints(int period) {
        return period + 1;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return period + 1;
    }

    /** Appends source[index] - source[index + period] to output (append) or replaces its latest value. */
    public final void compute(Series source, int period, OutputSeries output, int index, boolean append) {
        if (index + getRequiredPoints(period) > source.length()) {
            return;
        }
        double value = source.valueAt(index) - source.valueAt(index + period);
        if (append) {
            output.push(value);
        } else {
            output.replaceLast(value);
        }
    }
}
