/*
 * Describes the Klinger oscillator study to the framework: its code, three integer period
 * parameters, four input series borrowed from the chart's output series, and two drawn output
 * series. Each list is built by a private static builder and passed to the StudyProperty
 * constructor. The single instance is created lazily through SingletonHolder on the first
 * getInstance call.
 */
package com.veldefen.atas.framework.markets.studies.ko;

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

/**
 * Input and output properties of the Ko (Klinger oscillator) study.
 */
public class KoProperty
extends StudyProperty {

	public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";

	public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

	public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";

	public static final String INPUT_SERIES_HIGHS = "highs";

	public static final String INPUT_SERIES_LOWS = "lows";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_SERIES_VOLUMES = "volumes";

	/**
	 * Ko fetches its two output series properties by these codes, which are the same constants
	 * used as names in buildOutputSeriesProperties.
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String OUTPUT_SERIES_SIGNAL = "signal";

	/**
	 * Set during KoProperty's class initialization, which runs before SingletonHolder builds the
	 * instance because getInstance is a KoProperty method.
	 */
	public static final String STUDY_CODE = ParameterOption.KO.getCode();

	private KoProperty() {
		super(
			STUDY_CODE,
			buildInputParameters(),
			buildInputSeriesProperties(),
			buildOutputSeriesProperties(),
			0.0d);
	}

	private static final List<StudyParameterProperty> buildInputParameters() {
		List<StudyParameterProperty> inputParameters = new ArrayList<StudyParameterProperty>(3);

		// Each index is the list size before the add, so the order here fixes the indices: fast 0,
		// slow 1, signal 2.
		inputParameters.add(new StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, 34,
			new ParameterRange(1, 100, 1)));
		inputParameters.add(new StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, 55,
			new ParameterRange(1, 200, 1)));
		inputParameters.add(new StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SIGNAL_PERIOD, 13,
			new ParameterRange(1, 100, 1)));

		return inputParameters;
	}

	private static final List<InputSeriesProperty> buildInputSeriesProperties() {
		List<InputSeriesProperty> inputSeriesProperties = new ArrayList<InputSeriesProperty>(4);

		// Input series reuse the chart's output series properties under the same codes, in the
		// order highs, lows, closes, volumes.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));

		return inputSeriesProperties;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
		List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(2);

		// Main is drawn as a solid line and signal as a dotted one; their indices 0 and 1 again
		// come from the list size.
		outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
			new Color2[] { new Color2(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL,
			new Color2[] { new Color2(255, 0, 0) }, DrawType.DRAW_LINE, DrawStyle.STYLE_DOT));

		return outputSeriesProperties;
	}

	public static final KoProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	public static class SingletonHolder {
		/**
		 * Created once, when SingletonHolder is first initialized under the JVM's class
		 * initialization rules, so every getInstance call returns the same object.
		 */
		private static final KoProperty INSTANCE = new KoProperty();

		private SingletonHolder() {
		}
	}
}
