package com.veldefen.atas.framework.markets.studies.ko;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Klinger oscillator: the volume of each bar, signed by whether its typical price rose, smoothed
 * by a fast and a slow exponential average; the oscillator is their difference and the signal
 * its exponential average.
 */
public class KoAlgo extends ParameterOption {

    public KoAlgo(String code) {
        super(code, new String[] { "HLC3", "EMA" });
    }

    public final int getRequiredPoints(int fastPeriod, int slowPeriod, int signalPeriod) {
        return 2;
    }

    public final int getSourceMinimumPoints(int fastPeriod, int slowPeriod, int signalPeriod) {
        return Math.max(fastPeriod, slowPeriod) + signalPeriod;
    }

    /**
     * Computes the bar at index and appends to every series (append) or replaces their latest
     * values.
     */
    public final void compute(Series highs, Series lows, Series closes, Series volumes, int fastPeriod, int slowPeriod, int signalPeriod,
            OutputSeries tempForce, OutputSeries tempFast, OutputSeries tempSlow, OutputSeries main, OutputSeries signal, int index, boolean append) {
        if (index + getRequiredPoints(fastPeriod, slowPeriod, signalPeriod) > Math.min(Math.min(highs.length(), lows.length()),
                Math.min(closes.length(), volumes.length()))) {
            return;
        }
        double typical = ParameterOption.HLC3.compute(highs, lows, closes, index);
        double previousTypical = ParameterOption.HLC3.compute(highs, lows, closes, index + 1);
        double force = typical >= previousTypical ? volumes.valueAt(index) : -volumes.valueAt(index);
        if (append) {
            tempForce.push(force);
        } else {
            tempForce.replaceLast(force);
        }
        ParameterOption.EMA.compute(tempForce, fastPeriod, 2.0d / (fastPeriod + 1), tempFast, 0, append);
        ParameterOption.EMA.compute(tempForce, slowPeriod, 2.0d / (slowPeriod + 1), tempSlow, 0, append);
        if (tempFast.empty() || tempSlow.empty()) {
            return;
        }
        double value = tempFast.value() - tempSlow.value();
        if (append) {
            main.push(value);
        } else {
            main.replaceLast(value);
        }
        ParameterOption.EMA.compute(main, signalPeriod, 2.0d / (signalPeriod + 1), signal, 0, append);
    }

    /** Clears every series and recomputes them from the oldest bar to the newest. */
    public final void compute(Series highs, Series lows, Series closes, Series volumes, int fastPeriod, int slowPeriod, int signalPeriod,
            OutputSeries tempForce, OutputSeries tempFast, OutputSeries tempSlow, OutputSeries main, OutputSeries signal) {
        tempForce.clear();
        tempFast.clear();
        tempSlow.clear();
        main.clear();
        signal.clear();
        int index = Math.min(Math.min(highs.length(), lows.length()), Math.min(closes.length(), volumes.length()))
                - getRequiredPoints(fastPeriod, slowPeriod, signalPeriod);
        for (; index >= 0; index--) {
            compute(highs, lows, closes, volumes, fastPeriod, slowPeriod, signalPeriod, tempForce, tempFast, tempSlow, main, signal, index, true);
        }
    }
}
