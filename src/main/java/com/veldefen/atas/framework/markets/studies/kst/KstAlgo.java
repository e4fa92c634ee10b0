/*
 * Builds the KST line and its signal line from closes. The rebuild overload clears both outputs
 * and calls the single-point overload for each offset, from the largest down to 0. The
 * single-point overload averages four ROC series, weights them 1 to 4, writes the result to kst,
 * then derives signal from kst with an SMA.
 */
package com.veldefen.atas.framework.markets.studies.kst;

/**
 * KstAlgo The Know Sure Thing (KST) is a momentum oscillator based on the Rate-of-Change (ROC) for four different timeframes.
 */
public class KstAlgo extends unnamed.ParameterOption {

    public final void compute(unnamed.Series closes, int rocPeriod1, int rocPeriod2, int rocPeriod3, int rocPeriod4, int maPeriod1, int maPeriod2, int maPeriod3, int maPeriod4, int signalPeriod, unnamed
            .OutputSeries kst, unnamed.OutputSeries signal, int valueOffset, boolean forwardOrder) {
        /** period check */
        if (closes.length() < valueOffset + getRequiredPoints(rocPeriod1, maPeriod1, rocPeriod2, maPeriod2, rocPeriod3, maPeriod3, rocPeriod4, maPeriod4, signalPeriod)) {
            return;
        }
        double kstValue = 0d;
        double roc1Sum = 0d;
        // Each loop averages one ROC over maPeriod consecutive offsets starting at valueOffset.
        for (int i = 0; i < maPeriod1; i++) {
            roc1Sum += unnamed.ParameterOption.ROC.compute(closes, rocPeriod1, valueOffset + i);
        }
        double roc2Sum = 0d;
        for (int i = 0; i < maPeriod2; i++) {
            roc2Sum += unnamed.ParameterOption.ROC.compute(closes, rocPeriod2, valueOffset + i);
        }
        double roc3Sum = 0d;
        for (int i = 0; i < maPeriod3; i++) {
            roc3Sum += unnamed.ParameterOption.ROC.compute(closes, rocPeriod3, valueOffset + i);
        }
        double roc4Sum = 0d;
        for (int i = 0; i < maPeriod4; i++) {
            roc4Sum += unnamed.ParameterOption.ROC.compute(closes, rocPeriod4, valueOffset + i);
        }
        // Example: averages of 1, 2, 3 and 4 give 1*1 + 2*2 + 3*3 + 4*4 = 30.
        kstValue = (roc1Sum / maPeriod1) * 1 + (roc2Sum / maPeriod2) * 2 + (roc3Sum / maPeriod3) * 3 + (roc4Sum / maPeriod4) * 4;
        // A NaN result writes neither kst nor signal, so kst can hold fewer values than offsets
        // visited.
        if (Double.isNaN(kstValue)) {
            return;
        }
        if (forwardOrder) {
            kst.push(kstValue);
        } else {
            kst.replaceLast(kstValue);
        }
        // Uses the same forwardOrder, so the signal update at offset 0 of kst follows kst's append
        // or replace.
        unnamed.ParameterOption.SMA.compute(kst, signalPeriod, signal, 0, forwardOrder);
    }

    public final void compute(unnamed.Series closes, int rocPeriod1, int rocPeriod2, int rocPeriod3, int rocPeriod4, int maPeriod1, int maPeriod2, int maPeriod3, int maPeriod4, int signalPeriod, unnamed
            .OutputSeries kst, unnamed.OutputSeries signal) {
        kst.clear();
        signal.clear();
        // With 100 closes and the defaults this is 100 - 45 = 55, so offsets 55 down to 0 are
        // visited.
        int valueOffset = closes.length() - getRequiredPoints(rocPeriod1, maPeriod1, rocPeriod2, maPeriod2, rocPeriod3, maPeriod3, rocPeriod4, maPeriod4, signalPeriod);
        /** period check */
        if (valueOffset < 0) {
            return;
        }
        for (; valueOffset >= 0; valueOffset--) {
            compute(closes, rocPeriod1, rocPeriod2, rocPeriod3, rocPeriod4, maPeriod1, maPeriod2, maPeriod3, maPeriod4, signalPeriod, kst, signal, valueOffset, true);
        }
    }

    /** constructor */
    public KstAlgo(String code) {
        super(code, new String[]{"ROC", "SMA"});
    }

    public final int getRequiredPoints(int rocPeriod1, int maPeriod1, int rocPeriod2, int maPeriod2, int rocPeriod3, int maPeriod3, int rocPeriod4, int maPeriod4, int signalPeriod) {
        // longest ROC period plus its averaging window
        return Math.max(Math.max(rocPeriod1 + maPeriod1, rocPeriod2 + maPeriod2), Math.max(rocPeriod3 + maPeriod3, rocPeriod4 + maPeriod4));
    }

    public int getSourceMinimumPoints(int rocPeriod1, int maPeriod1, int rocPeriod2, int maPeriod2, int rocPeriod3, int maPeriod3, int rocPeriod4, int maPeriod4, int signalPeriod) {
        // Adds signalPeriod - 1 so the first signal average has a full window: the defaults give
        // 45 + 9 - 1 = 53.
        return getRequiredPoints(rocPeriod1, maPeriod1, rocPeriod2, maPeriod2, rocPeriod3, maPeriod3, rocPeriod4, maPeriod4, signalPeriod) + signalPeriod - 1;
    }
}
