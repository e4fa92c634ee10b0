package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Told how a JSON request to the user server ended: an object or an array came back, the server
 * answered with an error code, or the request went no further.
 */
public interface JsonResponseCallback {
    void onError(int code);

    void onProceed();

    void onSuccess(JSONObject response);

    void onArray(JSONArray response);
}
