package com.veldefen.atas.framework.markets.studies.dma;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * The DmaAlgo class.
 */
public class DmaAlgo extends ParameterOption {

    /**
     * Constructs new <code>DmaAlgo</code> object.
     *
     * @param code the <code>ParamterOption</code> code.
     */
    public DmaAlgo(final String code) {
        super(code,
                new String[]{
                    "SMA",
                });

    }

    /**
     * Gets required points for the specified parameters.
     *
     * @param period       the period.
     * @param displacement the displacement.
     *
     * @return required points for the specified parameters.
     */
    public final int getRequiredPoints(final int period, final int displacement) {
        // Displacement is ignored here; only the averaging window counts.
        return period;
    }

    /**
     * Gets minimum number of points that must be provided by input series.
     *
     * @param period       the period.
     * @param displacement the displacement.
     *
     * @return the minimum number of points that must be provided by input series.
     */
    public final int getSourceMinimumPoints(final int period, final int displacement) {
        // The displacement counts in either direction. For example, period 14 with displacement -7
        // needs 21 source points.
        return period + Math.abs(displacement);
    }

    /**
     * Compute DMA.
     *
     * @param source        the source data.
     * @param period        the period.
     * @param displacement  the displacement.
     * @param main          the main series.
     * @param topIndex 		the top index.
     * @param updateFirst   true if a new row is to be added, false if the newest row is to be replaced.
     */
    public final void compute(final Series source, final int period, final int displacement, final OutputSeries main, final int topIndex, final boolean updateFirst) {

        //	check if enough data is available
        if (getSourceMinimumPoints(period, displacement) + topIndex > source.length()) {
            // With too little data, main is left as it was.
            return;
        }

        int rowIndex = topIndex;
        // Only a negative displacement moves the row read. For example, topIndex 0 with
        // displacement -7 averages from row 7. A positive one leaves rowIndex at topIndex.
        if (displacement < 0) {
            //	a negative displacement shifts the average back by -displacement rows
            rowIndex -= displacement;
        }

        if (updateFirst) {
        	main.push(SMA.compute(source, period, rowIndex));
        } else {
        	main.replaceLast(SMA.compute(source, period, rowIndex));
        }
    }

    /**
     * Compute DMA.
     *
     * @param source        the source data.
     * @param period        the period.
     * @param displacement  the displacement.
     * @param main          the main series.
     */
    public final void compute(final Series source, final int period, final int displacement, final OutputSeries main) {

        // clears main
        main.clear();

        //	check if enough data is available
        if (getSourceMinimumPoints(period, displacement) > source.length()) {
            return;
        }

        // This is the oldest row to average, and index 0 is the newest. For example, 100 points
        // with period 14 and displacement 3 start at row 83.
        int rowIndex = source.length() - (period + Math.max(displacement, 0)), finalRowIndex = 0;
        if (displacement < 0) {
            //	a negative displacement shifts the average back, the newest -displacement rows are not generated
            finalRowIndex = 0 - displacement;
        } else {
            rowIndex = source.length() - (period + displacement);
        }

        // Rows run from oldest to newest so that add appends in time order. With displacement -7
        // the loop stops at row 7.
        while (rowIndex >= finalRowIndex) {
            final double avg = SMA.compute(source, period, rowIndex);
            // NaN averages are skipped, so main can hold fewer points than rows visited.
            if (!Double.isNaN(avg)) {
                main.push(avg);
            }
            rowIndex--;
        }
    }
}
