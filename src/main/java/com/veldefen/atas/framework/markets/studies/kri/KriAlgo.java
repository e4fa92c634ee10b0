/*
 * Computes KRI as the percentage gap between a close and the simple moving average of the closes,
 * either for one point or for a whole series.
 */
package com.veldefen.atas.framework.markets.studies.kri;

public class KriAlgo extends unnamed.ParameterOption {

    /**
     * Example: a close of 110 with an SMA of 100 gives (110 - 100) * 100 / 100 = 10. The SMA is
     * computed twice with the same arguments.
     */
    private final double compute(unnamed.Series closes, int period, int offset) {
        // (Close - SMA Close ) / SMA Close *100.
        return ((closes.valueAt(offset)
                - unnamed.ParameterOption.SMA.compute(closes, period, offset)) * 100d) / unnamed.ParameterOption.SMA.compute(closes, period, offset);
    }

    public final void compute(unnamed.Series closes, int period, unnamed.OutputSeries main, int valueOffset, boolean forwardOrder) {
        /** period check */
        if (getSourceMinimumPoints(period) + valueOffset > closes.length()) {
            return;
        }
        double mainValue = compute(closes, period, valueOffset);
        if (forwardOrder) {
            main.push(mainValue);
        } else {
            main.replaceLast(mainValue);
        }
    }

    public void compute(unnamed.Series closes, int period, unnamed.OutputSeries main) {
        main.clear();
        int valueOffset = closes.length() - getRequiredPoints(period);
        /** period check */
        if (valueOffset < 0) {
            return;
        }
        // Runs from the largest offset down to 0, pushing each value, so the output ends with the
        // offset 0 result; 20 closes with period 14 give 7 values.
        for (; valueOffset >= 0; valueOffset--) {
            compute(closes, period, main, valueOffset, true);
        }
    }

    /** constructor */
    public KriAlgo(String code) {
        super(code, new String[]{"SMA"});
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
