package com.veldefen.atas.framework.markets.studies.adr;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;
import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;

/**
 * Input and output properties of the Adr study.
 */
public class AdrProperty
extends StudyProperty {

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_SERIES_OPENS = "opens";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String STUDY_CODE = ParameterOption.ADR.getCode();

	private AdrProperty() {
		super(
			STUDY_CODE,
			buildInputParameters(),
			buildInputSeriesProperties(),
			buildOutputSeriesProperties());
	}

	private static final List<StudyParameterProperty> buildInputParameters() {
		List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(1);

		inputParameters.add(new StudyParameterProperty(
			/* index  */ inputParameters.size(),
			/* study  */ STUDY_CODE,
			/* code   */ INPUT_PARAMETER_PERIOD,
			/* value  */ 10,
			/* range  */ new ParameterRange(10, 100, 1)));

		return inputParameters;
	}

	private static final List<InputSeriesProperty> buildInputSeriesProperties() {
		List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(2);

		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return inputSeriesProperties;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
		List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);

		outputSeriesProperties.add(new InputSeriesProperty(
			/* index    */ outputSeriesProperties.size(),
			/* study    */ STUDY_CODE,
			/* code     */ OUTPUT_SERIES_MAIN,
			/* color    */ new Color2[] { Color2.DEFAULT_LINE },
			/* type     */ DrawType.DRAW_LINE,
			/* style    */ DrawStyle.STYLE_SOLID));

		return outputSeriesProperties;
	}

	/**
	 * Returns the lazily created shared instance.
	 */
	public static final AdrProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	public static class SingletonHolder {
		private static final AdrProperty INSTANCE = new AdrProperty();

		private SingletonHolder() {
		}
	}
}
