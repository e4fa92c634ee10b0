package com.veldefen.ui.chart;

import com.veldefen.core.data.model.Workspace;

import unnamed.QuoteItem;

/**
 * A chart fragment that an activity hosts as its chart pane.
 */
public abstract class ChartFieldRegistry extends BaseChartFragment {

    /** The activity hosting the chart pane. */
    public interface ChartHost extends ChartHostListener {
    }

    public ChartFieldRegistry() {
    }

    public ChartFieldRegistry(QuoteItem quoteItem, Workspace owner) {
        super(quoteItem, owner);
    }
}
