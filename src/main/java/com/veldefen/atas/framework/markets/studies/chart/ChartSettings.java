package com.veldefen.atas.framework.markets.studies.chart;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChartData;
import unnamed.Series;
import unnamed.StudyDataSettings;

/**
 * Settings of the price chart of one chart data: no parameters and no input series.
 */
public class ChartSettings extends StudyDataSettings {

	public ChartSettings(ChartData chartData) {
		super(chartData, ChartProperty.getInstance(), new HashMap<String, Object>());
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return new HashMap<String, Object>();
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return new HashMap<String, Series>();
	}

	@Override
	public int getSourceMinimumPoints() {
		return 1;
	}
}
