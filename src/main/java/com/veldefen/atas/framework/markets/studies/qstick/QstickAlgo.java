/*
 * Computes Qstick, the average of close minus open over a period of bars, with offsets counting
 * back from the newest bar. The full rebuild clears the output and pushes one average per offset,
 * from the oldest complete window down to offset 0. The six-argument overload computes a single
 * window and either appends it or replaces the last point.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class QstickAlgo extends ParameterOption {

    public QstickAlgo(final String code) {

        super(code);
    }

    // Average of close minus open over the period, or NaN if there is not enough data.
    private final double compute(final Series opens, final Series closes, final int period, final int offset) {

        if (Math.min(opens.length(), closes.length()) < period + offset) {
            return Double.NaN;
        } else {
            double result = 0;
            // Example: period 3 with close minus open of 1, -2 and 4 at offsets 0 to 2 sums to 3
            // and returns 1.0.
            for (int i = 0; i < period; i++) {
                result += (closes.valueAt(offset + i) - opens.valueAt(offset + i));
            }

            return result / (double)period;
        }
    }

    public final void compute(final Series opens, final Series closes, final int period, final OutputSeries output, final int offset, final boolean updateLastPoint) {

        if (this.getRequiredPoints(period) + offset > Math.min(opens.length(), closes.length())) {
            return;
        }

        if (updateLastPoint) {
            output.push(this.compute(opens, closes, period, offset));
        } else {
            output.replaceLast(this.compute(opens, closes, period, offset));
        }
    }

    public final void compute(final Series opens, final Series closes, final int period, final OutputSeries output) {

        output.clear();
        // Example: 10 bars with period 3 give offset 7, so the windows at offsets 7 down to 0
        // produce 8 points. The private guard never returns NaN in this loop, because period +
        // offset never exceeds the shorter length.
        int offset = Math.min(opens.length(), closes.length()) - this.getRequiredPoints(period);
        if (offset < 0) {
            return;
        }

        while (offset >= 0) {
            output.push(this.compute(opens, closes, period, offset--));
        }
    }

    public final int getRequiredPoints(final int period) {

        return period;
    }

    public final int getSourceMinimumPoints(final int period) {

        return period;
    }

}
