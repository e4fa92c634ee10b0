package com.veldefen.atas.framework.markets.studies.ema;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Exponential moving average. The first value is the simple average of the first period points;
 * each later one moves from the previous average toward the source by the smoothing factor.
 */
public class EmaAlgo extends MvgAlgo {

    public EmaAlgo(String code) {
        super(code, new String[] { "SMA" });
    }

    /**
     * Computes the average at index and appends it to output (append) or replaces output's latest
     * value. The previous average is output's latest value when appending, the one before it when
     * replacing; without one the average starts again from the simple average.
     */
    public final void compute(Series source, int period, double smoothFactor, OutputSeries output, int index, boolean append) {
        if (index + getRequiredPoints(period) > source.length()) {
            return;
        }
        double previous = append ? output.value() : output.valueAt(1);
        double value;
        if (Double.isNaN(previous)) {
            value = ParameterOption.SMA.compute(source, period, index);
        } else {
            value = previous + smoothFactor * (source.valueAt(index) - previous);
        }
        if (append) {
            output.push(value);
        } else {
            output.replaceLast(value);
        }
    }

    /** The usual factor 2 / (period + 1). */
    @Override
    public void compute(Series source, int period, OutputSeries output, int endRef, boolean addNew) {
        compute(source, period, 2.0d / (period + 1), output, endRef, addNew);
    }
}
