package com.veldefen.ui.chart;

/**
 * What a chart fragment lets its toolbar offer; made by BaseChartFragment.createToolConfig and
 * handed to ToolBarChart.setup.
 */
public class ChartToolConfig {
}
