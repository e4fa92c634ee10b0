package com.veldefen.atas.framework.markets.studies.tma;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Triangular moving average: a simple average of simple averages. Period 5 averages three
 * 3-point averages, period 4 two 3-point averages; either way period points are read.
 */
public class TmaAlgo extends MvgAlgo {

    public TmaAlgo(String code) {
        super(code, new String[] { "SMA" });
    }

    public final double compute(Series source, int period, int endRef) {
        int inner = (period + 2) / 2;
        int outer = (period + 1) / 2;
        double sum = 0;
        for (int j = 0; j < outer; j++) {
            sum += ParameterOption.SMA.compute(source, inner, endRef + j);
        }
        return sum / outer;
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
