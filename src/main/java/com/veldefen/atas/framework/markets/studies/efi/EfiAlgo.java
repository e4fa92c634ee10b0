/*
 * For each bar, computes the change in close from the previous bar multiplied by that bar's
 * volume, with index 0 the newest value and higher indexes older. The full form clears and refills
 * the output oldest first, while the incremental form writes only the value at the given start
 * index.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class EfiAlgo extends ParameterOption {

    public EfiAlgo(String code) {
        super(code);
    }

    /**
     * Example: closes of 105 at index 0 and 100 at index 1, with volume 2000 at index 0, give (105
     * - 100) * 2000 = 10000.
     */
    private final double compute(Series sourceClose, Series sourceVolume, int startIndex) {
        return ((sourceClose.valueAt(startIndex) - sourceClose.valueAt(startIndex + 1)) * sourceVolume.valueAt(startIndex));
    }

    public final void compute(Series sourceClose, Series sourceVolume, OutputSeries main, int startIndex, boolean append) {
        // Index startIndex + 1 is read, so the shorter input needs startIndex + 2 points;
        // otherwise nothing is written.
        if (getRequiredPoints() + startIndex > Math.min(sourceClose.length(), sourceVolume.length())) {
            return;
        }

        if (append) {
            main.push(compute(sourceClose, sourceVolume, startIndex));
        } else {
            main.replaceLast(compute(sourceClose, sourceVolume, startIndex));
        }
    }

    public final void compute(Series sourceClose, Series sourceVolume, OutputSeries main) {
        main.clear();

        // Example: 5 closes and 4 volumes give lastIndex 2, so indexes 2, 1 and 0 are pushed and
        // index 3 is the oldest value read.
        int lastIndex = Math.min(sourceClose.length(), sourceVolume.length()) - getRequiredPoints();

        if (lastIndex >= 0) {
            for (int index = lastIndex; index >= 0; --index) {
                main.push(compute(sourceClose, sourceVolume, index));
            }
        }
    }

    public final int getRequiredPoints() {
        return 2;
    }

    public final int getSourceMinimumPoints() {
        return 2;
    }
}
