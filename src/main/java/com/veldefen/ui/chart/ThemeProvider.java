package com.veldefen.ui.chart;

import android.content.Context;

import unnamed.TradingChartView;

/**
 * The tool configuration of a chart fragment that reads its chart when asked, in the context of
 * the fragment's activity.
 */
public abstract class ThemeProvider extends ChartToolConfig {
    public final Context context;

    public ThemeProvider(Context context) {
        this.context = context;
    }

    public abstract TradingChartView getChartView();
}
