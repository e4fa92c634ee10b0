/*
 * Holds the four source series of one Heikin-Ashi study, which has no parameters. The typed
 * constructor maps its four arguments to the open, high, low and close keys in that order and
 * delegates to the map constructor, which rejects any missing series. On each call,
 * getInputParameters returns an empty map and getInputSeries returns a new map of the four stored
 * series.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class HeikinAshiSettings extends StudyDataSettings {

	// ******************
	// StudyDataSettings Data
	// ******************

	private final Series sourceOpens;
	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;

	public HeikinAshiSettings(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		// The superclass gets the raw maps before any series is checked.
		super(HeikinAshiProperty.getInstance(), inputParameters, inputSeries);

		// A missing key and a null value both give null and end construction with an
		// IllegalArgumentException. The checks run opens, highs, lows, closes, so only the first
		// gap is reported.
		this.sourceOpens = inputSeries.get(HeikinAshiProperty.SERIES_OPENS);
		if (this.sourceOpens == null) {
			throw new IllegalArgumentException(
					"No series: " + HeikinAshiProperty.SERIES_OPENS
					+ " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}

		this.sourceHighs = inputSeries.get(HeikinAshiProperty.SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException(
					"No series: " + HeikinAshiProperty.SERIES_HIGHS
					+ " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(HeikinAshiProperty.SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException(
					"No series: " + HeikinAshiProperty.SERIES_LOWS
					+ " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(HeikinAshiProperty.SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException(
					"No series: " + HeikinAshiProperty.SERIES_CLOSES
					+ " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * Argument order decides the mapping: inSeries1 is opens, inSeries2 highs, inSeries3 lows and
	 * inSeries4 closes. Swapping two arguments swaps the series without any error.
	 */
	public HeikinAshiSettings(final Series inSeries1, final Series inSeries2, final Series inSeries3, final Series inSeries4) {
		this(buildInputParameters(), buildInputSeries(inSeries1, inSeries2, inSeries3, inSeries4));
	}

	/**
	 * Returns a new empty map on each call, since the study takes no parameters.
	 */
	private static final Map<String, Object> buildInputParameters() {
		return new HashMap<String, Object>();
	}

	private static final Map<String, Series> buildInputSeries(
			final Series inSeries1,
			final Series inSeries2,
			final Series inSeries3,
			final Series inSeries4) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(HeikinAshiProperty.SERIES_OPENS, inSeries1);
		inputSeries.put(HeikinAshiProperty.SERIES_HIGHS, inSeries2);
		inputSeries.put(HeikinAshiProperty.SERIES_LOWS, inSeries3);
		inputSeries.put(HeikinAshiProperty.SERIES_CLOSES, inSeries4);

		return inputSeries;
	}

	/**
	 * Same result and exceptions as the map constructor; a new object on each call.
	 */
	public static final HeikinAshiSettings getInstance(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {

		return new HeikinAshiSettings(inputParameters, inputSeries);
	}

	// *********
	// Overrides
	// *********

	/**
	 * @return the inputParameters
	 */
	@Override
	public final Map<String, Object> getInputParameters() {

		return buildInputParameters();
	}

	/**
	 * @return the inputSeries
	 */
	@Override
	public final Map<String, Series> getInputSeries() {

		// Rebuilt from the fields, so only the four known keys are present.
		return buildInputSeries(this.sourceOpens, this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {

		return this.sourceCloses;
	}

	/**
	 * @return the sourceHighs
	 */
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}

	/**
	 * @return the sourceLows
	 */
	public final Series getSourceLows() {

		return this.sourceLows;
	}

	/**
	 * @return the sourceMinimumPoints
	 */
	@Override
	public int getSourceMinimumPoints() {

		// Uses the inherited period field; the minimum points are whatever HEIKIN_ASHI derives
		// from it.
		return ParameterOption.HEIKIN_ASHI.getSourceMinimumPoints(this.period);
	}

	/**
	 * @return the sourceOpens
	 */
	public final Series getSourceOpens() {

		return this.sourceOpens;
	}
}
