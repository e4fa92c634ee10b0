package unnamed;

/**
 * What a chart asks market data for: the instrument and the chart source that keys and serves it.
 */
public interface DataRequest {
    Instrument getInstrument();

    TradeChartBase getTradeChart();
}
