package unnamed;

/**
 * Interest in the chart data of one window. The window sets the range, so it asks for a single
 * point.
 */
public class InterestWindow extends ChartInterest {

    public InterestWindow(ChartDataWindow chartData, ChartDataListener listener, boolean persistent) {
        super(chartData, 1, listener, persistent);
    }
}
