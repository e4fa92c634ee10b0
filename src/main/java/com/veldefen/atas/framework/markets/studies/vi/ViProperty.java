/*
 * Declares the VI study's metadata: the codes of its period and deviations parameters, a closes
 * input reused from the chart study, and one solid line output series. The object is a lazily
 * created singleton built once from the three list builders. Vi and ViSettings read their codes
 * and property lookups through this instance.
 */
package com.veldefen.atas.framework.markets.studies.vi;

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

public class ViProperty extends StudyProperty
{
	public static final String INPUT_PARAMETER_DEVIATIONS           = "deviations";
	public static final String INPUT_PARAMETER_PERIOD               = "period";
	public static final String INPUT_SERIES_CLOSES                  = "closes";
	public static final String OUTPUT_SERIES_MAIN                   = "main";
	/**
	 * The study code is taken from the VI parameter option, so the study and its algorithm share
	 * one code string.
	 */
	public static final String STUDY_CODE                           = ParameterOption.VI.getCode();	
	

	private static final List<StudyParameterProperty> buildInputParameters()
	{
		final List<StudyParameterProperty> list = new ArrayList<StudyParameterProperty>(2);
		// index increments per entry, giving period position 0 and deviations position 1.
		int index = 0;
		list.add(new StudyParameterProperty(index++, ViProperty.STUDY_CODE, ViProperty.INPUT_PARAMETER_PERIOD, 10, new ParameterRange(10, 100, 1)));
		list.add(new StudyParameterProperty(index++, ViProperty.STUDY_CODE, ViProperty.INPUT_PARAMETER_DEVIATIONS, 2.00d, new DoubleParameterRange(0.01d, 100d, 0.001d)));		
		return list;
	}

	private static final List<InputSeriesProperty> buildInputSeriesProperties()
	{
		final List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
		// The input series property is not defined here; the chart study's output property for the
		// closes code is reused.
		list.add(ChartProperty.getInstance().getOutputSeriesProperty(ViProperty.INPUT_SERIES_CLOSES)); // closes
		return list;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties()
	{
		final List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
		int index = 0;
		// The output series code is what Vi uses to fetch this property and to register its
		// series.
		list.add(new InputSeriesProperty(index++, ViProperty.STUDY_CODE, ViProperty.OUTPUT_SERIES_MAIN, new Color2[]{new Color2(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));		
		return list;
	}

	public static final ViProperty getInstance()
	{
		// The instance sits in a nested holder class, so it is created on the first call rather
		// than when ViProperty loads. By then STUDY_CODE, which the constructor passes on, is
		// already set.
		return ViProperty.SingletonHolder.INSTANCE;
	}

	private ViProperty()
	{
		super(ViProperty.STUDY_CODE, ViProperty.buildInputParameters(), ViProperty.buildInputSeriesProperties(), ViProperty.buildOutputSeriesProperties());
	}

	public static class SingletonHolder
	{
		private static final ViProperty INSTANCE = new ViProperty();

		private SingletonHolder()
		{
		}
	}
}
