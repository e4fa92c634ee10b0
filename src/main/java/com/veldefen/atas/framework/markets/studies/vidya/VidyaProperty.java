/*
 * Declares the VIDYA study's metadata: codes for its period and historical period parameters, a
 * closes input reused from the chart study, and one solid line output series. The object is a
 * lazily created singleton built from the three list builders. Vidya and VidyaSettings use it to
 * fetch parameter values and the output property by code. Unlike the VI property, the superclass
 * constructor here receives an extra true flag.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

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

public class VidyaProperty extends StudyProperty
{
	public static final String INPUT_PARAMETER_HISTORICAL_PERIOD    = "historicalPeriod";
	public static final String INPUT_PARAMETER_PERIOD               = "period";
	public static final String INPUT_SERIES_CLOSES                  = "closes";
	public static final String INPUT_SERIES_HIGHS                   = "highs";
	public static final String INPUT_SERIES_LOWS                    = "lows";
	public static final String OUTPUT_SERIES_MAIN                   = "main";
	/**
	 * The study code comes from the VIDYA parameter option, so the study and its algorithm share
	 * one code string.
	 */
	public static final String STUDY_CODE                           = ParameterOption.VIDYA.getCode();

	private static final List<StudyParameterProperty> buildInputParameters()
	{
		final List<StudyParameterProperty> list = new ArrayList<StudyParameterProperty>(2);
		// index increments per entry, giving period position 0 and historical period position 1.
		int index = 0;
		list.add(new StudyParameterProperty(index++, VidyaProperty.STUDY_CODE, VidyaProperty.INPUT_PARAMETER_PERIOD, 9, new ParameterRange(3, 100, 1)));
		// Both parameters are integers here, which matches VidyaSettings reading each of them as
		// Integer.
		list.add(new StudyParameterProperty(index++, VidyaProperty.STUDY_CODE, VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD, 30, new ParameterRange(10, 100, 1)));
		return list;
	}

	private static final List<InputSeriesProperty> buildInputSeriesProperties()
	{
		final List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
		// Only the closes property is registered as an input series, reused from the chart study's
		// output property of the same code.
		list.add(ChartProperty.getInstance().getOutputSeriesProperty(VidyaProperty.INPUT_SERIES_CLOSES)); // closes
		return list;
	}

	private static final List<InputSeriesProperty> buildOutputSeriesProperties()
	{
		final List<InputSeriesProperty> list = new ArrayList<InputSeriesProperty>(1);
		int index = 0;
		// The output series code is what Vidya uses to fetch this property and to register its
		// series.
		list.add(new InputSeriesProperty(index++, VidyaProperty.STUDY_CODE, VidyaProperty.OUTPUT_SERIES_MAIN, new Color2[]{new Color2(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return list;
	}

	public static final VidyaProperty getInstance()
	{
		// The holder class defers creation to the first call. By then STUDY_CODE, which the
		// constructor passes on, has already been set.
		return VidyaProperty.SingletonHolder.INSTANCE;
	}

	private VidyaProperty()
	{
		super(VidyaProperty.STUDY_CODE, VidyaProperty.buildInputParameters(), VidyaProperty.buildInputSeriesProperties(), VidyaProperty.buildOutputSeriesProperties(), true);
	}

	public static class SingletonHolder
	{
		private static final VidyaProperty INSTANCE = new VidyaProperty();

		private SingletonHolder()
		{
		}
	}
}
