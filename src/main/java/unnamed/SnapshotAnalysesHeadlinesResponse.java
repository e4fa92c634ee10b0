/*
 * Response carrying raw payloads and a request id, always typed SNAPSHOT_ANALYSES_HEADLINES.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class SnapshotAnalysesHeadlinesResponse extends ResponseBase2 {
    public SnapshotAnalysesHeadlinesResponse(RawPayload[] data, String requestId) {
        super(Response.Type.SNAPSHOT_ANALYSES_HEADLINES, data, requestId);
    }
}
