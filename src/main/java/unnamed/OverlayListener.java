package unnamed;

import java.util.HashMap;

/**
 * Told when the user puts an overlay chart on a chart: the event name and its parameters
 * (instrument, field, base instrument, time scale, chart type), as ChartSeriesManager reports them.
 */
public interface OverlayListener {
    void onOverlayChart(String eventName, HashMap params);
}
