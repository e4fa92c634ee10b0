/*
 * Describes the TEMA study to the framework: its code, two tunable parameters with defaults and
 * ranges, the chart's closes series as input, and one drawn output line. A single instance is
 * created lazily through a holder class and shared by Tema and TemaSettings, which read parameter
 * and series names from the constants here.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.DoubleParameterRange;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class TemaProperty extends StudyProperty {

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SMOOTH_FACTOR = "smoothFactor";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * The code comes from the TEMA algorithm object, so the study and the algorithm share one
	 * identifier.
	 */
	public static final String STUDY_CODE = ParameterOption.TEMA.getCode();

	private TemaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	private static final List<StudyParameterProperty> buildInputParameters() {
		final List<StudyParameterProperty> parameters = new ArrayList<>(2);
		// Each parameter's position is the list size before adding, giving 0 and 1; the period
		// defaults to 10 within 1 to 100, and the smooth factor to 0.2 within 0.001 to 100.
		parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new ParameterRange(1, 100, 1)));
		parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, INPUT_PARAMETER_SMOOTH_FACTOR, 0.2d, new DoubleParameterRange(0.001d, 100d, 0.001d)));
		return parameters;
	}

	private static final List<InputSeriesProperty> buildInputSeriesProperties() {
		final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<>(1);
		// Reuses the chart's own closes output property, so the input is the chart's close series.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return inputSeriesProperties;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
		final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<>(1);
		outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[]{new Color2(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	public static final TemaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class is initialized only on the first getInstance call, after TemaProperty's
	 * static constants, which the constructor needs, are already set.
	 */
	public static class SingletonHolder {
		private static final TemaProperty INSTANCE = new TemaProperty();

		private SingletonHolder() {}
	}

}
