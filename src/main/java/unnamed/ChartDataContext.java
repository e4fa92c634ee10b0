package unnamed;

/**
 * The chart-data side of the stream client as a trading chart source reads it (TradeChartBase,
 * TradeChartSource). StreamClient implements it.
 */
public interface ChartDataContext {
    void onDataUpdate(TradeChartBase source, int seriesId, ChartDataUpdate update);

    void onStatusUpdate(TradeChartBase source, int seriesId, ChartStatusUpdate status);

    void onHistory(TradeChartBase source, int seriesId, TradeChartHistory history);
}
