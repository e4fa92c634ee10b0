package com.veldefen.atas.framework.markets.studies.rsi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Relative strength index with Wilder's smoothing of the average gain and loss.
 */
public class RsiAlgo extends ParameterOption {

    public RsiAlgo(String code) {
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

    /**
     * Computes the RSI at startIndex into rsi, keeping the average gain and loss in their series.
     * The first averages are plain means of the period changes before startIndex; later ones
     * smooth the previous average (the latest value when appending, the one before it when
     * replacing) with the change at startIndex.
     */
    public final void compute(Series closes, int period, OutputSeries averageGain, OutputSeries averageLoss, OutputSeries rsi, int startIndex,
            boolean append) {
        if (startIndex + getRequiredPoints(period) > closes.length()) {
            return;
        }
        double previousGain = append ? averageGain.value() : averageGain.valueAt(1);
        double previousLoss = append ? averageLoss.value() : averageLoss.valueAt(1);
        double gain;
        double loss;
        if (Double.isNaN(previousGain) || Double.isNaN(previousLoss)) {
            gain = 0;
            loss = 0;
            for (int i = startIndex; i < startIndex + period; i++) {
                double change = closes.valueAt(i) - closes.valueAt(i + 1);
                if (change > 0) {
                    gain += change;
                } else {
                    loss -= change;
                }
            }
            gain /= period;
            loss /= period;
        } else {
            double change = closes.valueAt(startIndex) - closes.valueAt(startIndex + 1);
            gain = (previousGain * (period - 1) + Math.max(change, 0)) / period;
            loss = (previousLoss * (period - 1) + Math.max(-change, 0)) / period;
        }
        double value = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
        if (append) {
            averageGain.push(gain);
            averageLoss.push(loss);
            rsi.push(value);
        } else {
            averageGain.replaceLast(gain);
            averageLoss.replaceLast(loss);
            rsi.replaceLast(value);
        }
    }
}
