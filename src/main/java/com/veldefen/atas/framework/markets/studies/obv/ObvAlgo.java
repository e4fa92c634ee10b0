package com.veldefen.atas.framework.markets.studies.obv;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class ObvAlgo extends ParameterOption {

    public final void compute(Series sourceCloses, Series sourceVolumes, OutputSeries destination, int offsetPosition, boolean insertNewData) {

        // Each step reads offset and offset + 1 in both series, so the shorter one must reach that
        // far.
        if (this.getSourceMinimumPoints() + offsetPosition > Math.min(sourceCloses.length(), sourceVolumes.length())) {
            return;
        }

        // When inserting, the last stored value is the one before the new point; otherwise index 0
        // is being replaced, so the prior value sits at index 1.
        double previous = insertNewData ? destination.value() : destination.valueAt(1);

        // A NaN prior value starts the total at 0. Example: close 10 to 11 with volume 500 gives 0
        // + 500 = 500; then close 10.5 with volume 200 gives 500 - 200 = 300.
        previous = this.compute(
                sourceCloses,
                sourceVolumes,
                Double.isNaN(previous) ? 0 : previous,
                offsetPosition
        );

        // Unlike the NVI, a NaN result is written as well.
        if (insertNewData) {
            destination.push(previous);
        } else {
            destination.replaceLast(previous);
        }
    }

    public final void compute(Series sourceCloses, Series sourceVolumes, OutputSeries destination) {

        destination.clear();

        // The oldest offset that has a point before it; with 5 points the loop runs offsets 3 to
        // 0, giving 4 values.
        int start = Math.min(sourceCloses.length(), sourceVolumes.length()) - this.getRequiredPoints();
        if (start < 0) {
            return;
        }
        for (int i = start; i >= 0; i--) {
            this.compute(sourceCloses, sourceVolumes, destination, i, true);
        }
    }

    /**
     * Caution: Assumes that data contains at least two records!
     */
    private final double compute(Series sourceCloses, Series sourceVolumes, double previous, int offsetPosition) {

        // compute the Obv
        // If the Close today is greater, the On-Balance
        //  Volume is totaled as:
        //  Obv Today = Obv Yesterday + Volume Today
        if (sourceCloses.valueAt(offsetPosition) > sourceCloses.valueAt(offsetPosition + 1)) {
            return previous + sourceVolumes.valueAt(offsetPosition);
        }
        // If the Close today is less, the On-Balance
        //  Volume is totaled as:
        //  Obv Today = Obv Yesterday - Volume Today
        else if (sourceCloses.valueAt(offsetPosition) < sourceCloses.valueAt(offsetPosition + 1)) {
            return previous -  sourceVolumes.valueAt(offsetPosition) ;
        }
        // If the Close today is equal, the On-Balance
        //  Volume is totaled as:
        //  Obv Today = Obv Yesterday
        else if (sourceCloses.valueAt(offsetPosition) == sourceCloses.valueAt(offsetPosition + 1)) {
            return previous;
        }

        // Reached only when a close is NaN, since every comparison with NaN is false.
        return Double.NaN;
    }


    public ObvAlgo (String code) {
        super(code);
    }

    /**
     * Two points, the current and the one before it.
     */
    public final int getRequiredPoints() {
        return this.getSourceMinimumPoints();
    }

    public final int getSourceMinimumPoints() {
        return 2;
    }

}
