/*
 * Describes the midprice study once for the framework: an integer period parameter, two input
 * series borrowed from the chart study's highs and lows outputs, and one output series drawn as a
 * solid line. The private constructor passes the three lists from the static helpers to
 * StudyProperty. A holder class creates the single instance on the first getInstance call.
 */
package com.veldefen.atas.framework.markets.studies.midprice;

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

public class MidPriceProperty extends StudyProperty {

	/** The singleton instance holder. */
	public static class SingletonHolder {
		private static final MidPriceProperty INSTANCE = new MidPriceProperty();

		private SingletonHolder() {}
	}
	
	public static final MidPriceProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	
	/**
	 * Taken from ParameterOption.MIDPRICE so that the study code matches the option MidPrice
	 * computes with.
	 */
	public static final String STUDY_CODE = ParameterOption.MIDPRICE.getCode();
	
	private static List<StudyParameterProperty> buildInputParameters() {
		List<StudyParameterProperty> list = new ArrayList<StudyParameterProperty>(1);
		// Default 14, bounded by ParameterRange(10, 100, 1); this range differs from the midpoint
		// study's.
		list.add(new StudyParameterProperty(list.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14
				, new ParameterRange(10, 100, 1)));
		return list;
	}

	private static List<InputSeriesProperty> buildInputSeriesProperties() {
		List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(2);
		// Highs are added before lows, giving them list positions 0 and 1.
		list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		return list;
	}
	
	private static List<InputSeriesProperty> buildOutputSeriesProperties() {
		List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
		// Position 0, one color, DRAW_LINE in STYLE_SOLID.
		list.add(new InputSeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MAIN
				, new Color2[]{new Color2(0x00, 0x99, 0x33)}
				, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return list;
	}
	
	private MidPriceProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties()
				, true);
	}
}
