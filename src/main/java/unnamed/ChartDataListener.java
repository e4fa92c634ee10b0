/*
 * Marker interface whose nested interfaces split chart-data callbacks by event, each taking a
 * ChartInterest; ChartDataObserver combines the after-update, after-increase and before-increase
 * callbacks and adds not-available and rebuild.
 */
package unnamed;

public interface ChartDataListener {

    /**
     * Implementing this also requires afterChartDataIncreased.
     */
    public interface AfterUpdateListener extends AfterIncreaseListener {
        void afterChartDataUpdated(ChartInterest chartInterest);
    }

    public interface BeforeIncreaseListener extends ChartDataListener {
        void beforeChartDataIncreased(ChartInterest chartInterest);
    }

    public interface ChartDataObserver extends AfterUpdateListener, BeforeIncreaseListener {
        void onChartDataNotAvailable(ChartInterest chartInterest);

        void onChartDataRebuild(ChartInterest chartInterest);
    }

    public interface AfterIncreaseListener extends ChartDataListener {
        void afterChartDataIncreased(ChartInterest chartInterest);
    }
}
