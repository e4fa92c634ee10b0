/*
 * Computes high minus low per index. The full compute clears main and pushes each difference from
 * the highest index both series share down to 0. The single-index form pushes a new value or
 * replaces the last one, and writes nothing when the difference is NaN.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class HmlAlgo extends ParameterOption {
    public HmlAlgo(String code) {
        super(code);
    }

    public final void compute(Series highs, Series lows, OutputSeries main) {
        main.clear();

        // Only indexes present in both series are visited; with 5 highs and 3 lows that is 2, 1,
        // 0.
        for (int index = Math.min(highs.length(), lows.length()) - 1; index >= 0; index--) {
            compute(highs, lows, main, index, true);
        }
    }

    public final void compute(Series highs, Series lows, OutputSeries main, int index, boolean insert) {
        if (Math.min(highs.length(), lows.length()) < index) {
            // Index lies beyond the available source values.
            return;
        }

        double valei = compute(highs, lows, index);

        if (!Double.isNaN(valei)) {
            if (insert) {
                main.push(valei);
            } else {
                main.replaceLast(valei);
            }
        }
    }

    private final double compute(Series highs, Series lows, int index) {
        // Each value uses only its own index, which is why a single point is enough below.
        return highs.valueAt(index) - lows.valueAt(index);
    }

    public final int getRequiredPoints() {
        return 1;
    }

    public final int getSourceMinimumPoints() {
        return 1;
    }

}
