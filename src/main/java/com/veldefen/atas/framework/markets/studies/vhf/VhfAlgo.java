/*
 * Computes, for each index, the ratio of the price range over a period of bars to the summed
 * close-to-close movement, and writes it to one output series.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

@SuppressWarnings("javadoc")
public class VhfAlgo extends ParameterOption {
	public VhfAlgo(String code) {
		super(code);
	}

	/**
	 * Ratio of the high-low range over the period to the sum of absolute close-to-close changes.
	 */
	private double compute(Series high, Series low, Series close, int period, int index) {
		double bc = 0.0D;
		// Sums period - 1 differences: period 3 at index 0 sums |c0 - c1| + |c1 - c2|, so closes
		// 10, 12, 11 give 3. Period 1 sums none.
		for (int i = 0; i < period - 1; i++) {
			int cnt = index + i;
			bc = bc + Math.abs(close.valueAt(cnt) - close.valueAt(cnt+1));
		}
		double lLow = computeMin(low, period, index);
		double hHigh = computeMax(high, period, index);
		double hl = Math.abs(hHigh - lLow);
		double vhf = 0.0D;
		// Zero movement, which includes period 1, leaves the result at 0 instead of dividing.
		if (bc != 0.0D) {
			vhf = hl / bc;
		}
		return vhf;
	}

	public final void compute(Series high, Series low, Series close, int period, OutputSeries Vhf_output, int index, boolean isFormed) {
		// Needs index + period points in all three series: length 10 with period 10 allows only
		// index 0.
		if (Math.min(high.length(), Math.min(low.length(), close.length())) < (index + getRequiredPoints(period))) {
			return;
		} else {
			double vhfVal = compute(high, low, close, period, index);
			if (Double.isNaN(vhfVal)) {
				return;
			} else {
				if (isFormed) {
					Vhf_output.push(vhfVal);
				} else {
					Vhf_output.replaceLast(vhfVal);
				}
				return;
			}
		}
	}

	public final void compute(Series high, Series low, Series close, int period, OutputSeries Vhf_output) {
		Vhf_output.clear();
		// With 12 bars and period 10, indexes 2, 1 and 0 are computed in that order.
		int index = Math.min(high.length(), Math.min(low.length(), close.length())) - getRequiredPoints(period);
		if (index < 0) {
			return;
		}
		while (index >= 0) {
			compute(high, low, close, period, Vhf_output, index, true);
			index--;
		}
	}

	public final int getRequiredPoints(int period) {
		return period;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}
}
