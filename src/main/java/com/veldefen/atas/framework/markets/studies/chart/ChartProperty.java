/*
 * Describes the chart study that other studies take their bars from: it has no parameters, no
 * inputs and six output series. A single shared instance is built lazily through a holder class
 * and reached with getInstance.
 */
package com.veldefen.atas.framework.markets.studies.chart;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

/**
 * Properties of the price chart itself, the study every other study reads its bars from. It has
 * no parameters and no inputs; its outputs are the bar series.
 */
public class ChartProperty
extends StudyProperty {

	/**
	 * Code under which the chart study is known.
	 */
	public static final String STUDY_CODE = "CHART";

	public static final String OUTPUT_SERIES_OPENS = "opens";

	public static final String OUTPUT_SERIES_HIGHS = "highs";

	public static final String OUTPUT_SERIES_LOWS = "lows";

	public static final String OUTPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_VOLUMES = "volumes";

	public static final String OUTPUT_SERIES_OPEN_INTERESTS = "openInterests";

	/**
	 * Private, so the holder's instance is the only one. The parameter and input lists are empty,
	 * with capacity zero.
	 */
	private ChartProperty() {
		super(
			STUDY_CODE,
			new ArrayList<StudyParameterProperty>(0),
			new ArrayList<InputSeriesProperty>(0),
			buildOutputSeriesProperties(),
			true);
	}

	/**
	 * Each property takes the list size at the moment it is added as its index. Opens, highs,
	 * lows, closes, volumes and open interests therefore get indices 0 to 5 in that order, and
	 * reordering the adds changes them.
	 */
	private static final List<InputSeriesProperty> buildOutputSeriesProperties() {
		List<InputSeriesProperty> outputSeriesProperties = new ArrayList<InputSeriesProperty>(6);

		for (String code : new String[] { OUTPUT_SERIES_OPENS, OUTPUT_SERIES_HIGHS, OUTPUT_SERIES_LOWS, OUTPUT_SERIES_CLOSES }) {
			outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, code,
				new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		}
		// Volumes is the only series drawn as bars; the others are solid lines, all in the default
		// line colour.
		outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_VOLUMES,
			new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_BAR, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new InputSeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_OPEN_INTERESTS,
			new Color2[] { Color2.DEFAULT_LINE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return outputSeriesProperties;
	}

	public static final ChartProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The JVM initialises this nested class only on first access to INSTANCE, so the property is
	 * built once, on the first getInstance call.
	 */
	public static class SingletonHolder {
		private static final ChartProperty INSTANCE = new ChartProperty();

		private SingletonHolder() {
		}
	}
}
