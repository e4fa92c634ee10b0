package unnamed;

/**
 * A chart's instrument with the chart source that serves its data.
 */
public class InstrumentDataSource implements InstrumentSource {
    public final Instrument instrument;
    public final TradeChartBase tradeChart;

    public InstrumentDataSource(Instrument instrument, TradeChartBase tradeChart) {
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
