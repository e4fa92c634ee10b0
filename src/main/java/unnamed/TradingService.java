/*
 * Posts JSON payloads to two trading endpoints through FallbackHttpClient over the configured base
 * URLs. Each call reports success or failure to an optional callback and returns a response
 * object, or null on failure or when there is no response.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TradingService {
    public String[] baseUrls;

    public TradingService(String[] baseUrls) {
        this.baseUrls = baseUrls;
    }

    public ApplyForLiveResponse addTradingIntent(BrokerAccountPayload payload,Callback callback) {
        try {
            FallbackHttpClient httpClient = new FallbackHttpClient(baseUrls, "/add_trading_intent");
            String response = httpClient.post(payload.toJson());
            // A null response returns null without calling either callback.
            if(response!= null) {
                if (callback != null){
                    callback.onSuccess();
                }
                // Returns an empty response object without reading the body.
                return new ApplyForLiveResponse();
            }
        } catch (JSONException e) {
            // Failures in building the payload JSON and failures of the request are handled the
            // same way: onFailure is called, the stack trace is printed and null is returned.
            if (callback != null){
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null){
                callback.onFailure();
            }
            e.printStackTrace();
        }
        return null;
    }
    public CheckTradingAccountResponse checkTradingAccount  (TradingAccountRequest payload,Callback callback){
        try {
            FallbackHttpClient httpClient = new FallbackHttpClient(baseUrls, "/check_trading_account");
            String response = httpClient.post(payload.toJson());
            if(response!= null) {
                if (callback != null){
                    callback.onSuccess();
                }
                return  CheckTradingAccountResponse.fromJson(new JSONObject(response));
            }
        } catch (JSONException e) {
            if (callback != null){
                callback.onFailure();
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null){
                callback.onFailure();
            }
            e.printStackTrace();
        }
        return null;
    }
}
