/*
 * Holds the validated inputs of a TEMA study: an integer period, a double smooth factor and the
 * close series. Parameters arrive as maps and are read through TemaProperty, with an
 * IllegalArgumentException for any missing value; a typed constructor builds those maps first and
 * delegates. The getters feed Tema and the algorithm, and getSourceMinimumPoints reports the
 * algorithm's warm-up count for this period.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class TemaSettings extends StudyDataSettings {

	private final int period;
	private final double smoothFactor;

	private final Series sourceCloses;

	public TemaSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(TemaProperty.getInstance(), inputParameters, inputSeries);

		final Integer period = TemaProperty.getInstance().<Integer>getParameterValue(TemaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		// A null period means no usable value under this name, and construction stops with a
		// message naming the parameter and the study code.
		if(period != null) {
			this.period = period.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + TemaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TemaProperty.getInstance().getStudyCode());
		}

		final Double smoothFactor = TemaProperty.getInstance().<Double>getParameterValue(TemaProperty.INPUT_PARAMETER_SMOOTH_FACTOR, inputParameters, Double.class);
		if(smoothFactor != null) {
			this.smoothFactor = smoothFactor.doubleValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + TemaProperty.INPUT_PARAMETER_SMOOTH_FACTOR + " specified for study: " + TemaProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(TemaProperty.INPUT_SERIES_CLOSES);
		// A missing closes entry is rejected the same way, so a constructed settings object always
		// has a source series.
		if(this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + TemaProperty.INPUT_SERIES_CLOSES + " specified for study: " + TemaProperty.getInstance().getStudyCode());
		}
	}

	public TemaSettings(int period, double smoothFactor, Series sourceCloses) {
		this(buildInputParameters(period, smoothFactor), buildInputSeries(sourceCloses));
	}

	private static final Map<String, Object> buildInputParameters(int period, double smoothFactor) {
		final Map<String, Object> inputParameters = new HashMap<>();
		// Autoboxing stores the period as Integer and the factor as Double, the types the main
		// constructor requests.
		inputParameters.put(TemaProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(TemaProperty.INPUT_PARAMETER_SMOOTH_FACTOR, smoothFactor);
		return inputParameters;
	}

	private static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(TemaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	/**
	 * Builds a new settings object on each call; nothing is cached here.
	 */
	public static final TemaSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new TemaSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a freshly built map each time, so changing it does not alter these settings.
		return buildInputParameters(this.period, this.smoothFactor);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final double getSmoothFactor() {
		return this.smoothFactor;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// For period 10 this is 27 points.
		return ParameterOption.TEMA.getSourceMinimumPoints(this.period);
	}

}
