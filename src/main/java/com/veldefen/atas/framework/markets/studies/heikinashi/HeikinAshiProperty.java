/*
 * Describes the Heikin-Ashi study: no parameters, the chart's open, high, low and close series as
 * inputs, and four output series under the same codes. A single instance is built on first use
 * through a nested holder.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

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

/**
 * Heikin-Ashi: the chart's open, high, low and close in, the Heikin-Ashi bars out under the same
 * series names.
 */
public class HeikinAshiProperty extends StudyProperty {

	/**
	 * Taken from the HEIKIN_ASHI option, so the property and the option share one code.
	 */
	public static final String STUDY_CODE = ParameterOption.HEIKIN_ASHI.getCode();

	public static final String SERIES_OPENS = "opens";
	public static final String SERIES_HIGHS = "highs";
	public static final String SERIES_LOWS = "lows";
	public static final String SERIES_CLOSES = "closes";

	/**
	 * The JVM initialises this class only on first access, so the property is built once, on the
	 * first getInstance call.
	 */
	public static class SingletonHolder {
		private static final HeikinAshiProperty INSTANCE = new HeikinAshiProperty();

		private SingletonHolder() {}
	}

	private HeikinAshiProperty() {
		super(
				STUDY_CODE,
				new ArrayList<StudyParameterProperty>(0),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties(),
				true);
	}

	/**
	 * Reuses ChartProperty's own output properties, looked up by code, so these codes must match
	 * the chart's. Calling this also initialises ChartProperty first.
	 */
	private static List<InputSeriesProperty> buildInputSeriesProperties() {
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(4);
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(SERIES_OPENS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(SERIES_HIGHS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(SERIES_LOWS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(SERIES_CLOSES));
		return properties;
	}

	/**
	 * Indices come from the list size at each add, giving opens 0 through closes 3. Every output
	 * gets the same single colour and a solid line.
	 */
	private static List<InputSeriesProperty> buildOutputSeriesProperties() {
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(4);
		final String[] codes = {SERIES_OPENS, SERIES_HIGHS, SERIES_LOWS, SERIES_CLOSES};
		for (int i = 0; i < codes.length; i++) {
			properties.add(
					new InputSeriesProperty(
							properties.size(),
							STUDY_CODE,
							codes[i],
							new Color2[] {
								new Color2(0x00, 0x00, 0xFF)
							},
							DrawType.DRAW_LINE,
							DrawStyle.STYLE_SOLID));
		}
		return properties;
	}

	public static final HeikinAshiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
