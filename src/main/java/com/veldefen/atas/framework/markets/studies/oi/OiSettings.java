/*
 * Holds the single open-interest series an Oi study reads and rejects it at construction if it is
 * missing. The series arrives either in a map under OiProperty.INPUT_SERIES_OPEN_INTERESTS or
 * directly through the one-series constructor, which builds that map. Both getters build new maps
 * on each call, and the parameter map is always empty.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class OiSettings extends StudyDataSettings {

	// ******************
	// StudyDataSettings Data
	// ******************

	private final Series sourceOpenInterests;

	public OiSettings(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		super(OiProperty.getInstance(), inputParameters, inputSeries);

		// An absent key and a null value both throw IllegalArgumentException naming the series and
		// study codes.
		this.sourceOpenInterests = inputSeries.get(OiProperty.INPUT_SERIES_OPEN_INTERESTS);
		if (this.sourceOpenInterests == null) {
			throw new IllegalArgumentException(
					"No series: " + OiProperty.INPUT_SERIES_OPEN_INTERESTS
					+ " specified for study: " + OiProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * Wraps the series in a map under the open-interest code, then runs the same null check as the
	 * map constructor.
	 */
	public OiSettings(final Series in_oi_series) {
		this(buildInputParameters(), buildInputSeries(in_oi_series));
	}

	private static final Map<String, Object> buildInputParameters() {
		final Map<String, Object> inputParameters = new HashMap<>();

		return inputParameters;
	}

	private static final Map<String, Series> buildInputSeries(final Series in_oi_series) {
		final Map<String, Series> inputSeries = new HashMap<>();

		inputSeries.put(OiProperty.INPUT_SERIES_OPEN_INTERESTS, in_oi_series);

		return inputSeries;
	}

	public static final OiSettings getInstance(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {

		// Builds a new object on every call.
		return new OiSettings(inputParameters, inputSeries);
	}

	// *********
	// Overrides
	// *********

	@Override
	public Map<String, Object> getInputParameters() {

		// A new empty map on each call; the study has no parameters.
		return buildInputParameters();
	}

	@Override
	public Map<String, Series> getInputSeries() {

		// Rebuilt from the stored series, so extra keys in the map passed at construction are
		// dropped.
		return buildInputSeries(this.sourceOpenInterests);
	}

	@Override
	public int getSourceMinimumPoints() {
		// Unlike the OHLCA4 settings, this passes no period.
		return ParameterOption.OI.getSourceMinimumPoints();
	}

	/**
	 * @return the sourceOpenInterests
	 */
	public Series getSourceOpenInterests() {
		return this.sourceOpenInterests;
	}
}
