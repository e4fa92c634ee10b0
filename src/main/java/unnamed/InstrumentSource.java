package unnamed;

/**
 * The instrument a chart shows and the chart source that serves it, as a chart's series manager
 * and data controller ask market data for it (a DataRequest).
 */
public interface InstrumentSource extends DataRequest {
}
