package unnamed;

import org.json.JSONObject;

/**
 * Told of the JSON answer ApiClient received, or that the request failed.
 */
public interface ResponseCallback {
    void onSuccess(JSONObject json);

    void onFailure();
}
