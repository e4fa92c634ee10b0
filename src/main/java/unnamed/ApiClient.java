/*
 * Fetches disclaimer data as JSON from a list of hosts and turns it into model objects. Each
 * method builds a FallbackHttpClient over the shared hosts array, using a path suffix or none. The
 * JSON reply goes to the optional callback's onSuccess and is then converted with fromJson.
 * Malformed URL, I/O and JSON errors call onFailure when a callback exists, print the stack trace
 * and return null. A null reply returns null without touching the callback.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public String[] hosts;

    public ApiClient(String[] hosts) {
        this.hosts = hosts;
    }

    /**
     * Query values are concatenated without URL encoding. For example, uid a, appId b and lang en
     * give the suffix ?uid=a&appId=b&lang=en.
     */
    public DisclaimerInfo fetchUserConfig(String uid, String appId, String lang, ResponseCallback callback) {
        JSONObject json = null;
        try {
            json = new FallbackHttpClient(hosts, "?uid=" + uid + "&appId=" + appId + "&lang=" + lang).fetchJsonObject();
            if (json == null) {
                return null;
            }
            if (callback != null) {
                // onSuccess runs before fromJson, so if fromJson then throws JSONException, the
                // callback receives onSuccess followed by onFailure.
                callback.onSuccess(json);
            }
            return DisclaimerInfo.fromJson(json);
        } catch (MalformedURLException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        }
        return null;
    }

    public Disclaimers fetchDisclaimers(String lang, ResponseCallback callback) {
        JSONObject json = null;
        try {
            // The suffix starts with a dash rather than a question mark, so it extends the host's
            // path before the lang query parameter.
            json = new FallbackHttpClient(hosts, "-disclaimers?lang=" + lang).fetchJsonObject();
            if (json == null) {
                return null;
            }
            if (callback != null) {
                callback.onSuccess(json);
            }
            return Disclaimers.fromJson(json);
        } catch (MalformedURLException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        }
        return null;
    }

    public DisclaimerInfo postPayload(RequestPayload payload, boolean usePut, ResponseCallback callback) {
        try {
            // A null suffix sends the request to the hosts as given.
            FallbackHttpClient client = new FallbackHttpClient(this.hosts, null);
            String body = payload.getBody();
            String response;
            if (usePut) {
                response = client.put(body);
            } else {
                response = client.post(body);
            }
            if (response == null) {
                return null;
            }
            // A reply that is not a JSON object throws JSONException, which reports failure
            // without a retry.
            JSONObject json = new JSONObject(response);
            if (callback != null) {
                callback.onSuccess(json);
            }
            return DisclaimerInfo.fromJson(json);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (IOException e) {
            // Retry once with the other request method
            if (!usePut) {
                return postPayload(payload, !usePut, callback);
            }

            if (callback != null) {
                callback.onFailure();
            }

            e.printStackTrace();
        }

        return null;
    }
}
