/*
 * Entry list response tagged MONITOR_ANALYSES that passes payloads and scope unchanged to
 * EntryListResponse.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class MonitorAnalysesResponse extends EntryListResponse {
    public MonitorAnalysesResponse(RawPayload[] payloads, String scope) {
        super(Response.Type.MONITOR_ANALYSES, payloads, scope);
    }
}
