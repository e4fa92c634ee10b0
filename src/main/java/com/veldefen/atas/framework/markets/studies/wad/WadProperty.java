/*
 * Describes the Williams accumulation/distribution study once: no parameters, three input series
 * taken from ChartProperty's output series, and one line output series. getInstance returns the
 * lazily created singleton. WadSettings and Wad read their codes and the output series property
 * from it.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.StudyParameterProperty;
import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyProperty;

/**
 * WAD (Williams Accumulation/Distribution)
 */
public class WadProperty extends StudyProperty {
	
	public static class SingletonHolder {
		
		/**
		 * Built on the first getInstance call, after STUDY_CODE has been set during initialisation
		 * of the outer class.
		 */
		private final static WadProperty INSTANCE = new WadProperty();
		
		private SingletonHolder() {}
	}
	
	/**
	 * Taken from the algorithm, so the property and ParameterOption.WAD share one study code.
	 */
	public final static String STUDY_CODE = ParameterOption.WAD.getCode();
	
	/**
	 * These must match the series codes ChartProperty defines and the keys WadSettings uses.
	 */
	public final static String INPUT_SERIES_HIGHS = "highs";
	public final static String INPUT_SERIES_LOWS = "lows";
	public final static String INPUT_SERIES_CLOSES = "closes";
	
	public final static String OUTPUT_SERIES_MAIN = "main";
	
	private static final List<StudyParameterProperty> buildInputParameters() {
		// The study takes no parameters, so an empty list is handed to the base class.
		final List<StudyParameterProperty> result = new ArrayList<>(0);
		return result;
	}
	
	private static final List<InputSeriesProperty> buildInputSeriesProperties() {
		final List<InputSeriesProperty> result = new ArrayList<>(3);
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return result;
	}
	
	private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
		final List<InputSeriesProperty> result = new ArrayList<>(1);
		// The position result.size() is 0, and the output has one colour drawn as a solid line.
		result.add(new InputSeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] {
			new Color2(165, 42, 42)
		}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return result;
	}
	
	public final static WadProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private WadProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
