package com.veldefen.ui.chart;

import unnamed.InstrumentSymbol;

/**
 * A pane that shows a chart for its host.
 */
public interface ChartPanel {

    /** The activity a chart pane asks for its request id and tells of its chart (onChartAttached). */
    interface ChartHost extends BaseChartFragment.ChartHostListener {
        /** The instrument saved under the request id, taken out of the pending results. */
        InstrumentSymbol getPendingResult(Integer id);

        boolean isAutoRefreshEnabled();

        Integer getChartRequestId(ChartPanel requestor);
    }
}
