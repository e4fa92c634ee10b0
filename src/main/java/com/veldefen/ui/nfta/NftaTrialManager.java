/*
 * Keeps the trial offers of the analysis and signal features, loads them from the subscription
 * back end, and starts or rechecks them. Every fetch goes through load. It queries the trials of
 * the user id, optionally narrowed to one provider, turns each JSON object into a TrialEntry, and
 * stores the list under the given key in trials, and also under the provider id in
 * trialsByProvider. refresh, applyAccounts, checkTrial, startTrial and verifyTrial each queue
 * their work on the given executor, so their listeners are called from that executor's thread. The
 * shared paused flag is set by pause, cleared by refresh, applyAccounts and checkTrial, and
 * checked only before the notifications of applyAccounts and checkTrial.
 */
package com.veldefen.ui.nfta;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FallbackHttpClient;
import unnamed.FeatureResponseCache;
import unnamed.ReportResult;
import unnamed.SubscriptionClient;
import unnamed.SymbolRegistry;
import unnamed.UserAccount;

/**
 * Trials of the analysis and signal features. The subscription back end keeps them: per user under
 * the user's account id, per trading provider under the provider id. The back end decides whether
 * a trial may start; a started trial is recorded as a trial subscription.
 */
public class NftaTrialManager {

    /**
     * Read from the "status" field by constant name; isValid and verifyTrial give
     * NO_TRIAL_IN_HISTORY and ACTIVE_OR_TRIAL their meaning.
     */
    public enum TrialStatus {
        NO_TRIAL_IN_HISTORY, ACTIVE_OR_TRIAL, EXPIRED
    }

    /** Told once a trial has started (or verified), or could not. */
    public interface ActivationListener {
        /**
         * startTrial and verifyTrial call exactly one of these two, from the executor thread.
         */
        void onSuccess();

        void onFailure();
    }

    public interface Listener extends ActivationListener {
    }

    public interface TrialCallback extends ActivationListener {
    }

    /** Told each time the trials of a provider have been loaded for an account. */
    public interface TrialListener {
        /**
         * Called by applyAccounts for each account whose provider trials loaded, unless paused at
         * that moment; a provider whose load fails sends nothing.
         */
        void onTrialsLoaded(String providerName, VeldeFenTradingAccount account, List trials);
    }

    public interface TrialStatusListener {
        /**
         * Called by checkTrial after the account's provider trials load, unless paused; a failed
         * load calls nothing, so the caller then gets no answer at all.
         */
        void onTrialAccountsReady(VeldeFenTradingAccount account, List trials);
    }

    public static class Partner {
        public final String id;
        public final String name;

