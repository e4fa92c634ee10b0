/*
 * A TypedRequest whose response type is always MONITOR_SIGNALS; payloads and text pass through
 * unchanged.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

public class MonitorSignalsRequest extends TypedRequest {
   public MonitorSignalsRequest(RawPayload[] payloads, String text) {
      super(Response.Type.MONITOR_SIGNALS, payloads, text);
   }
}
