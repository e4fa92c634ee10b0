package com.veldefen.atas.framework.markets.studies;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Base of the moving averages that can smooth any series (SMA, EMA, TMA, WMA, WSMA).
 */
public abstract class MvgAlgo extends ParameterOption {

    public MvgAlgo(String code) {
        super(code);
    }

    public MvgAlgo(String code, String[] parentCodes) {
        super(code, parentCodes);
    }

    /**
     * Computes the average ending at endRef (0 is the newest bar) and appends it to output when
     * addNew is set, else replaces output's latest value. Nothing is written without enough points.
     */
    public abstract void compute(Series source, int period, OutputSeries output, int endRef, boolean addNew);

    /** Clears output and fills it from the oldest computable point to the newest. */
    public void compute(Series source, int period, OutputSeries output) {
        output.clear();
        for (int endRef = source.length() - getRequiredPoints(period); endRef >= 0; endRef--) {
            compute(source, period, output, endRef, true);
        }
    }
}
