/*
 * Copies open-interest values unchanged from an input series into an output series, either one
 * index at a time or for the whole series. The full form clears the output and pushes values from
 * the highest index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class OiAlgo extends ParameterOption {

	public final int getRequiredPoints() {
		return 1;
	}

	public final int getSourceMinimumPoints() {
		return 1;
	}

	public final void compute(
			final Series inputSeries,
			final OutputSeries output,
			final int dataIndex,
			final boolean isUpdate) {

		// There is no NaN filter here, so NaN values are copied as they are.
		if (isUpdate) {
			output.push(inputSeries.valueAt(dataIndex));
		} else {
			output.replaceLast(inputSeries.valueAt(dataIndex));
		}
	}

	public final void compute(
			final Series inputSeries,
			final OutputSeries output) {
		output.clear();

		// An empty input gives -1 and leaves the output cleared; otherwise the value for index 0
		// is pushed last.
		final int firstDataRemaining = inputSeries.length() - 1;

		if (firstDataRemaining < 0) {

			return;
		}

		for (int index = firstDataRemaining; index >= 0; index--) {

			compute(
					inputSeries,
					output,
					index,
					true);
		}
	}

	public OiAlgo(final String code) {
		super(code);
	}
}
