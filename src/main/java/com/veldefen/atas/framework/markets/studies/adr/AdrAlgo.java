package com.veldefen.atas.framework.markets.studies.adr;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class AdrAlgo
extends ParameterOption
{
	private final double compute(Series opens, Series closes, int period, int index)
	{
		double upCount   = 0.0d;
		double downCount = 0.0d;

		for (int i = 0; i < period; ++i)
		{
			int bar = index + i;

			if (closes.valueAt(bar) > opens.valueAt(bar))
			{
				++upCount;
			}

			if (closes.valueAt(bar) < opens.valueAt(bar))
			{
				++downCount;
			}
		}

		return downCount != 0.0d
			? upCount / downCount
			: 0.0d;
	}

	public final void compute(Series opens, Series closes, int period, OutputSeries result, int offset, boolean atCurrentIndex)
	{
		if (getRequiredPoints(period) + offset > Math.min(opens.length(), closes.length()))
		{
			return;
		}

		double value = compute(opens, closes, period, offset);

		if (atCurrentIndex)
		{
			result.push(value);
		}
		else
		{
			result.replaceLast(value);
		}
	}

	public final void compute(Series opens, Series closes, int period, OutputSeries result)
	{
		result.clear();

		for (int i = Math.min(opens.length(), closes.length()) - getRequiredPoints(period); i >= 0; --i)
		{
			result.push(compute(opens, closes, period, i));
		}
	}

	public AdrAlgo(String code)
	{
		super(code);
	}

	public final int getRequiredPoints(int period)
	{
		return period + 1;
	}

	public final int getSourceMinimumPoints(int period)
	{
		return period + 1;
	}
}
