package com.veldefen.ui.chart;

import com.veldefen.core.data.model.Workspace;

import unnamed.ChartView;
import unnamed.InstrumentSymbol;
import unnamed.QuoteItem;
import unnamed.TradingChartView;

/**
 * A chart fragment that an activity hosts as its chart pane.
 */
public abstract class ChartFieldRegistry extends BaseChartFragment {

    /** Whether the chart's old line is to be removed; the activity passes it on from its extras. */
    public boolean shouldRemoveOldLine;

    /** The activity hosting the chart pane. */
    public interface ChartHost extends ChartHostListener {
        /** The chart pane's chart has loaded. */
        default void onChartLoaded() {
        }
    }

    public ChartFieldRegistry() {
    }

    public ChartFieldRegistry(QuoteItem quoteItem, Workspace owner) {
        super(quoteItem, owner);
    }

    /** The view drawing the chart; its getChart is null until a chart is attached. */
    public ChartView getChartController() {
        return getChartView();
    }

    /** The page, chart and workspace of the chart shown, or null without a chart. */
    public InstrumentSymbol getChartInstrument() {
        return createSymbolInfo();
    }

    public void setShouldRemoveOldLine(boolean shouldRemoveOldLine) {
        this.shouldRemoveOldLine = shouldRemoveOldLine;
    }

    /** Shows instruments by their display names instead of their symbols. */
    public void setShowInstrumentAs(boolean showDisplayNames) {
        TradingChartView chart = getTradingChart();
        if (chart != null) {
            chart.setShowDisplayNames(showDisplayNames);
        }
    }
}
