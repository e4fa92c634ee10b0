/*
 * Describes the RWI study once, through a lazily built singleton. It holds one integer period
 * parameter, the chart's highs, lows and closes as input series, and two drawn line outputs, high
 * and low, all tagged with the RWI study code. Rwi and RwiSettings read parameter lookups, series
 * codes and output properties from this instance.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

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

public class RwiProperty extends StudyProperty {
	
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_LOW = "low";
	public static final String OUTPUT_SERIES_HIGH = "high";
	/**
	 * The build methods read this code, so it must be set before the singleton's constructor runs.
	 * The separate holder class ensures this, because RwiProperty is initialised before
	 * getInstance touches SingletonHolder.
	 */
	public static final String STUDY_CODE = ParameterOption.RWI.getCode();
	
	private static final List<StudyParameterProperty> buildInputParameters(){
		final List<StudyParameterProperty> params = new ArrayList<StudyParameterProperty>(2);
		
		// params.size() gives each parameter its position index, here 0; the period defaults to
		// 14.
		params.add(new StudyParameterProperty(params.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new ParameterRange(1, 1000, 1)));

		return params;
	}
	
	private static final List<InputSeriesProperty> buildInputSeriesProperties(){
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(3);
		
		// These literals match the INPUT_SERIES_* codes that RwiSettings looks up in its input
		// map.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		
		return properties;
	}
	
	private static final List<InputSeriesProperty> buildOutputSeriesProperties(){
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(2);
		
		// Output indexes follow the order of adding: high is 0 and low is 1.
		properties.add(new InputSeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_HIGH, new Color2[]{new Color2(0,0,204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		properties.add(new InputSeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_LOW, new Color2[]{new Color2(255,102,0)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return properties;
	}
	
	public static class SingletonHolder {
		/**
		 * JVM class initialisation builds this once, on the first getInstance call.
		 */
		private static final RwiProperty INSTANCE = new RwiProperty();

		private SingletonHolder() {}
	}
	
	public static final RwiProperty getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	private RwiProperty(){
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
