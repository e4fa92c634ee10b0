/*
 * Moves the work onto the application's executor, where request builds a JSON body from the
 * signed-in user and a PremiumTrial and posts it to "/trials/start" over the client's URLs. The
 * answer is read as a JSON array and checked for a valid subscription. The callback then gets
 * onResult or onFailure on the executor's thread, not the caller's.
 */
package com.veldefen.ui.inapppurchase;

import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.nfta.NftaTrialManager;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.FallbackHttpClient;
import unnamed.JsonCallback;
import unnamed.ReportResult;
import unnamed.SubscriptionClient;
import unnamed.UserAccount;

/**
 * Starts purchases through the subscription servers. A premium trial is asked of the servers for
 * the signed-in user; it counts as started only when the servers answer with a valid
 * subscription, which the callback then receives.
 */
public class PurchaseManager {
    /**
     * Supplies the URLs that FallbackHttpClient sends the trial request to.
     */
    public final SubscriptionClient client;

    public PurchaseManager(SubscriptionClient client) {
        this.client = client;
    }

    public void purchase(final PurchaseFlow flow, AbstractBaseApplication app, final JsonCallback callback, final FeatureTypeEnum feature) {
        app.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONArray answer = null;
                boolean started = false;
                try {
                    answer = request(flow, feature);
                    // These all leave started false and lead to onFailure: a null answer, a
                    // subscription that fails isValid, or any exception from request or parsing.
                    // Exceptions are only printed.
                    started = answer != null && SubscriptionClient.isValid(ReportResult.fromJson(answer).getSubscription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (started) {
                    callback.onResult(answer);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public final JSONArray request(PurchaseFlow flow, FeatureTypeEnum feature) throws Exception {
        UserAccount user = AppContext.getInstance().getUserAccount();
        // With no signed-in user, or with any flow other than PremiumTrial, nothing is sent and
        // the null result is reported as a failure.
        if (user == null || !(flow instanceof PurchaseFlow.PremiumTrial)) {
            return null;
        }
        PurchaseFlow.PremiumTrial trial = (PurchaseFlow.PremiumTrial) flow;
        JSONObject body = new JSONObject();
        body.put("uid", user.getUserId());
        body.put("trialId", trial.getId());
        body.put("featureType", trial.getFeatureType());
        body.put("period", trial.getDemoPeriod());
        body.put("feature", feature.name());
        // The token comes from the user id joined to NftaTrialManager's trial prefix, not from a
        // store purchase.
        body.put("purchaseToken", NftaTrialManager.TRIAL_TOKEN_PREFIX + user.getUserId());
        String answer = new FallbackHttpClient(client.urls, "/trials/start").send(body.toString(), "POST");
        // Text that is not a JSON array makes the JSONArray constructor throw, and purchase
        // catches it as a failure.
        return answer == null ? null : new JSONArray(answer);
    }
}
