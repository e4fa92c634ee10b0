/*
 * Carries one run of the candlestick pattern study: the pattern, penetration and invert flag read
 * from a parameter map, and the open, high, low and close series read from a series map. The
 * positional constructor builds those maps and goes through the same checks. The map getters
 * rebuild their maps from the fields, so they return the validated values, not the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import java.util.HashMap;
import java.util.Map;

import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * The pattern to look for, its penetration and invert flag, and the four source series; each must
 * be present when the settings are built.
 */
public class CandleStickPatternSettings extends StudyDataSettings {

	private final CandleStickAlgo candleStickAlgo;
	private final double penetration;
	private final boolean invert;
	private final Series sourceOpens;
	private final Series sourceHighs;
	private final Series sourceLows;
	private final Series sourceCloses;

	public CandleStickPatternSettings(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		// The superclass gets the raw maps before any check here runs.
		super(CandleStickPatternProperty.getInstance(), inputParameters, inputSeries);
		final CandleStickPatternProperty property = CandleStickPatternProperty.getInstance();

		// Each value is read, already typed, through the study property; a null result stops
		// construction with IllegalArgumentException.
		this.candleStickAlgo = property.getParameterValue(CandleStickPatternProperty.INPUT_PARAMETER_ALGO, inputParameters, CandleStickAlgo.class);
		if (this.candleStickAlgo == null) {
			throw new IllegalArgumentException("No value for paramer: " + CandleStickPatternProperty.INPUT_PARAMETER_ALGO
					+ " specified for study: " + property.getStudyCode());
		}
		final Double penetrationValue = property.getParameterValue(CandleStickPatternProperty.INPUT_PARAMETER_PENETRATION, inputParameters, Double.class);
		// Checked before it is unboxed into the primitive field, where a null would throw
		// NullPointerException.
		if (penetrationValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + CandleStickPatternProperty.INPUT_PARAMETER_PENETRATION
					+ " specified for study: " + property.getStudyCode());
		}
		this.penetration = penetrationValue;
		final Boolean invertValue = property.getParameterValue(CandleStickPatternProperty.INPUT_PARAMETER_INVERT, inputParameters, Boolean.class);
		if (invertValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + CandleStickPatternProperty.INPUT_PARAMETER_INVERT
					+ " specified for study: " + property.getStudyCode());
		}
		this.invert = invertValue;

		// Each series is required by its code; a null map entry counts as missing.
		this.sourceOpens = require(inputSeries, CandleStickPatternProperty.INPUT_SERIES_OPENS);
		this.sourceHighs = require(inputSeries, CandleStickPatternProperty.INPUT_SERIES_HIGHS);
		this.sourceLows = require(inputSeries, CandleStickPatternProperty.INPUT_SERIES_LOWS);
		this.sourceCloses = require(inputSeries, CandleStickPatternProperty.INPUT_SERIES_CLOSES);
	}

	/** The series arguments are positional: opens, highs, lows, closes. */
	public CandleStickPatternSettings(final CandleStickAlgo candleStickAlgo, final double penetration, final boolean invert,
			final Series inSeries1, final Series inSeries2, final Series inSeries3, final Series inSeries4) {
		// Penetration and invert are boxed into the map, so they are never null here, but a null
		// algorithm or series still throws.
		this(buildInputParameters(candleStickAlgo, penetration, invert), buildInputSeries(inSeries1, inSeries2, inSeries3, inSeries4));
	}

	private static Series require(final Map<String, Series> inputSeries, final String code) {
		final Series series = inputSeries.get(code);
		if (series == null) {
			throw new IllegalArgumentException(
					"No series: " + code + " specified for study: " + CandleStickPatternProperty.getInstance().getStudyCode());
		}
		return series;
	}

	/**
	 * Builds a new HashMap on each call, so callers of getInputParameters can change the result
	 * without touching these settings.
	 */
	private static final Map<String, Object> buildInputParameters(final CandleStickAlgo candleStickAlgo, final double penetration, final boolean invert) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(CandleStickPatternProperty.INPUT_PARAMETER_ALGO, candleStickAlgo);
		inputParameters.put(CandleStickPatternProperty.INPUT_PARAMETER_PENETRATION, penetration);
		inputParameters.put(CandleStickPatternProperty.INPUT_PARAMETER_INVERT, invert);
		return inputParameters;
	}

	private static final Map<String, Series> buildInputSeries(
			final Series inSeries1,
			final Series inSeries2,
			final Series inSeries3,
			final Series inSeries4) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(CandleStickPatternProperty.INPUT_SERIES_OPENS, inSeries1);
		inputSeries.put(CandleStickPatternProperty.INPUT_SERIES_HIGHS, inSeries2);
		inputSeries.put(CandleStickPatternProperty.INPUT_SERIES_LOWS, inSeries3);
		inputSeries.put(CandleStickPatternProperty.INPUT_SERIES_CLOSES, inSeries4);
		return inputSeries;
	}

	/**
	 * Builds a new settings object on every call; the name does not mean a shared instance.
	 */
	public static final CandleStickPatternSettings getInstance(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new CandleStickPatternSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.candleStickAlgo, this.penetration, this.invert);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceOpens, this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	public final CandleStickAlgo getCandleStickAlgo() {
		return this.candleStickAlgo;
	}

	public final double getPenetration() {
		return this.penetration;
	}

	public final boolean getInvert() {
		return this.invert;
	}

	public final Series getSourceOpens() {
		return this.sourceOpens;
	}

	public final Series getSourceHighs() {
		return this.sourceHighs;
	}

	public final Series getSourceLows() {
		return this.sourceLows;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	/** Bars the pattern reads, plus the bar it completes on. */
	@Override
	public int getSourceMinimumPoints() {
		// The bullish engulfing pattern has length 1, so it needs 2 bars.
		return this.candleStickAlgo.getAlgoLength() + 1;
	}
}
