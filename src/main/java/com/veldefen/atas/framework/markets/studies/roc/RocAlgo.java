/*
 * Computes the percent change of a series between an index and the point period bars further on.
 */
package com.veldefen.atas.framework.markets.studies.roc;

import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Rate of change in percent over period bars.
 */
public class RocAlgo extends ParameterOption {

    public RocAlgo(String code) {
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

    /** 100 * (source[index] - source[index + period]) / source[index + period]. */
    public final double compute(Series source, int period, int index) {
        double past = source.valueAt(index + period);
        // There is no bounds check, so index + period must lie inside source. A zero past value
        // gives an infinite or NaN result. Example: 110 against a past value of 100 gives 10.
        return (source.valueAt(index) - past) / past * 100;
    }
}
