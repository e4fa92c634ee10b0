/*
 * Carries one purchase and turns it into, or back out of, a JSON object whose keys follow the
 * backend's names. The constructor sets six identity fields, while duration, period and active
 * flag are filled in afterwards by setters or by fromJson. toJson and fromJson mirror each other,
 * so a request written to JSON reads back with the same values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase sent to the subscription backend for verification; kept as a pending request by
 * SubscriptionStore when the backend can't be reached. Keys as in Subscription's JSON.
 */
public class SubscriptionRequest {
    public String subscriptionId;
    public String userId;
    public String featureType;
    public String appId;
    public long purchaseTime;
    public String transactionId;
    public String duration;
    public String subscriptionPeriod;
    public String activeFlag;

    public SubscriptionRequest(String subscriptionId, String userId, String featureType, String appId, long purchaseTime, String transactionId) {
        this.subscriptionId = subscriptionId;
        this.userId = userId;
        this.featureType = featureType;
        this.appId = appId;
        this.purchaseTime = purchaseTime;
        this.transactionId = transactionId;
    }

    /**
     * A null field is left out of the object, since JSONObject.put with a null value removes the
     * key; fromJson then reads that key back as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("SubscriptionId", subscriptionId);
        json.put("UserId", userId);
        json.put("FeatureType", featureType);
        json.put("AppId", appId);
        // The purchase time goes out under PaymentTime, not under a key matching the field's name.
        json.put("PaymentTime", purchaseTime);
        json.put("TransactionId", transactionId);
        json.put("Duration", duration);
        json.put("SubscriptionPeriod", subscriptionPeriod);
        json.put("IsActive", activeFlag);
        return json;
    }

    public static SubscriptionRequest fromJson(JSONObject json) {
        // A missing text key becomes null through optString's null fallback, and a missing
        // PaymentTime becomes 0 through optLong. Example: an object holding only SubscriptionId
        // gives a request with that id, purchaseTime 0 and every other field null.
        SubscriptionRequest request = new SubscriptionRequest(json.optString("SubscriptionId", null), json.optString("UserId", null),
                json.optString("FeatureType", null), json.optString("AppId", null), json.optLong("PaymentTime"), json.optString("TransactionId", null));
        // These three are not constructor arguments, so they are assigned after construction.
        request.duration = json.optString("Duration", null);
        request.subscriptionPeriod = json.optString("SubscriptionPeriod", null);
        request.activeFlag = json.optString("IsActive", null);
        return request;
    }

    /** The body posted to the backend. */
    public String getBody() throws JSONException {
        return toJson().toString();
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getFeatureType() {
        return featureType;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }
}
