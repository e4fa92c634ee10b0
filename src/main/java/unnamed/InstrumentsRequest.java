package unnamed;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

/**
 * Asks for the instruments that have analyses, a page at a time: limit rows (the count parameter)
 * from offset on (the start index), for one source (the partner).
 */
public class InstrumentsRequest extends NftaRequest {
    public InstrumentsRequest(int timeframe, String source, int limit) {
        super(Type.GET_ANALYSES_INSTRUMENTS, timeframe);
        setParam(Field.PARTNER, source);
        setParam(Field.COUNT, limit);
        setParam(Field.INDEX, 0);
    }

    /** A copy with the same parameters, so paging the copy leaves the original as it was. */
    public InstrumentsRequest(InstrumentsRequest other) {
        super(other.getType2(), other.getTimeframe());
        params.putAll(other.params);
    }

    public int getLimit() {
        return (Integer) getValue(Field.COUNT);
    }

    public int getOffset() {
        return (Integer) getValue(Field.INDEX);
    }

    public String getSource() {
        return (String) getValue(Field.PARTNER);
    }

    /** Moves on to the page after this one. */
    public void nextPage() {
        setParam(Field.INDEX, getOffset() + getLimit());
    }
}
