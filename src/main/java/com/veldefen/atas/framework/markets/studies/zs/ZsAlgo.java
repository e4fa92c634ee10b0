package com.veldefen.atas.framework.markets.studies.zs;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class ZsAlgo extends ParameterOption {

	public ZsAlgo (final String pCode) {
		// Names the SMA and SD options this algorithm relies on.
		super(pCode, new String[] {"SMA", "SD"});
	}
	
	public final void compute (final Series source, final int period, final double deviation, final OutputSeries main) {
		final int length = source.length();
		main.clear();
		
		final int srcCycleLength = getSourceMinimumPoints(period);
		
		// Index 0 is the newest bar, so walking down to 0 makes addValue append oldest first. With
		// 25 closes and period 20, i runs from 5 to 0 and yields 6 values.
		for (int i = length - srcCycleLength; i >= 0; i--) {
			compute(source, period, deviation, main, i, true);
		}
	}
	public final void compute (final Series source, final int period, final double deviation, final OutputSeries main, final int index, boolean closedBar) {
		final int length = source.length();
		final int srcCycleLength = getSourceMinimumPoints(period);
		final double sma;
		final double sd;
 	    final double zs;

		if (length < (srcCycleLength + index)) {
			return;
		}

		sma = ParameterOption.SMA.compute(source, period, index);
		sd = ParameterOption.SD.compute(source, period, deviation, index);

		// A bar with no mean or deviation adds nothing, so main can hold fewer values than the
		// loop visits.
		if (Double.isNaN(sd) || Double.isNaN(sma)) return;

		zs = (source.valueAt(index) - sma) / sd;

		if (Double.isNaN(zs)) return;

		// A closed bar appends a value; an open bar overwrites the last value in place.
		if (closedBar) {
			main.push(zs);
		} else {
			main.replaceLast(zs);
		}

	}

	public int getRequiredPoints (final int period) {
		return period;
	}

	/**
	 * Period 20 gives 20: the mean and deviation at index read index .. index + period - 1.
	 */
	public final int getSourceMinimumPoints (final int period) {
		return period;
	}
}
