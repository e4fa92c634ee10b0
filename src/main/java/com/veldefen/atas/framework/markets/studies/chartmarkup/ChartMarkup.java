package com.veldefen.atas.framework.markets.studies.chartmarkup;

import unnamed.StudyData;

/**
 * A study that marks points of a chart. Studies built on it carry its markup id in their own id.
 */
public abstract class ChartMarkup extends StudyData {

	public ChartMarkup(ChartMarkupSettings settings) {
		super(settings);
	}
}
