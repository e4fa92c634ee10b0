/*
 * Turns an array of raw payloads into a read-only list of AnalysisDetail entries, all tagged with
 * one topic and kept in input order. An entry whose parsing throws JSONException is printed and
 * dropped. The list can then be shorter than the input, and its indices need not match the
 * input's.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public abstract class EntryListResponse extends Response {

    public final List items;

    public EntryListResponse(Type type, RawPayload[] list, String topic) {
        super(type);

        List details = new ArrayList();
        for (RawPayload payload : list) {
            try {
                AnalysisDetail detail = new AnalysisDetail(payload.getId(), payload.getName(), payload.getData(), topic);
                details.add(detail);
            } catch (Exception e) {
                // AnalysisDetail throws JSONException without declaring it; anything else goes on.
                if (!(e instanceof JSONException)) throw e;
                e.printStackTrace();
            }

        }

        // Wrapped read-only so callers of getItems cannot change the parsed list.
        this.items = Collections.unmodifiableList(details);
    }

    public List getItems() {
        return items;
    }
}
