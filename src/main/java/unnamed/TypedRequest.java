package unnamed;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * A list of signals, one per payload (id, headline, time), read the way EntryListResponse reads
 * analyses. A payload that is not JSON is logged and skipped.
 */
public abstract class TypedRequest extends Response {
    public final List items;

    public TypedRequest(Type type, RawPayload[] list, String source) {
        super(type);
        List signals = new ArrayList();
        for (RawPayload payload : list) {
            try {
                signals.add(new SignalDetail(payload.getId(), payload.getName(), payload.getData(), source));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.items = Collections.unmodifiableList(signals);
    }

    public List getItems() {
        return items;
    }
}
