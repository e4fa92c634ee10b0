/*
 * Holds and validates the VIDYA study's inputs: an integer period, an integer historical period
 * and the closes series. Settings are built either from code-keyed maps or from plain values,
 * which the second constructor packs into such maps first. Either way the map constructor extracts
 * each value through VidyaProperty and throws IllegalArgumentException for any missing one. The
 * map getters rebuild fresh maps from the stored fields, and the minimum source size is delegated
 * to the VIDYA option using both periods.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class VidyaSettings extends StudyDataSettings
{
	public static final VidyaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		// A new object is returned on every call; reuse of study instances happens in Vidya's
		// cache.
		return new VidyaSettings(inputParameters, inputSeries);
	}

	private static final Map<String, Object> buildInputParameters(final int period, final int historicalPeriod)
	{
		final HashMap<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(VidyaProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD, historicalPeriod);
		return inputParameters;
	}

	private static final Map<String, Series> buildInputSeries(final Series sourceCloses)
	{
		final HashMap<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(VidyaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	private final int       period;
	private final int       historicalPeriod;
	private final Series    sourceCloses;

	public VidyaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		// The superclass receives the maps unchanged, before any of the checks below run.
		super(VidyaProperty.getInstance(), inputParameters, inputSeries);
		Integer val = VidyaProperty.getInstance().getParameterValue(VidyaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		// A null from getParameterValue means no usable period, and it is rejected rather than
		// defaulted.
		if (val == null)
		{
			throw new IllegalArgumentException("No value for paramer: " + VidyaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + VidyaProperty.getInstance().getStudyCode());
		}
		this.period = val;
		// val is reused for the second integer parameter, which is checked the same way before
		// unboxing.
		val = VidyaProperty.getInstance().getParameterValue(VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD, inputParameters, Integer.class);
		if (val == null)
		{
			throw new IllegalArgumentException("No value for paramer: " + VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD + " specified for study: " + VidyaProperty.getInstance().getStudyCode());
		}
		this.historicalPeriod = val;
		// The closes series is read directly from the map, and a missing entry throws like a
		// missing parameter.
		this.sourceCloses = inputSeries.get(VidyaProperty.INPUT_SERIES_CLOSES); // closes
		if (this.sourceCloses == null)
		{
			throw new IllegalArgumentException("No series: " + VidyaProperty.INPUT_SERIES_CLOSES + " specified for study: " + VidyaProperty.getInstance().getStudyCode());
		}
	}

	public VidyaSettings(final int period, final int historicalPeriod, final Series sourceCloses)
	{
		// Plain values are packed into maps so that both constructors run the same validation.
		this(VidyaSettings.buildInputParameters(period, historicalPeriod), VidyaSettings.buildInputSeries(sourceCloses));
	}

	public final int getHistoricalPeriod()
	{
		return this.historicalPeriod;
	}

	@Override
	public final Map<String, Object> getInputParameters()
	{
		// A fresh map is built each time, so a caller that edits it leaves these settings
		// unchanged.
		return VidyaSettings.buildInputParameters(this.period, this.historicalPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries()
	{
		return VidyaSettings.buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod()
	{
		return this.period;
	}

	public final Series getSourceCloses()
	{
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints()
	{
		// Both periods are passed on, and the VIDYA option's minimum is the larger of the two.
		return ParameterOption.VIDYA.getSourceMinimumPoints(this.period, this.historicalPeriod);
	}
}
