/*
 * Stores three entries in the private subscriptions SharedPreferences file under one key prefix:
 * the confirmed subscription as JSON, the pending request as JSON, and a handled flag. Stores
 * built from the same account key, account number and feature type share these entries. Reads that
 * find no entry or unparsable JSON return null, and writes go through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps, per account and feature type, the subscription the backend confirmed, a purchase request
 * still to be sent, and whether that request was handled.
 */
public class SubscriptionStore {
    public static final String PREFS_NAME = "subscriptions";

    public final SharedPreferences preferences;
    public final String key;

    public SubscriptionStore(Context context, UserAccount account, String featureType) {
        this(context, account.getStorageKey(), account.getAccountId(), featureType);
    }

    public SubscriptionStore(Context context, String accountKey, String accountNumber, String featureType) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Example: accountKey k, accountNumber 42 and featureType charts give the prefix
        // k_42_charts. Underscores inside the parts are not escaped, so two different triples can
        // join to the same prefix.
        this.key = accountKey + "_" + accountNumber + "_" + featureType;
    }

    /** The stored subscription, or null when none is stored. */
    public Subscription getSubscription() {
        String json = preferences.getString(key + "_subscription", null);
        if (json == null) {
            return null;
        }
        try {
            // Malformed stored JSON is logged and treated as no subscription; the bad entry stays
            // in place.
            return Subscription.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveSubscription(Subscription subscription) {
        try {
            // If building the JSON fails, the error is logged and nothing is written. apply
            // updates the in-memory preferences at once and writes to disk in the background.
            preferences.edit().putString(key + "_subscription", Subscription.toJsonObject(subscription).toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The request still to be sent, or null. */
    public SubscriptionRequest getPendingRequest() {
        String json = preferences.getString(key + "_pending", null);
        if (json == null) {
            return null;
        }
        try {
            return SubscriptionRequest.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new pending request is not handled yet. */
    public void savePendingRequest(SubscriptionRequest request) {
        try {
            // The request and the reset handled flag go in one edit, so they change together.
            preferences.edit().putString(key + "_pending", request.toJson().toString()).putBoolean(key + "_handled", false).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isHandled() {
        // False when the flag was never written.
        return preferences.getBoolean(key + "_handled", false);
    }

    public void setHandled(boolean handled) {
        preferences.edit().putBoolean(key + "_handled", handled).apply();
    }

    public void markHandled() {
        setHandled(true);
    }

    public void clear() {
        // Removes all three entries in one edit; prefixes of other stores are untouched.
        preferences.edit().remove(key + "_subscription").remove(key + "_pending").remove(key + "_handled").apply();
    }
}
