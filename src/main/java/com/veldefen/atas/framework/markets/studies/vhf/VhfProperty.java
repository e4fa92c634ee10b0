/*
 * Describes the study to the framework: one integer period parameter, three input series borrowed
 * from the chart's output series, and one line output named main. The single instance is created
 * lazily through a holder class. VhfSettings reads the period back from parameter maps through it,
 * and Vhf looks up its main series property here.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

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

@SuppressWarnings("javadoc")
public class VhfProperty extends StudyProperty {
	/**
	 * Shares its code with ParameterOption.VHF.
	 */
	public static final String STUDY_CODE = ParameterOption.VHF.getCode();
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String OUTPUT_SERIES_MAIN = "main";

	private final static List<StudyParameterProperty> buildInputParameters() {
		List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(1);
		// Declared under the key that VhfSettings reads with getParameterValue; 10 is the value
		// given for the period here.
		inputParameters.add(new StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new ParameterRange(1, 100, 1)));
		return inputParameters;
	}

	private final static List<InputSeriesProperty> buildInputSeriesProperties() {
		List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(3);
		// These literals match the INPUT_SERIES constants used as map keys in VhfSettings.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return inputSeriesProperties;
	}

	private final static List<InputSeriesProperty> buildOutputSeriesProperties() {
		List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
		outputSeriesProperties.add(new InputSeriesProperty(
				outputSeriesProperties.size(),
				STUDY_CODE,
				OUTPUT_SERIES_MAIN,
				new Color2[]{new Color2(0xA5, 0x2A, 0x2A)},
				DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	private VhfProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}

	public final static VhfProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * INSTANCE is built only when getInstance first touches this holder.
	 */
	public static class SingletonHolder {
		private static final VhfProperty INSTANCE = new VhfProperty();

		private SingletonHolder() {}
	}
}
