package unnamed;

import com.veldefen.nfta.client.requests.Field;

/**
 * Monitors the analyses of one timeframe for one entry code, narrowed by one filter: instrument
 * (ISIN), symbol (ticker) or market (MIC), with the filter mode for the latter two.
 */
public class IndexedInstrumentRequest extends InstrumentRequest {
    public IndexedInstrumentRequest(int timeframe, String code) {
        super(Type.MONITOR_ANALYSES, timeframe, code);
    }

    public void setInstrumentFilter(Object filter) {
        setParam(Field.ISIN, filter);
    }

    public void setSymbolFilter(Object filter) {
        setParam(Field.TICKER, filter);
    }

    public void setMarketFilter(Object filter) {
        setParam(Field.MIC, filter);
    }

    public void setFilterMode(Object mode) {
        setParam(Field.FILTER_MODE, mode);
    }
}
