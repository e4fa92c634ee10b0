/*
 * Callbacks for a monitored chart request: one when the request is entered, and one with a series
 * provider when it changes.
 */
package unnamed;

public interface ObserverCallback {
    void onEntered(MonitorChartRequest request);
    void onChanged(MonitorChartRequest request, SeriesProvider series);
}
