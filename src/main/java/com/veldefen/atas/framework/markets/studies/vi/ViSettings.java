/*
 * Holds and validates the VI study's inputs: an integer period, a double deviations value and the
 * closes series. Settings are built either from code-keyed maps or from plain values, which the
 * second constructor packs into such maps first. Either way the map constructor extracts each
 * value through ViProperty and throws IllegalArgumentException for any missing one. The map
 * getters rebuild fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.vi;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class ViSettings extends StudyDataSettings
{
	
	/**
	 * A new object is returned on every call; sharing of study instances is left to the cache in
	 * Vi.
	 */
	public static final ViSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		return new ViSettings(inputParameters, inputSeries);
	}

	private static final Map<String, Object> buildInputParameters(final int period, final double deviations)
	{
		final HashMap<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(ViProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(ViProperty.INPUT_PARAMETER_DEVIATIONS, deviations);
		return inputParameters;
	}

	private static final Map<String, Series> buildInputSeries(final Series sourceCloses)
	{
		final HashMap<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(ViProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	private final int           period;
	private final double        deviations;	
	private final Series        sourceCloses;

	public ViSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		// The superclass receives the maps exactly as given, before any of the checks below run.
		super(ViProperty.getInstance(), inputParameters, inputSeries);
		Integer val = ViProperty.getInstance().getParameterValue(ViProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		// A null from getParameterValue means no usable period was found, and it is rejected
		// rather than replaced by the property's default.
		if (val == null)
		{
			throw new IllegalArgumentException("No value for paramer: " + ViProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ViProperty.getInstance().getStudyCode());
		}
		// Unboxing is safe here because the null case has already thrown.
		this.period = val.intValue();
		Double dval = ViProperty.getInstance().getParameterValue(ViProperty.INPUT_PARAMETER_DEVIATIONS, inputParameters, Double.class);
		if (dval == null)
		{
			throw new IllegalArgumentException("No value for paramer: " + ViProperty.INPUT_PARAMETER_DEVIATIONS + " specified for study: " + ViProperty.getInstance().getStudyCode());
		}
		this.deviations = dval.doubleValue();		
		// The closes series is read directly from the map, not through ViProperty, but a missing
		// entry is rejected the same way.
		this.sourceCloses = inputSeries.get(ViProperty.INPUT_SERIES_CLOSES); // closes
		if (this.sourceCloses == null)
		{
			throw new IllegalArgumentException("No series: " + ViProperty.INPUT_SERIES_CLOSES + " specified for study: " + ViProperty.getInstance().getStudyCode());
		}
	}

	public ViSettings(final int period, final double deviations, final Series sourceCloses)
	{
		// The plain values travel through the same maps so that both constructors share one
		// validation path.
		this(ViSettings.buildInputParameters(period, deviations), ViSettings.buildInputSeries(sourceCloses));
	}

	public final double getDeviations()
	{
		return this.deviations;
	}

	@Override
	public final Map<String, Object> getInputParameters()
	{
		// A new map is built on each call, so changes a caller makes to it never reach these
		// settings.
		return ViSettings.buildInputParameters(this.period, this.deviations);
	}

	@Override
	public final Map<String, Series> getInputSeries()
	{
		return ViSettings.buildInputSeries(this.sourceCloses);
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
		// The VI parameter option decides the minimum from the period alone.
		return ParameterOption.VI.getSourceMinimumPoints(this.period);
	}
}
