package unnamed;

/**
 * Data of one overlay instrument drawn on the base series of a {@link ChartSeriesManager}. Its
 * charts are built on the base series' values, so both line up on one axis.
 */
public class ChartDataTask extends ChartDataController {

    public final DataSeries baseSeries;

    public ChartDataTask(DataSeries baseSeries, DataRequest request, QuoteFeed feed, int seriesIndex, MarketDataProvider provider, ChartDataListener.ChartDataObserver observer) {
        super(request, feed, seriesIndex, provider, observer);
        this.baseSeries = baseSeries;
    }

    @Override
    public double[] getValues2() {
        return baseSeries.getValues();
    }
}
