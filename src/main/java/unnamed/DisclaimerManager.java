/*
 * Obtains the live trading notice from a per-user preference store, a shared config store or the
 * server, and reports it with a pending flag. loadDisclaimer tries the stored per-user copy first,
 * then a server fetch for the logged-in user, then the shared cached copy, then an anonymous
 * server fetch. fetchDisclaimer performs the request and unpacks the Base64-encoded, compressed
 * notice text. loadDisclaimerAsync runs that chain on the app executor and forwards the outcome to
 * a callback. Copies are kept Base64-serialized under the "trading_notice" key, and
 * cacheDisclaimer writes one copy to two stores at once.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.veldefen.core.login.Disclaimer;
import com.veldefen.core.login.LoginTypes;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisclaimerManager {
    public interface DisclaimerCallback {
        void onResult(Disclaimer disclaimer, boolean pending);
    }

    /**
     * Boxes the notice and its pending flag into the pair that loadDisclaimer returns.
     */
    public final Pair<Disclaimer, Boolean> makeResult(Disclaimer disclaimer, boolean pending) {
        return new Pair<>(disclaimer, Boolean.valueOf(pending));
    }

    /**
     * Reads only the per-user store. Returns true only when the stored value deserializes to a
     * notice whose last-update value is zero or negative. A null result, a positive update value
     * or any exception all give false.
     */
    public static boolean hasAcceptedNotice(Context context) {
        UserAccount userProfile = ((AbstractBaseApplication) context.getApplicationContext()).getUserProfile();
        String string = new PreferenceStore(context, userProfile).getPreferences().getString("trading_notice", null);
        try {
            Disclaimer disclaimer = (Disclaimer) StringUtils2.deserializeFromBase64(string);
            if (disclaimer == null || disclaimer.getLastDisclaimerUpdate() > 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the app key, the user id (null when there is no account) and, when a previous notice
     * is given, its id and last-update value as strings; otherwise both are sent as empty strings.
     * Returns null for a missing response, a JSON error, or when no entry qualifies.
     */
    public final Disclaimer fetchDisclaimer(AppContext appContext, UserAccount userAccount, Disclaimer disclaimer) {
        String lastUpdate = "";
        String disclaimerId = lastUpdate;
        String identifier = appContext.getConfig().getAppKey();
        String userId = userAccount == null ? null : userAccount.getId();
        if (disclaimer != null) {
            disclaimerId = String.valueOf(disclaimer.getId());
            lastUpdate = String.valueOf(disclaimer.getLastDisclaimerUpdate());
        }
        DisclaimerRequest disclaimerRequest = new DisclaimerRequest(identifier, userId, disclaimerId, lastUpdate);
        JSONObject response = disclaimerRequest.execute(LoginTypes.REQUEST_DISCLAIMER);
        if (response != null) {
            try {
                // An "r" of 0 together with a "v" array is the only accepted shape; any other
                // response returns null at once.
                if (response.getInt("r") == 0 && response.has("v")) {
                    JSONArray jSONArray = response.getJSONArray("v");
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String encodedText = jSONObject.optString("disclaimer", null);
                        String type = jSONObject.optString("type", "");
                        int optInt = jSONObject.optInt("id", -1);
                        // The first entry that carries disclaimer text and whose type equals
                        // LIVE_TRADING_NOTICE, ignoring case, is returned, and later entries are
                        // not read. The entry's id defaults to -1 when absent.
                        if (encodedText != null && "LIVE_TRADING_NOTICE".equalsIgnoreCase(type)) {
                            // The text is Base64-decoded with default flags, inflated over the
                            // whole byte range and turned into a String with the platform default
                            // charset.
                            byte[] decode = Base64.decode(encodedText, 0);
                            return new Disclaimer(new String(Compression.inflate(decode, 0, decode.length)), type, optInt);
                        }
                    }
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when no step yields a notice. Pending is false for a fresh per-user fetch, or
     * for a stored notice whose last-update value is zero or below. It is true for a shared or
     * anonymous notice, or for a stored notice with a positive update value.
     */
    public Pair<Disclaimer, Boolean> loadDisclaimer(Context context) {
        Disclaimer disclaimer;
        AppContext appContext = AppContext.getInstance();
        UserAccount userProfile = ((AbstractBaseApplication) context.getApplicationContext()).getUserProfile();
        Disclaimer cachedDisclaimer = null;
        String storedNotice = new PreferenceStore(context, userProfile).getPreferences().getString("trading_notice", null);
        ConfigFileStore configFileStore = new ConfigFileStore(context);
        if (storedNotice == null) {
            Disclaimer userDisclaimer = fetchDisclaimer(appContext, userProfile, null);
            if (userDisclaimer != null) {
                // The fetched notice is saved in the shared config store and returned as not
                // pending.
                configFileStore.getPreferences().edit().putString("trading_notice", StringUtils2.serializeToBase64(userDisclaimer)).apply();
                return makeResult(userDisclaimer, false);
            }
            String sharedNotice = configFileStore.getPreferences().getString("trading_notice", null);
            if (sharedNotice == null) {
                // A null user makes the request carry no user id.
                Disclaimer anonymousDisclaimer = fetchDisclaimer(appContext, null, null);
                if (anonymousDisclaimer != null) {
                    try {
                        // A failed save is ignored; the fetched notice is still returned as
                        // pending.
                        configFileStore.getPreferences().edit().putString("trading_notice", StringUtils2.serializeToBase64(anonymousDisclaimer)).apply();
                    } catch (Exception e) {
                    }
                    return makeResult(anonymousDisclaimer, true);
                }
            } else {
                try {
                    // An unreadable shared copy leaves cachedDisclaimer null, and the method falls
                    // through to return null.
                    cachedDisclaimer = (Disclaimer) StringUtils2.deserializeFromBase64(sharedNotice);
                } catch (Exception e) {
                }
                if (cachedDisclaimer != null) {
                    return makeResult(cachedDisclaimer, true);
                }
            }
        } else {
            try {
                disclaimer = (Disclaimer) StringUtils2.deserializeFromBase64(storedNotice);
            } catch (Exception e) {
                disclaimer = null;
            }
            if (disclaimer != null) {
                if (disclaimer.getLastDisclaimerUpdate() > 0) {
                    return makeResult(disclaimer, true);
                }
                return makeResult(disclaimer, false);
            }
        }
        return null;
    }

    /**
     * The callback runs on the executor thread, not the caller's thread. A null result is reported
     * as (null, false). With a null callback the load still runs, but nothing is reported.
     */
    public void loadDisclaimerAsync(final Context context, final DisclaimerCallback disclaimerCallback) {
        AppContext.getInstance().getExecutor().execute(new Runnable() {
            public void run() {
                Pair result = DisclaimerManager.this.loadDisclaimer(context);
                DisclaimerCallback callback = disclaimerCallback;
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onResult((Disclaimer) result.first, ((Boolean) result.second).booleanValue());
                } else {
                    callback.onResult(null, false);
                }
            }
        });
    }

    /**
     * Writes the same serialized string to both stores with commit, so both writes have finished
     * when this returns. If serialization throws, neither store changes, and the exception is
     * swallowed.
     */
    public static void cacheDisclaimer(PreferenceStore preferenceStore, AppPreferences3 appPreferences3, Disclaimer disclaimer) {
        try {
            String serializeToBase64 = StringUtils2.serializeToBase64(disclaimer);
            appPreferences3.getPreferences().edit().putString("trading_notice", serializeToBase64).commit();
            preferenceStore.getPreferences().edit().putString("trading_notice", serializeToBase64).commit();
        } catch (Exception e) {
        }
    }
}
