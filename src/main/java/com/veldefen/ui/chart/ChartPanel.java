package com.veldefen.ui.chart;

import unnamed.ChartView;
import unnamed.InstrumentSymbol;

/**
 * A pane that shows a chart for its host.
 */
public interface ChartPanel {

    /** The activity a chart pane asks for its request id and tells of its chart. */
    interface ChartHost {
        /** The instrument saved under the request id, taken out of the pending results. */
        InstrumentSymbol getPendingResult(Integer id);

        boolean isAutoRefreshEnabled();

        Integer getChartRequestId(ChartPanel requestor);

        /** The pane's chart view changed; null when it went away. */
        void onChartPanelChanged(ChartPanel chartPanel, ChartView chart);
    }
}
