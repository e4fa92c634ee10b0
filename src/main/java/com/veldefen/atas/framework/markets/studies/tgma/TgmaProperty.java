/*
 * Describes the TGMA study to the framework: its code, integer period and sampling period
 * parameters with defaults and ranges, the chart's closes as input and one solid output line. A
 * lazily created shared instance supplies these names and definitions to Tgma and TgmaSettings.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class TgmaProperty extends StudyProperty {

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SAMPLING_PERIOD = "samplingPeriod";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String STUDY_CODE = ParameterOption.TGMA.getCode();

	private TgmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	private static final List<StudyParameterProperty> buildInputParameters() {
		final List<StudyParameterProperty> parameters = new ArrayList<>(2);
		// Positions come from the list size before each add, 0 then 1; the period defaults to 220
		// within 10 to 999 and the sampling period to 50 within 10 to 100.
		parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 220, new ParameterRange(10, 999, 1)));
		// With a sampling period of at least 10, step in TgmaAlgo is at most a tenth of the
		// period, so period - step stays positive; it would be zero at a sampling period of 1.
		parameters.add(new StudyParameterProperty(parameters.size(), STUDY_CODE, INPUT_PARAMETER_SAMPLING_PERIOD, 50, new ParameterRange(10, 100, 1)));
		return parameters;
	}

	private static final List<InputSeriesProperty> buildInputSeriesProperties() {
		final List<InputSeriesProperty> inputSeriesProperties = new ArrayList<>(3);
		// Reuses the chart's closes output property, so the input is the chart's close series.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return inputSeriesProperties;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
		final List<InputSeriesProperty> outputSeriesProperties = new ArrayList<>(1);
		outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[]{new Color2(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	public static final TgmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder is initialized on the first getInstance call, after TgmaProperty's own static
	 * constants used by the constructor are set.
	 */
	public static class SingletonHolder {
		private static final TgmaProperty INSTANCE = new TgmaProperty();

		private SingletonHolder() {}
	}

}
