/*
 * Describes the OHLCA4 study to the framework: its code comes from ParameterOption.OHLCA4, it
 * takes no input parameters, it reads four input series that reuse the chart's output series
 * properties, and it draws one solid line. One instance is held by SingletonHolder and returned by
 * getInstance. Ohlca4 and Ohlca4Settings read the series codes and the output property from it.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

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

public class Ohlca4Property extends StudyProperty {

	/**
	 * Read during class initialisation, before the singleton's constructor passes it to the
	 * superclass.
	 */
	public static final String STUDY_CODE = ParameterOption.OHLCA4.getCode();

	// ****************
	// InputSeriesCode
	// ****************

	// opens
	public static final String INPUT_SERIES_OPENS = "opens";
	// highs
	public static final String INPUT_SERIES_HIGHS = "highs";
	// lows
	public static final String INPUT_SERIES_LOWS = "lows";
	// closes
	public static final String INPUT_SERIES_CLOSES = "closes";

	// *****************
	// OutputSeriesCodes
	// *****************

	// main
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * INSTANCE is created when the holder class is first initialised, that is, on the first
	 * getInstance call.
	 */
	public static class SingletonHolder {
		private static final Ohlca4Property INSTANCE = new Ohlca4Property();

		private SingletonHolder() {}
	}

	private Ohlca4Property() {
		// The builders are static because they run as superclass constructor arguments, before the
		// instance exists.
		super(
				STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties(),
				true);
	}

	// *************************
	// InputParametersProperties
	// *************************

	private static List<StudyParameterProperty> buildInputParameters() {
		// An empty list, because the study has no configurable parameters.
		final List<StudyParameterProperty> properties =
				new ArrayList<StudyParameterProperty>(0);

		return properties;
	}

	// ***********************
	// InputSeriesProperties
	// ***********************

	private static List<InputSeriesProperty> buildInputSeriesProperties() {
		final List<InputSeriesProperty> properties =
				new ArrayList<InputSeriesProperty>(4);

		// These are the chart's own output properties looked up by the same codes, so the input
		// codes must match the chart's output codes; the order is opens, highs, lows, closes.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return properties;
	}

	// ************************
	// OutputSeriesProperties
	// ************************

	private static List<InputSeriesProperty> buildOutputSeriesProperties() {
		final List<InputSeriesProperty> properties =
				new ArrayList<InputSeriesProperty>(1);

		// properties.size() is 0 here, so the only output gets index 0 and is drawn as a solid
		// line in a single fixed colour.
		properties.add(
				new InputSeriesProperty(
						properties.size(),
						STUDY_CODE,
						OUTPUT_SERIES_MAIN,
						new Color2[] {
							new Color2(0xA5, 0x2A, 0x2A)
						},
						DrawType.DRAW_LINE,
						DrawStyle.STYLE_SOLID));

		return properties;
	}

	/**
	 * Every call returns the same instance.
	 */
	public static final Ohlca4Property getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
