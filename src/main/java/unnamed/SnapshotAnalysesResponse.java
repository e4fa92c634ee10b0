/*
 * A response of type SNAPSHOT_ANALYSES that carries raw payload entries and a reason string.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class SnapshotAnalysesResponse extends EntryListResponse {
    public SnapshotAnalysesResponse(RawPayload[] payload, String why) {
        super(Response.Type.SNAPSHOT_ANALYSES, payload, why);
    }
}
