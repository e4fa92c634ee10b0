/*
 * A TypedRequest tagged SNAPSHOT_SIGNALS. The constructor passes its payloads and text to the
 * parent unchanged.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class SnapshotSignalsResponse extends TypedRequest {
    public SnapshotSignalsResponse(RawPayload[] payloads, String text) {
        super(Response.Type.SNAPSHOT_SIGNALS, payloads, text);
    }
}
