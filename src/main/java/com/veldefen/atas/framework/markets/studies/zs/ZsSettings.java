/*
 * Holds the period, deviation and closes series for one study instance; they are read and checked
 * once at construction and never changed. Both constructors end in the map-based one: the typed
 * constructor packs its values into maps under the ZsProperty keys. getInputParameters and
 * getInputSeries rebuild equal maps from the fields, so each call returns a new map.
 */
package com.veldefen.atas.framework.markets.studies.zs;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class ZsSettings extends StudyDataSettings {

	private final int period;
	private final double deviation;
	private final Series sourceCloses;

	/**
	 * period and deviation are boxed to Integer and Double, the types the map constructor asks
	 * getParameterValue for.
	 */
	private static final Map<String, Object> buildInputParameters (final int period, final double deviation) {
		final Map<String, Object> result = new HashMap<String, Object>();

		result.put(ZsProperty.INPUT_PARAMETER_PERIOD, period);
		result.put(ZsProperty.INPUT_PARAMETER_DEVIATION, deviation);
		return result;
	}
	
	private static final Map<String, Series> buildInputSeries (final Series source) {
		final Map<String, Series> result = new HashMap<String, Series>();

		result.put(ZsProperty.INPUT_SERIES_CLOSES, source);
		return result;
	}
	
	public final Series getSourceCloses () { return sourceCloses;}

	public final double getDeviation () {	return deviation;	}

	/**
	 * Builds a new object on every call; no instances are shared.
	 */
	public static final ZsSettings getInstance (final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new ZsSettings(inputParameters, inputSeries);
	}
	
	/**
	 * A missing period, deviation or closes series aborts construction with
	 * IllegalArgumentException naming the key and the study code. The checks run in that order, so
	 * only the first missing item is reported.
	 */
	public ZsSettings (final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(ZsProperty.getInstance(), inputParameters, inputSeries);

		Integer lPeriod = ZsProperty.getInstance().getParameterValue(ZsProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (lPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + ZsProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ZsProperty.getInstance().getStudyCode());
		}
		// Unboxed only after the null check, so a missing value cannot turn into a
		// NullPointerException here.
		period =  lPeriod;
		
		Double lDeviation = ZsProperty.getInstance().getParameterValue(ZsProperty.INPUT_PARAMETER_DEVIATION, inputParameters, Double.class);
		if (lDeviation == null) {
			throw new IllegalArgumentException("No value for paramer: " + ZsProperty.INPUT_PARAMETER_DEVIATION + " specified for study: " + ZsProperty.getInstance().getStudyCode());
		}
		deviation = lDeviation;
		
		this.sourceCloses = inputSeries.get(ZsProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ZsProperty.INPUT_SERIES_CLOSES + " specified for study: " + ZsProperty.getInstance().getStudyCode());
		}
	}
	
	public ZsSettings (final int period, final double deviation, final Series source) {
		this(buildInputParameters(period, deviation), buildInputSeries(source));
	}

	@Override
	public final Map<String, Object> getInputParameters () {
		return buildInputParameters(period, deviation);
	}

	@Override
	public final Map<String, Series> getInputSeries () {
		return buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod () {
		return period;
	}

	@Override
	public int getSourceMinimumPoints () {
		return ParameterOption.ZS.getSourceMinimumPoints(period);
	}
}
