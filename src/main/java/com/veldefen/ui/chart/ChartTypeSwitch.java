package com.veldefen.ui.chart;

/**
 * Switching a chart to another chart type (ChartDataController.createChart): the new chart may be
 * built in the background, and the caller hears when it is in place.
 */
public final class ChartTypeSwitch {
    private ChartTypeSwitch() {
    }

    public interface Callback {
        /** error is null when the switch succeeded; result is what the new chart gives back. */
        void onResult(Exception error, Object result);
    }
}
