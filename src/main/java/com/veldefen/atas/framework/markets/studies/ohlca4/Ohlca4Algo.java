/*
 * Computes the OHLC/4 average, (open + high + low + close) / 4, either for one index or for every
 * index of the source series, and writes it into an OutputSeries. The full form clears the output,
 * then walks indexes from the highest down to 0 and pushes each value, so the value for index 0
 * ends up last. The single-index form is the one incremental updates call with index 0.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class Ohlca4Algo extends ParameterOption {

	public int getRequiredPoints(final int optionDefinedPeriod) {
		return optionDefinedPeriod;
	}

	public final int getSourceMinimumPoints(final int optionDefinedPeriod) {
		return optionDefinedPeriod;
	}

	/**
	 * Example: open 10, high 14, low 8, close 12 gives 44 / 4 = 11.0; a NaN in any input makes the
	 * result NaN.
	 */
	private final double compute(
			final Series opens,
			final Series highs,
			final Series lows,
			final Series closes,
			final int index) {

		return (opens.valueAt(index) + highs.valueAt(index) + lows.valueAt(index) + closes.valueAt(index)) / 4.0;
	}

	public final void compute(
			final Series opens,
			final Series highs,
			final Series lows,
			final Series closes,
			final OutputSeries output,
			final int dataIndex,
			final boolean isUpdate) {

		// Returns without writing when the shorter of the highs and lows lengths is below
		// getSourceMinimumPoints(dataIndex), which equals dataIndex; for example, dataIndex 5 with
		// 3 highs writes nothing.
		if (Math.min(Math.min(highs.length(), lows.length()), Math.min(highs.length(), lows.length()))
				< getSourceMinimumPoints(dataIndex)) {
			return;
		}

		final double result = compute(opens, highs, lows, closes, dataIndex);
		// NaN results are skipped without adding an entry, so the output can end up shorter than
		// the inputs.
		if (Double.isNaN(result)) {
			return;
		}

		// true adds a new last value; false overwrites the existing last value.
		if (isUpdate) {
			output.push(result);
		} else {
			output.replaceLast(result);
		}
	}

	public final void compute(
			final Series opens,
			final Series highs,
			final Series lows,
			final Series closes,
			final OutputSeries output) {
		output.clear();

		// This is the highest index in the shorter of highs and lows; empty inputs give -1 and
		// leave the output cleared.
		final int firstDataRemaining =
				Math.min(Math.min(highs.length(), lows.length()), Math.min(highs.length(), lows.length())) - 1;

		if (firstDataRemaining < 0) {

			return;
		}

		for (int index = firstDataRemaining; index >= 0; index--) {

			compute(opens, highs, lows, closes, output, index, true);
		}
	}

	public Ohlca4Algo(final String code) {
		super(code);
	}
}
