/*
 * Describes the volatility ratio study once for the whole program: one integer parameter, three
 * input series and one line output. The input series are borrowed from the chart's own output
 * series. VrSettings and Vr consult the lazily created singleton from getInstance for parameter
 * values and the output series property. Its code constants are the map keys those classes use.
 */
package com.veldefen.atas.framework.markets.studies.vr;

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
import unnamed.ParameterRange;

/**
 * VR (Volatility Ratio)
 */
public class VrProperty extends StudyProperty {
	
	public static class SingletonHolder {
		
		/**
		 * Created on the first getInstance call; STUDY_CODE is already set by then because the
		 * outer class is initialised first.
		 */
		private final static VrProperty INSTANCE = new VrProperty();
		
		private SingletonHolder() {}
	}
	
	/**
	 * Taken from the algorithm, so the property and ParameterOption.VR share one study code.
	 */
	public final static String STUDY_CODE = ParameterOption.VR.getCode();
	
	/**
	 * These names must match the series codes ChartProperty exposes and the keys VrSettings puts
	 * into its input map.
	 */
	public final static String INPUT_SERIES_HIGHS = "highs";
	public final static String INPUT_SERIES_LOWS = "lows";
	public final static String INPUT_SERIES_CLOSES = "closes";
	
	public final static String OUTPUT_SERIES_MAIN = "main";
	
	public final static String INPUT_PARAMETER_PERIOD = "period";
	
	private static final List<StudyParameterProperty> buildInputParameters() {
		final List<StudyParameterProperty> result = new ArrayList<>(1);
		// The position comes from result.size(), so it is 0. The default is 10, and the
		// ParameterRange is built from 10, 100 and 1.
		result.add(new StudyParameterProperty(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(10), new ParameterRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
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
		// The single output also takes position 0, with one Color2 drawn as a solid line.
		result.add(new InputSeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new Color2[] {
			new Color2(165, 42, 42)
		}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return result;
	}
	
	public final static VrProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private VrProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
