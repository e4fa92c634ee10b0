package com.veldefen.atas.framework.markets.studies.adl;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class AdlAlgo
extends ParameterOption
{
	private final double compute(Series opens, Series closes, int period, double prevDiv, int index)
	{
		double add = Double.isNaN(prevDiv) ? 0.0d : prevDiv;
		double upCount   = 0.0d;
		double downCount = 0.0d;

		for (int i = period - 1; i >= 0; --i)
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

		return upCount - downCount + add;
	}

	public final void compute(Series opens, Series closes, int period, OutputSeries result, int offset, boolean atCurrentIndex)
	{
		if (getRequiredPoints(period) + offset > Math.min(opens.length(), closes.length()))
		{
			return;
		}

		double prevDiv = atCurrentIndex ? result.value() : result.valueAt(1);
		double value = compute(opens, closes, period, prevDiv, offset);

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
			double prevDiv = result.value();
			result.push(compute(opens, closes, period, prevDiv, i));
		}
	}

	public AdlAlgo(String code)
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
