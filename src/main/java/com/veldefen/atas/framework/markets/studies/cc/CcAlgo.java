package com.veldefen.atas.framework.markets.studies.cc;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Ehlers' cyber cycle: a two-pole high-pass filter of the 4-bar smoothed price. Its trigger is
 * the cycle one bar earlier.
 */
public class CcAlgo extends ParameterOption {

    public CcAlgo(String code) {
        super(code);
    }

    @Override
    public int getRequiredPoints(int period) {
        return 3;
    }

    /**
     * Appends the cycle at srcIndex to cycle (append) or replaces its latest value, and the
     * trigger likewise. Until 7 closes reach back from srcIndex, the cycle is the plain second
     * difference of the price divided by 4. period is the caller's look-back; the filter itself
     * only needs its last two values.
     */
    public final void compute(Series closes, double alpha, int period, OutputSeries cycle, OutputSeries trigger, int srcIndex, boolean append) {
        if (srcIndex + getRequiredPoints(period) > closes.length()) {
            return;
        }
        double previous1 = append ? cycle.value() : cycle.valueAt(1);
        double previous2 = append ? cycle.valueAt(1) : cycle.valueAt(2);
        double value;
        if (srcIndex + 7 > closes.length() || Double.isNaN(previous1) || Double.isNaN(previous2)) {
            value = (closes.valueAt(srcIndex) - 2 * closes.valueAt(srcIndex + 1) + closes.valueAt(srcIndex + 2)) / 4;
        } else {
            double a = 1 - 0.5 * alpha;
            value = a * a * (computeSmooth(closes, srcIndex) - 2 * computeSmooth(closes, srcIndex + 1) + computeSmooth(closes, srcIndex + 2))
                    + 2 * (1 - alpha) * previous1 - (1 - alpha) * (1 - alpha) * previous2;
        }
        if (append) {
            cycle.push(value);
            trigger.push(previous1);
        } else {
            cycle.replaceLast(value);
            trigger.replaceLast(previous1);
        }
    }
}
