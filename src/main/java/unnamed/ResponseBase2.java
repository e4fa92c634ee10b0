package unnamed;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * A list of analysis headlines, one per payload, read the way EntryListResponse reads full
 * analyses. A payload whose id is not JSON is logged and skipped.
 */
public abstract class ResponseBase2 extends Response {

    public final List items;

    public ResponseBase2(Type type, RawPayload[] list, String provider) {
        super(type);

        List headlines = new ArrayList();
        for (RawPayload payload : list) {
            try {
                headlines.add(new AnalysisSimpleHeadline(payload.getId(), payload.getName(), provider, payload.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.items = Collections.unmodifiableList(headlines);
    }

    public List getItems() {
        return items;
    }
}
