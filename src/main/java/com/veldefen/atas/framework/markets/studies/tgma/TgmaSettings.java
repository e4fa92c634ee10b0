/*
 * Holds the validated inputs of a TGMA study: integer period, integer sampling period and the
 * close series. The map constructor reads each parameter through TgmaProperty and throws
 * IllegalArgumentException naming the missing parameter or series; the typed constructor wraps its
 * arguments in maps and delegates. Getters feed Tgma, and getSourceMinimumPoints gives the
 * algorithm's required length for both periods.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class TgmaSettings extends StudyDataSettings {

	private final int period;
	private final int samplingPeriod;

	private final Series sourceCloses;

	public TgmaSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(TgmaProperty.getInstance(), inputParameters, inputSeries);

		final Integer period = TgmaProperty.getInstance().<Integer>getParameterValue(TgmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		// A null result means no usable value under this name, and construction stops before the
		// object can be used.
		if(period != null) {
			this.period = period.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + TgmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TgmaProperty.getInstance().getStudyCode());
		}

		final Integer samplingPeriod = TgmaProperty.getInstance().<Integer>getParameterValue(TgmaProperty.INPUT_PARAMETER_SAMPLING_PERIOD, inputParameters, Integer.class);
		if(samplingPeriod != null) {
			this.samplingPeriod = samplingPeriod.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + TgmaProperty.INPUT_PARAMETER_SAMPLING_PERIOD + " specified for study: " + TgmaProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(TgmaProperty.INPUT_SERIES_CLOSES);
		// A missing closes entry fails the same way, so a constructed settings object always has a
		// source series.
		if(this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + TgmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + TgmaProperty.getInstance().getStudyCode());
		}
	}

	public TgmaSettings(int period, int samplingPeriod, Series sourceCloses) {
		this(buildInputParameters(period, samplingPeriod), buildInputSeries(sourceCloses));
	}

	private static final Map<String, Object> buildInputParameters(int period, int samplingPeriod) {
		final Map<String, Object> inputParameters = new HashMap<>();
		// Both values autobox to Integer, matching the type the main constructor requests.
		inputParameters.put(TgmaProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(TgmaProperty.INPUT_PARAMETER_SAMPLING_PERIOD, samplingPeriod);
		return inputParameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(TgmaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	/**
	 * Constructs a new object on each call; nothing is cached here.
	 */
	public static final TgmaSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new TgmaSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Each call returns a new map, so callers cannot change these settings through it.
		return buildInputParameters(this.period, this.samplingPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final int getSamplingPeriod() {
		return this.samplingPeriod;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// With the defaults 220 and 50 this is 269 points.
		return ParameterOption.TGMA.getSourceMinimumPoints(this.period, this.samplingPeriod);
	}

}
