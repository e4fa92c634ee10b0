/*
 * Lists the chart output series choices: OHLC, HA, or ALL.
 */
package com.veldefen.core.chart;

public enum ChartOutputSeriesType {
	OHLC, HA, ALL;
}
