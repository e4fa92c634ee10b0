/*
 * Binds one Vhf study to its period and its high, low and close series. Both constructors end in
 * the map-based one, which hands the maps to the base class, reads the period through VhfProperty
 * and null-checks each series. Vhf reads these values through the getters, and getInputParameters
 * and getInputSeries rebuild fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

@SuppressWarnings("javadoc")
public class VhfSettings extends StudyDataSettings {
	private final static Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		// Autoboxed to Integer, the type the map constructor asks getParameterValue for.
		inputParameters.put(VhfProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}

	private final static Map<String, Series> buildInputSeries(Series high, Series low, Series close) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(VhfProperty.INPUT_SERIES_HIGHS, high);
		inputSeries.put(VhfProperty.INPUT_SERIES_LOWS, low);
		inputSeries.put(VhfProperty.INPUT_SERIES_CLOSES, close);
		return inputSeries;
	}

	/**
	 * Creates a new object on each call; reuse happens in the Vhf instance cache.
	 */
	public final static VhfSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		return new VhfSettings(parameters, inputSeries);
	}

	private final int period;
	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;

	public VhfSettings(int period, Series high, Series low, Series close) {
		this(buildInputParameters(period), buildInputSeries(high, low, close));
	}

	public VhfSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		super(VhfProperty.getInstance(), parameters, inputSeries);

		// The lookup goes through VhfProperty with the parameters map, and a null result, such as
		// a missing period, ends construction with IllegalArgumentException.
		Integer period = VhfProperty.getInstance().getParameterValue(VhfProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + VhfProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + VhfProperty.getInstance().getStudyCode());
		} else {
			this.period = period.intValue();
		}

		// Series are checked in the order highs, lows, closes, so the first missing key is the one
		// reported.
		this.sourceHighs = inputSeries.get(VhfProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + VhfProperty.INPUT_SERIES_HIGHS + " specified for study: " + VhfProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(VhfProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + VhfProperty.INPUT_SERIES_LOWS + " specified for study: " + VhfProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(VhfProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + VhfProperty.INPUT_SERIES_CLOSES + " specified for study: " + VhfProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	/**
	 * @return the period
	 */
	@Override
	public final int getPeriod() {
		return period;
	}

	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}

	/**
	 * @return the sourceHighs
	 */
	public final Series getSourceHighs() {
		return sourceHighs;
	}

	/**
	 * @return the sourceLows
	 */
	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// The minimum number of source points is taken from ParameterOption.VHF for this period.
		return ParameterOption.VHF.getSourceMinimumPoints(this.period);
	}
}
