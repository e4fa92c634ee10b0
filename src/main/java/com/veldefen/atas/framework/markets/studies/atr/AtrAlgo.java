package com.veldefen.atas.framework.markets.studies.atr;

import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Average true range: the mean true range of period bars.
 */
public class AtrAlgo extends ParameterOption {

    public AtrAlgo(String code) {
        super(code, new String[] { "TR" });
    }

    @Override
    public int getRequiredPoints(int period) {
        return period + 1;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return period + 1;
    }

    /** Mean true range of the bars at index .. index + period - 1. */
    public final double compute(Series closes, Series highs, Series lows, int period, int index) {
        double sum = 0;
        for (int i = index; i < index + period; i++) {
            sum += ParameterOption.TR.compute(closes, highs, lows, i);
        }
        return sum / period;
    }
}
