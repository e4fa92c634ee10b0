/*
 * Headline list response tagged MONITOR_SIGNALS_HEADLINES that passes payloads and deep link
 * straight to HeadlineListResponse.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class MonitorSignalsHeadlinesResponse extends HeadlineListResponse {
    public MonitorSignalsHeadlinesResponse(RawPayload[] payloads, String deepLink) {
        super(Response.Type.MONITOR_SIGNALS_HEADLINES, payloads, deepLink);
    }
}
