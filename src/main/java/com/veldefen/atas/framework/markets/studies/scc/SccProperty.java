/*
 * Describes the SCC study once, through a lazily built singleton. It holds a double alpha
 * parameter and an integer period parameter, the chart's closes as the single input series, and
 * two drawn line outputs, scc and trigger, all tagged with the SCC study code. SccAlgo reads the
 * period parameter's default from here during each computation, so changing that default changes
 * every SCC result.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoubleParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;
import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;

public class SccProperty extends StudyProperty {
	
	public static final String INPUT_PARAMETER_ALPHA = "alpha";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_SCC = "scc";
	public static final String OUTPUT_SERIES_TRIGGER = "trigger";
	/**
	 * This must be set before the holder builds the instance, because the build methods need it.
	 */
	public static final String STUDY_CODE = ParameterOption.SCC.getCode();
	
	private static final List<StudyParameterProperty> buildInputParameters(){
		final List<StudyParameterProperty> params = new ArrayList<StudyParameterProperty>(2);
		
		// Alpha defaults to 0.07 and period to 14; their indexes, 0 and 1, follow the order of
		// adding.
		params.add(new StudyParameterProperty(params.size(), STUDY_CODE, INPUT_PARAMETER_ALPHA, 0.07, new DoubleParameterRange(.01, 9.9, .001)));
		params.add(new StudyParameterProperty(params.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new ParameterRange(1, 1000, 1)));

		return params;
	}
	
	private static final List<InputSeriesProperty> buildInputSeriesProperties(){
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(1);
		
		// The literal must match INPUT_SERIES_CLOSES, the code SccSettings looks up in its input
		// map.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		
		return properties;
	}
	
	private static final List<InputSeriesProperty> buildOutputSeriesProperties(){
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(2);
		
		properties.add(new InputSeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_SCC, new Color2[]{new Color2(165,42,42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		properties.add(new InputSeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new Color2[]{new Color2(50,205,50)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return properties;
	}
	
	public static class SingletonHolder {
		/**
		 * JVM class initialisation builds this once, on the first getInstance call.
		 */
		private static final SccProperty INSTANCE = new SccProperty();

		private SingletonHolder() {}
	}
	
	public static final SccProperty getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	private SccProperty(){
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
