package com.veldefen.atas.framework.markets.studies.sma;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

/**
 * Simple moving average: the mean of the period values from an index back in time.
 */
public class SmaAlgo extends MvgAlgo {

    public SmaAlgo(String code) {
        super(code);
    }

    /** Mean of source at index .. index + period - 1; NaN if any of them is missing. */
    public final double compute(Series source, int period, int index) {
        double sum = 0;
        for (int i = index; i < index + period; i++) {
            sum += source.valueAt(i);
        }
        return sum / period;
    }

    @Override
    public void compute(Series source, int period, OutputSeries output, int endRef, boolean addNew) {
        if (endRef + getRequiredPoints(period) > source.length()) {
            return;
        }
        double value = compute(source, period, endRef);
        if (addNew) {
            output.push(value);
        } else {
            output.replaceLast(value);
        }
    }
}
