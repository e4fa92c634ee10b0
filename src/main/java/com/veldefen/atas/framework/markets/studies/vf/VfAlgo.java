/*
 * Computes a volume-weighted trend value per bar. Each bar's high-low range is added to a running
 * sum while the HLC3 direction holds, and the sum restarts from the previous range when the
 * direction flips. The ratio of the bar range to that sum then scales the volume. The per-index
 * compute advances all five output series together and reads the entries left by the previous
 * step; the nine-argument overload clears them and walks indexes from highest to 0.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class VfAlgo extends ParameterOption {
	public VfAlgo(String code) {
		super(code, new String[]{"HLC3"});
	}

	/**
	 * Computes the value at the given index into main, keeping the intermediate
	 * series (HLC3, dm, trend, cm) in step with it.
	 */
	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes,
			OutputSeries tempHL3, OutputSeries tempDm, OutputSeries tempCurrentTrend, OutputSeries tempCm,
			OutputSeries main, int index, boolean isFormed) {
		// Only closes and volumes are length-checked: with one required point, index 4 passes for
		// length 5 and index 5 returns.
		if (Math.min(sourceCloses.length(), sourceVolumes.length()) < (index + getRequiredPoints())) {
			return;
		}

		ParameterOption.HLC3.compute(sourceHighs, sourceLows, sourceCloses, tempHL3, index, isFormed);

		double dm = (sourceHighs.valueAt(index) - sourceLows.valueAt(index));
		if (Double.isNaN(dm)) {
			return;
		}

		if (isFormed) {
			tempDm.push(dm);
		} else {
			tempDm.replaceLast(dm);
		}

		double hl3 = tempHL3.value();
		double prevHl3 = tempHL3.valueAt(1);
		// With no previous HLC3, as on the first bar, main, cm and trend get zeros.
		if (Double.isNaN(prevHl3) || Double.isNaN(hl3)) {
			if (isFormed) {
				main.push(0.0D);
				tempCm.push(0.0D);
				tempCurrentTrend.push(0.0D);
			} else {
				main.replaceLast(0.0D);
				tempCm.replaceLast(0.0D);
				tempCurrentTrend.replaceLast(0.0D);
			}
			return;
		}

		// An unchanged HLC3 counts as up: 10 followed by 10 gives +1.
		double currentTrendIndex = (hl3 >= prevHl3) ? (+1.0D) : (-1.0D);
		if (Double.isNaN(currentTrendIndex)) {
			return;
		}

		if (isFormed) {
			tempCurrentTrend.push(currentTrendIndex);
		} else {
			tempCurrentTrend.replaceLast(currentTrendIndex);
		}

		if (tempDm.length() < 2) {
			if (isFormed) {
				main.push(0.0D);
				tempCm.push(0.0D);
				tempCurrentTrend.replaceLast(0.0D);
			} else {
				main.replaceLast(0.0D);
				tempCm.replaceLast(0.0D);
				tempCurrentTrend.replaceLast(0.0D);
			}
			return;
		}

		double cm = Double.NaN;
		// If the trend matches the previous one, the running sum continues: cm 5 plus dm 2 gives
		// 7. A flip restarts from the previous range, so 3 plus 2 gives 5, or from 0 when the
		// range two back is NaN.
		if (isFormed) {
			double iPrevVal = (Double.isNaN(tempDm.valueAt(2)) ? 0.0D : tempDm.valueAt(1));
			double iVal = (currentTrendIndex == tempCurrentTrend.valueAt(1)) ? tempCm.value() : iPrevVal;
			cm = iVal + dm;
		} else {
			// Here the last cm entry is being replaced, so continuation uses the entry before it,
			// valueAt(1), with NaN read as 0.
			double iPrevVal = (Double.isNaN(tempDm.valueAt(2)) ? tempDm.valueAt(2) : tempDm.valueAt(1));
			double cPrevVal = tempDm.value();
			double iVal = (currentTrendIndex == ((isFormed) ? (tempCurrentTrend.valueAt(1)) : (tempCurrentTrend.valueAt(1)))) ? (Double.isNaN(tempCm.valueAt(1)) ? 0.0D : tempCm.valueAt(1)) : (Double.isNaN(iPrevVal) ? 0.0D : iPrevVal);
			cm = iVal + cPrevVal;
		}
		if (Double.isNaN(cm)) {
			return;
		}

		if (isFormed) {
			tempCm.push(cm);
		} else {
			tempCm.replaceLast(cm);
		}

		double vf = 0.0D;
		if (cm != 0) {
			// Example: dm 2, cm 7, volume 1000 and trend -1 give |(2/7 - 1) * 2|, about 1.4286,
			// and a result of about -142857.
			double factor = (dm / cm - 1.0D) * 2.0D;
			factor = Math.abs(factor);
			vf = sourceVolumes.valueAt(index) * factor * currentTrendIndex * 100.0D;
		}

		if (Double.isNaN(vf)) {
			return;
		}

		if (isFormed) {
			main.push(vf);
		} else {
			main.replaceLast(vf);
		}
	}

	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes,
			OutputSeries tempHL3, OutputSeries tempDm, OutputSeries tempCurrentTrend, OutputSeries tempCm,
			OutputSeries main) {
		//recompute
		main.clear();
		tempCm.clear();
		tempCurrentTrend.clear();
		tempDm.clear();
		tempHL3.clear();
		// Starts at the oldest computable index and counts down to 0. Three bars give indexes 2, 1
		// and 0 and three pushes, while no bars return with every series cleared.
		int sign = Math.min(sourceCloses.length(), sourceVolumes.length()) - getRequiredPoints();
		if (sign < 0) {
			return;
		}
		while (sign >= 0) {
			compute(sourceHighs, sourceLows, sourceCloses, sourceVolumes, tempHL3, tempDm, tempCurrentTrend, tempCm, main, sign, true);
			sign--;
		}
	}

	public final int getRequiredPoints() {
		return 1;
	}

	public final int getSourceMinimumPoints() {
		return 1;
	}
}
