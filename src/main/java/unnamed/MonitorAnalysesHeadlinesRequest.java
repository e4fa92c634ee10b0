/*
 * Passes a raw payload array and preamble hash to the parent, tagged with the
 * monitor-analyses-headlines response type.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class MonitorAnalysesHeadlinesRequest extends ResponseBase2 {

    public MonitorAnalysesHeadlinesRequest(RawPayload[] payload, String preambleHash) {
        super(Response.Type.MONITOR_ANALYSES_HEADLINES, payload, preambleHash);
    }

}