        public Partner(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** One trial as the back end lists it. */
    public static class Trial {
        public final String id;
        public final String featureType;
        public final String duration;
        public final String productId;
        public final String productName;
        public final Partner partner;
        public final boolean available;
        /**
         * The only mutable field: startTrial sets it to ACTIVE_OR_TRIAL on the very object passed
         * in once the back end confirms.
         */
        public TrialStatus status;

        /**
         * Every field is optional: missing strings stay null, a missing "available" is false, and
         * a missing "status" falls back to the name of NO_TRIAL_IN_HISTORY.
         */
        public Trial(JSONObject json) {
            this.id = json.optString("id", null);
            this.featureType = json.optString("featureType", null);
            this.duration = json.optString("duration", null);
            this.productId = json.optString("productId", null);
            this.productName = json.optString("productName", null);
            this.partner = new Partner(json.optString("partner", null), json.optString("partnerName", null));
            this.available = json.optBoolean("available", false);
            TrialStatus s = TrialStatus.NO_TRIAL_IN_HISTORY;
            try {
                // valueOf needs the exact constant name, so "expired" in lower case also lands on
                // the default.
                s = TrialStatus.valueOf(json.optString("status", s.name()));
            } catch (IllegalArgumentException e) {
                // an unknown status is no trial yet
            }
            this.status = s;
        }

        public String getId() {
            return id;
        }

        public String getFeatureType() {
            return featureType;
        }

        public String getType() {
            return featureType;
        }

        public String getProductType() {
            return featureType;
        }

        public String getDuration() {
            return duration;
        }

        public String getPeriod() {
            return duration;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public Partner getPartner() {
            return partner;
        }

        public TrialStatus getStatus() {
            return status;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isEligible() {
            return available;
        }

        public boolean isTrialAvailable() {
            return available;
        }

        /** A trial can still be started. */
        public boolean isValid() {
            // Example: available with status EXPIRED gives false, as does unavailable with
            // NO_TRIAL_IN_HISTORY; only an available trial never taken passes.
            return available && status == TrialStatus.NO_TRIAL_IN_HISTORY;
        }
    }

    // The callers name the same record differently; every record is a TrialEntry, so it is each.
    public static class TrialInfo extends Trial {
        public TrialInfo(JSONObject json) {
            super(json);
        }
    }

    public static class TrialItem extends TrialInfo {
        public TrialItem(JSONObject json) {
            super(json);
        }
    }

    public static class TrialEntry extends TrialItem {
        public TrialEntry(JSONObject json) {
            super(json);
        }
    }

    /**
     * Prefix of the purchase token that startTrial sends and isTrialPurchase matches.
     */
    public static final String TRIAL_TOKEN_PREFIX = "trial:";

    public final FeatureResponseCache featureCache;
    public final SubscriptionClient client;
    public final SymbolRegistry registry;
    public final UserAccount user;
    public final Executor executor;
    /**
     * Each load replaces the list under its key whole, never merging; per-call synchronization
     * means iterating needs a lock on the map, as verifyTrial takes.
     */
    public final Map trials = Collections.synchronizedMap(new HashMap());
    /**
     * Filled only by loads with a provider id, so the user-wide list never appears here.
     */
    public final Map trialsByProvider = Collections.synchronizedMap(new HashMap());
    /**
     * Holds what addListener adds; copy-on-write lets applyAccounts iterate while listeners are
     * added or removed.
     */
    public final List listeners = new CopyOnWriteArrayList();
    /**
     * Volatile so the executor thread sees a pause() made between two accounts.
     */
    public volatile boolean paused;

    public NftaTrialManager(FeatureResponseCache featureCache, SubscriptionClient client, SymbolRegistry registry,
                            UserAccount user, Executor executor) {
        this.featureCache = featureCache;
        this.client = client;
        this.registry = registry;
        this.user = user;
        this.executor = executor;
    }

    /** The purchase token a started trial is recorded under is the trial prefix and the user id. */
    public static boolean isTrialPurchase(String purchaseToken, String userId, String appId) {
        // Only an exact match counts: for user id "42" the token must be "trial:42"; a null token
        // or another user's id gives false.
        return purchaseToken != null && purchaseToken.equals(TRIAL_TOKEN_PREFIX + userId);
    }

    /** Trials by key: the user's account id and the provider ids. */
    public Map getTrials() {
        return trials;
    }

    public Map getTrialsByProvider() {
        return trialsByProvider;
    }

    public void addListener(TrialListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TrialListener listener) {
        listeners.remove(listener);
    }

    /** Listeners are not told while the app is in the background. */
    public void pause() {
        paused = true;
    }

    /**
     * Blocking network call; within this class it only runs on the executor.
     */
    public final List load(String key, String providerId) throws Exception {
        // Example: user id "a b" and provider "p1" give "/trials?uid=a+b&provider=p1", as
        // URLEncoder turns a space into '+'.
        String query = "/trials?uid=" + URLEncoder.encode(user.getUserId(), "UTF-8")
                + (providerId != null ? "&provider=" + URLEncoder.encode(providerId, "UTF-8") : "");
        JSONArray array = new FallbackHttpClient(client.urls, query).fetchJsonArray();
        List list = new ArrayList();
        // A null array yields an empty list, which is still stored and returned, replacing any
        // earlier list under the key.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new TrialEntry(array.getJSONObject(i)));
        }
        trials.put(key, list);
        if (providerId != null) {
            trialsByProvider.put(providerId, list);
        }
        return list;
    }

    /** Reloads the trials kept under the given key (the user's account id or a provider id). */
    public void refresh(final String key) {
        // Clears paused before queueing, although refresh itself notifies no listener.
        paused = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A key equal to the user's account id reloads the user-wide trials without a
                    // provider; any other key is sent as the provider id and so also lands in
                    // trialsByProvider.
                    load(key, key.equals(user.getAccountId()) ? null : key);
                } catch (Exception e) {
                    // Failures are only printed; the old list under the key stays, since load
                    // stores only after the whole array was read.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Loads the user's trials and those of each account's provider. */
    public void applyAccounts(final List accounts) {
        paused = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The user-wide load comes first, and its failure does not stop the provider
                    // loads below.
                    load(user.getAccountId(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (Object o : accounts) {
                    VeldeFenTradingAccount account = (VeldeFenTradingAccount) o;
                    try {
                        List list = load(account.getProviderId(), account.getProviderId());
                        // Read per account, so a pause() during the loop silences the remaining
                        // accounts while their trials are still loaded and stored.
                        if (!paused) {
                            for (Object l : listeners) {
                                ((TrialListener) l).onTrialsLoaded(account.getProviderName(), account, list);
                            }
                        }
                    } catch (Exception e) {
                        // One provider's failure skips only that account's notification.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /** Loads the trials of the account's provider and hands them to the listener. */
    public void checkTrial(final VeldeFenTradingAccount account, final TrialStatusListener listener) {
        paused = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List list = load(account.getProviderId(), account.getProviderId());
                    if (!paused) {
                        listener.onTrialAccountsReady(account, list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Asks the back end to start the trial; it answers with the trial subscription it recorded. */
    public void startTrial(final Trial trial, Context context, final ActivationListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean started = false;
                try {
                    JSONObject body = new JSONObject();
                    body.put("uid", user.getUserId());
                    body.put("trialId", trial.getId());
                    body.put("featureType", trial.getFeatureType());
                    body.put("purchaseToken", TRIAL_TOKEN_PREFIX + user.getUserId());
                    // The body carries uid, trialId, featureType and the purchase token in the
                    // form isTrialPurchase expects.
                    String answer = new FallbackHttpClient(client.urls, "/trials/start").send(body.toString(), "POST");
                    if (answer != null) {
                        // Success needs a non-null answer that parses as a JSON array whose
                        // subscription SubscriptionClient.isValid accepts; a parse error lands in
                        // the catch and counts as failure.
                        started = SubscriptionClient.isValid(ReportResult.fromJson(new JSONArray(answer)).getSubscription());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (started) {
                    // After this, isValid on the same object returns false; clearAll then drops
                    // every cached feature answer before the listener hears.
                    trial.status = TrialStatus.ACTIVE_OR_TRIAL;
                    featureCache.clearAll();
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /** Reads the trial's state again; it passes while it can still start or is running. */
    public void verifyTrial(final Trial trial, Context context, final ActivationListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String provider = null;
                // Iterating a synchronized map's entries must hold its lock, or a concurrent load
                // could throw ConcurrentModificationException; contains relies on equals, which
                // Trial does not override, so only the same object matches, and the last list
                // holding it wins.
                synchronized (trialsByProvider) {
                    for (Object o : trialsByProvider.entrySet()) {
                        if (((List) ((Map.Entry) o).getValue()).contains(trial)) {
                            provider = (String) ((Map.Entry) o).getKey();
                        }
                    }
                }
                Trial current = null;
                try {
                    // A trial found in no provider list is rechecked against the user-wide list
                    // under the user's account id; the reload also replaces the stored list.
                    for (Object o : load(provider != null ? provider : user.getAccountId(), provider)) {
                        // Matched by id because the reload builds new objects; if ids repeat, the
                        // last one wins.
                        if (((Trial) o).getId() != null && ((Trial) o).getId().equals(trial.getId())) {
                            current = (Trial) o;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a reloaded EXPIRED fails, ACTIVE_OR_TRIAL passes even when no longer
                // available, and a failed load leaves current null and fails.
                if (current != null && (current.isValid() || current.getStatus() == TrialStatus.ACTIVE_OR_TRIAL)) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
