package unnamed;

/**
 * What a chart series is asked for: the instrument it charts.
 */
public class ChartRequestParams {
    public final InstrumentKey instrumentKey;

    public ChartRequestParams(InstrumentKey instrumentKey) {
        this.instrumentKey = instrumentKey;
    }

    public InstrumentKey getInstrumentKey() {
        return instrumentKey;
    }
}
