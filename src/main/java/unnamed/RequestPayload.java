package unnamed;

import org.json.JSONException;

/**
 * A body ApiClient posts: its JSON text.
 */
public interface RequestPayload {
    String getBody() throws JSONException;
}
