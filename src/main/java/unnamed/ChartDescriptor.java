package unnamed;

/**
 * A chart request for one instrument, served by the given chart source.
 */
public class ChartDescriptor implements DataRequest {
    public final Instrument instrument;
    public final TradeChartBase tradeChart;

    public ChartDescriptor(Instrument instrument, TradeChartBase tradeChart) {
        this.instrument = instrument;
        this.tradeChart = tradeChart;
    }

    @Override
    public Instrument getInstrument() {
        return instrument;
    }

    @Override
    public TradeChartBase getTradeChart() {
        return tradeChart;
    }
}
