package com.veldefen.atas.framework.markets.studies.sd;

import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Standard deviation of a series over period points, times a number of deviations.
 */
public class SdAlgo extends ParameterOption {

    public SdAlgo(String code) {
        super(code);
    }

    /** deviation times the standard deviation of source at index .. index + period - 1. */
    public final double compute(Series source, int period, double deviation, int index) {
        return deviation * ParameterOption.computeSTDDEV(source, period, index);
    }
}
