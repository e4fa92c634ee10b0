package com.veldefen.atas.framework.markets.studies.chartmarkup;

import java.util.Map;

import unnamed.ChartData;
import unnamed.StudyDataSettings;
import unnamed.StudyProperty;

/**
 * Settings of a chart markup: a study on chart data with the id of the markup it draws.
 */
public abstract class ChartMarkupSettings extends StudyDataSettings {

	private final String id;

	public ChartMarkupSettings(ChartData chartData, StudyProperty studyProperty, Map inputParameters, String id) {
		super(chartData, studyProperty, inputParameters);
		this.id = id;
	}

	public final String getID() {
		return id;
	}
}
