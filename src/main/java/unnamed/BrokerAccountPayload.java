/*
 * Carries a user id, a broker type and subtype, and an application id, and turns them into a JSON
 * object string with snake_case keys.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerAccountPayload {
    public String userId;
    public int brokerTypeId;
    public Integer brokerSubtypeId;
    public String applicationId;

    public BrokerAccountPayload(String userId, int brokerTypeId, Integer brokerSubtypeId, String applicationId) {
        this.userId = userId;
        this.brokerTypeId = brokerTypeId;
        this.brokerSubtypeId = brokerSubtypeId;
        this.applicationId = applicationId;
    }

    public String toJson() throws JSONException {
        JSONObject config = new JSONObject();
        config.put("user_id", userId);
        config.put("broker_type_id", brokerTypeId);
        // brokerSubtypeId may be null. org.json's put with a null value removes the key, so the
        // subtype is then left out of the output instead of being written as null.
        config.put("broker_subtype_id", brokerSubtypeId);
        config.put("application_id", applicationId);
        return config.toString();
    }
}
