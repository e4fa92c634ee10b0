/*
 * Describes the study once for the framework: one input series taken from the chart's "closes"
 * output, one output series "main" drawn as a solid line in RGB 165, 42, 42, and two parameters,
 * period (default 20) and deviation (default 2.0). The three builder methods produce these lists,
 * and the private constructor hands them to StudyProperty together with STUDY_CODE. A single
 * instance is reached through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.zs;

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

public class ZsProperty extends StudyProperty {
	
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String STUDY_CODE = ParameterOption.ZS.getCode();

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_DEVIATION = "deviation";

	private static final List<InputSeriesProperty> buildInputSeriesProperties () {
		final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return result;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties () {
		final List<InputSeriesProperty> result = new ArrayList<InputSeriesProperty>(1);
		// result.size() is 0 here, so the only output series gets position 0; the parameters below
		// get positions 0 and 1 the same way.
		result.add(new InputSeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] {new Color2(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return result;
	}

	private static final List<StudyParameterProperty> buildInputParameters () {
		final List<StudyParameterProperty> properties = new ArrayList<StudyParameterProperty>(2);
		
		properties.add(new StudyParameterProperty(properties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 20, new ParameterRange(1, 100, 1)));
		properties.add(new StudyParameterProperty(properties.size(), STUDY_CODE, INPUT_PARAMETER_DEVIATION, 2.0, new DoubleParameterRange(0.1, 100.0, 0.001)));
		
		return properties;
	}
	
	public static final ZsProperty getInstance () {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The instance sits in a nested holder, so it is created only when getInstance first loads the
	 * holder. By then ZsProperty's own static fields, including STUDY_CODE used by the builders,
	 * are already set.
	 */
	public static class SingletonHolder {
	
		private static final ZsProperty INSTANCE = new ZsProperty();

		private SingletonHolder () {}
	}
	
	private ZsProperty () {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
