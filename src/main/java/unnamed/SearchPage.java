package unnamed;

import java.util.List;

/**
 * One endpoint's part of an instrument lookup: the instruments found there, from which offset
 * they are new, and whether the endpoint has no more to give.
 */
public class SearchPage {
    public final Endpoint endpoint;
    public final List<InstrumentInfo2> items;
    public final int offset;
    public final boolean complete;

    public SearchPage(Endpoint endpoint, List items, int offset, boolean complete) {
        this.endpoint = endpoint;
        this.items = items;
        this.offset = offset;
        this.complete = complete;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }
}
