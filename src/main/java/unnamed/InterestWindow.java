package unnamed;

/**
 * Interest in the chart data of one window. The window sets the range, so it asks for a single
 * point.
 */
public class InterestWindow extends ChartInterest {

    public InterestWindow(ChartDataWindow chartData, ChartDataListener listener, boolean persistent) {
        super(chartData, 1, listener, persistent);
    }

    /**
     * Raises the interest to the number of bars the window asks for; false when it was already
     * covered or the window gives no bar count.
     */
    public boolean loadInterest(ChartWindowBase window) {
        if (window instanceof BarsFromDate) {
            return chartData.ensureInterestPoints(((BarsFromDate) window).getDecimals());
        }
        if (window instanceof BarsToDate) {
            return chartData.ensureInterestPoints(((BarsToDate) window).getDecimals());
        }
        return false;
    }
}
