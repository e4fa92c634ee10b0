package com.veldefen.atas.framework.markets.studies.heikinashi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Heikin-Ashi bars: close = (open + high + low + close) / 4, open = the middle of the previous
 * Heikin-Ashi bar's open and close (the first bar: of its own open and close), high and low = the
 * extremes of the bar's high or low and the Heikin-Ashi open and close.
 */
public class HeikinAshiAlgo extends ParameterOption {

	public HeikinAshiAlgo(final String code) {
		super(code);
	}

	public int getRequiredPoints(final int optionDefinedPeriod) {
		return optionDefinedPeriod;
	}

	public final int getSourceMinimumPoints(final int optionDefinedPeriod) {
		return optionDefinedPeriod;
	}

	/**
	 * Computes the bar at dataIndex (0 is the newest). With append it is added to the outputs,
	 * otherwise it replaces their newest bar.
	 */
	public final void compute(
			final Series opens,
			final Series highs,
			final Series lows,
			final Series closes,
			final OutputSeries haOpens,
			final OutputSeries haHighs,
			final OutputSeries haLows,
			final OutputSeries haCloses,
			final int dataIndex,
			final boolean append) {

		if (Math.min(Math.min(opens.length(), closes.length()), Math.min(highs.length(), lows.length())) <= dataIndex) {
			return;
		}
		final double open = opens.valueAt(dataIndex);
		final double high = highs.valueAt(dataIndex);
		final double low = lows.valueAt(dataIndex);
		final double close = closes.valueAt(dataIndex);
		if (Double.isNaN(open) || Double.isNaN(high) || Double.isNaN(low) || Double.isNaN(close)) {
			return;
		}

		// the previous Heikin-Ashi bar is the newest output when appending, the one before it
		// when the newest is replaced
		final int previous = append ? 0 : 1;
		final double haClose = (open + high + low + close) / 4.0;
		final double haOpen = haOpens.length() > previous
				? (haOpens.valueAt(previous) + haCloses.valueAt(previous)) / 2.0
				: (open + close) / 2.0;
		final double haHigh = Math.max(high, Math.max(haOpen, haClose));
		final double haLow = Math.min(low, Math.min(haOpen, haClose));

		if (append) {
			haOpens.push(haOpen);
			haHighs.push(haHigh);
			haLows.push(haLow);
			haCloses.push(haClose);
		} else {
			haOpens.replaceLast(haOpen);
			haHighs.replaceLast(haHigh);
			haLows.replaceLast(haLow);
			haCloses.replaceLast(haClose);
		}
	}

	/** Computes all bars again, oldest first. */
	public final void compute(
			final Series opens,
			final Series highs,
			final Series lows,
			final Series closes,
			final OutputSeries haOpens,
			final OutputSeries haHighs,
			final OutputSeries haLows,
			final OutputSeries haCloses) {
		haOpens.clear();
		haHighs.clear();
		haLows.clear();
		haCloses.clear();

		final int oldest = Math.min(Math.min(opens.length(), closes.length()), Math.min(highs.length(), lows.length())) - 1;
		for (int index = oldest; index >= 0; index--) {
			compute(opens, highs, lows, closes, haOpens, haHighs, haLows, haCloses, index, true);
		}
	}
}
