/*
 * Computes Wilder's smoothing by handing the source series to the EMA computation with a fixed
 * smoothing factor.
 */
package com.veldefen.atas.framework.markets.studies.wsma;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Wilder's smoothed moving average: an exponential average with factor 1 / period.
 */
public class WsmaAlgo extends MvgAlgo {

    public WsmaAlgo(String code) {
        super(code, new String[] { "EMA" });
    }

    @Override
    public void compute(Series source, int period, OutputSeries output, int endRef, boolean addNew) {
        // The factor is 1 / period, so period 14 gives about 0.0714.
        ParameterOption.EMA.compute(source, period, 1.0d / period, output, endRef, addNew);
    }
}
