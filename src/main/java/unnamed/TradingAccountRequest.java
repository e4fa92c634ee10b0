package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether a user has a trading account with a broker (sent to /check_trading_account).
 */
public class TradingAccountRequest {
    public String userId;
    public int brokerTypeId;

    public TradingAccountRequest(String userId, int brokerTypeId) {
        this.userId = userId;
        this.brokerTypeId = brokerTypeId;
    }

    public String toJson() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("user_id", userId);
        request.put("broker_type_id", brokerTypeId);
        return request.toString();
    }
}
