/*
 * Describes the study to the framework: no input parameters, four input series borrowed from the
 * chart's own output series, and one line output named main. A single instance is created lazily
 * through a holder class and shared by Vf, which looks up its main series property here, and by
 * VfSettings.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class VfProperty extends StudyProperty {
	/**
	 * Taken from ParameterOption.VF, so the description and the computation share one code.
	 */
	public static final String STUDY_CODE = ParameterOption.VF.getCode();
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_VOLUMES = "volumes";
	public static final String OUTPUT_SERIES_MAIN = "main";

	private final static List<StudyParameterProperty> buildInputParameters() {
		List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(0);
		return inputParameters;
	}

	private final static List<InputSeriesProperty> buildInputSeriesProperties() {
		List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(4);
		// These literals match the INPUT_SERIES constants that VfSettings uses as map keys.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
		return inputSeriesProperties;
	}

	private final static List<InputSeriesProperty> buildOutputSeriesProperties() {
		List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(1);
		// The index comes from size(), which is 0 here because the list is still empty.
		outputSeriesProperties.add(new InputSeriesProperty(
				outputSeriesProperties.size(),
				STUDY_CODE,
				OUTPUT_SERIES_MAIN,
				new Color2[]{new Color2(0xA5, 0x2A, 0x2A)},
				DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	private VfProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}

	public final static VfProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class is initialized, and INSTANCE built, only on the first getInstance call.
	 */
	public static class SingletonHolder {
		private static final VfProperty INSTANCE = new VfProperty();

		private SingletonHolder() {}
	}
}
