package com.veldefen.ui.chart;

/**
 * A change of a chart's type.
 */
public final class ChartTypeChange {

    /** Told when the change is done: the icon of the new type, or the exception it failed with. */
    public interface Callback {
        void onComplete(Exception ex, Integer result);
    }
}
