/*
 * A headline list response tagged SNAPSHOT_SIGNALS_HEADLINES. The constructor passes its payloads
 * and text to the parent unchanged.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class SnapshotSignalsHeadlinesResponse extends HeadlineListResponse {
    public SnapshotSignalsHeadlinesResponse(RawPayload[] payloads, String text) {
        super(Response.Type.SNAPSHOT_SIGNALS_HEADLINES, payloads, text);
    }
}
