/*
 * Applies a server list of a user's subscriptions. Each one is saved under the account keys and
 * its feature type, premium validity is reported to analytics, and stored features the list leaves
 * out are cleared. It is the callback passed by BillingSubscriptionManager.fetchSubscriptionsFor,
 * and a failure does nothing.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.config.application.FeatureTypeEnum;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class Companion implements JsonCallback {

    public final Context context;

    public final String accountKey;

    public final String accountNumber;

    public Companion(Context context, String accountKey, String accountNumber) {
        this.context = context;
        this.accountKey = accountKey;
        this.accountNumber = accountNumber;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onResult(JSONArray response) {
        try {
            JsonItemList items = JsonItemList.fromJson(response);
            if (items != null) {
                List list = items.getItems();
                Set<String> featureTypes = new HashSet<>();
                featureTypes.add("premium");
                featureTypes.add("signals");
                featureTypes.add("indian_analyses");
                featureTypes.add("forex_analyses");
                featureTypes.add("us_analyses");
                featureTypes.add(FeatureTypeEnum.ADS_FREE.toString());

                // Stays true only while every item's feature type is one of the six known types
                // not yet seen; removing each seen type leaves the set of types to clear. An
                // unknown or repeated type turns it false and keeps every store. Example:
                // [premium, signals] clears the other four, and an empty list clears all six.
                boolean active = true;
                int i = 0;
                for (int j = list.size(); i < j; i++) {
                    Subscription subscription = (Subscription)list.get(i);
                    String featureType = subscription.getFeatureType();

                    if (active) {
                        active = featureTypes.remove(featureType);
                    }

                    SubscriptionStore store = new SubscriptionStore(
                            context, accountKey, accountNumber, featureType
                    );
                    store.saveSubscription(subscription);

                    // Sets premium_account to Yes or No from the validity of each premium item; if
                    // there are several premium items, the last one wins.
                    if (hy1.d(subscription.getFeatureType(), "premium")) {
                        if (InAppSubscriptionsManager.isValid(subscription)) {
                            AnalyticsTrackerGroup.getInstance().putString("premium_account", "Yes");
                        } else {
                            AnalyticsTrackerGroup.getInstance().putString("premium_account", "No");
                        }
                    }
                }
                // Clears stored features the response no longer contains
                if (active) {
                    for (String featureType : featureTypes) {
                        SubscriptionStore store = new SubscriptionStore(
                                context,
                                accountKey,
                                accountNumber,
                                featureType
                        );
                        store.clear();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
