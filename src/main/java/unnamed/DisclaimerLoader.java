/*
 * A background task that refreshes the stored disclaimer from the server. doWork reads the
 * last-update and version counters from one of two preference stores. It resets them when the
 * cached disclaimer is missing or of another type, calls fetchDisclaimer and saves any result.
 * getDisclaimer hands that result out after awaitCompletion. fetchDisclaimer also caches each
 * LIVE_TRADING_NOTICE entry it receives through DisclaimerManager.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.veldefen.core.login.Disclaimer;
import com.veldefen.core.login.LoginTypes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisclaimerLoader extends BaseTask2 {
    public Disclaimer disclaimer;
    public final String language;
    public final boolean preferPrimary;
    public final AppPreferences3 store;
    public final PreferenceStore fallbackStore;

    public DisclaimerLoader(AppPreferences3 store, PreferenceStore fallbackStore, String language, boolean preferPrimary) {
        this.store = store;
        this.fallbackStore = fallbackStore;
        this.language = language;
        this.preferPrimary = preferPrimary;
    }

    /**
     * Calls awaitCompletion first, which may throw InterruptedException; the field stays null when
     * nothing was fetched or doWork failed before assigning it.
     */
    public final Disclaimer getDisclaimer() throws InterruptedException {
        awaitCompletion();
        return this.disclaimer;
    }

    @Override
    public final void doWork() {
        try {
            SharedPreferences preferences = preferPrimary ? store.getPreferences() : fallbackStore.getPreferences();
            // Missing keys fall back to 0 and -1, which are sent as the strings "0" and "-1".
            String lastUpdate = String.valueOf(preferences.getInt("disclaimer_last_update", 0));
            String version = String.valueOf(preferences.getInt("disclaimer_version", -1));

            Disclaimer storedDisclaimer = null;
            try {
                // The cached disclaimer is always read from store, whichever store supplied the
                // counters; a failed decode is printed and treated the same as no cached
                // disclaimer.
                storedDisclaimer = (Disclaimer) StringUtils2.deserializeFromBase64(store.getPreferences().getString("disclaimer", null));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String currentLanguage = AppContext.getInstance().getConnectionSettings().getDisclaimerType();
            // The comparison is exact and case-sensitive. When it fails, the counters return to
            // the same "0" and "-1" used when the preferences hold none.
            if (storedDisclaimer == null || !currentLanguage.equals(storedDisclaimer.getNewType())) {
                lastUpdate = "0";
                version = "-1";
            }

            disclaimer = fetchDisclaimer(lastUpdate, version, language, fallbackStore, store);
            // Only a non-null result is saved.
            if (disclaimer != null) {
                store.saveDisclaimer(disclaimer);
            }
        } catch (Exception e) {
            Log3.error("AndroidMobile", "Exception while refreshing the disclaimer.", e);
        }
    }

    public static Disclaimer fetchDisclaimer(String lastUpdate, String version, String language, PreferenceStore fallbackStore, AppPreferences3 store) throws JSONException {
        // The request receives version before lastUpdate, the reverse of this method's parameter
        // order.
        DisclaimerRequest request = new DisclaimerRequest(
                AppContext.getInstance().getConfig().getServerUrl(),
                language,
                version,
                lastUpdate
        );

        JSONObject jsonObject = request.execute(LoginTypes.REQUEST_DISCLAIMER);
        // A missing r key makes getInt throw a JSONException to the caller; any other r value, or
        // a response with no v, returns null.
        if (jsonObject != null && jsonObject.getInt("r") == 0 && jsonObject.has("v")) {
            JSONArray array = jsonObject.getJSONArray("v");

            Disclaimer result = null;
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject newObject = array.getJSONObject(i);

                String disclaimerText = newObject.optString("disclaimer", null);
                String disclaimerType = newObject.optString("type", "");
                int disclaimerID = newObject.optInt("id", -1);

                String currentLanguage = AppContext.getInstance().getConnectionSettings().getDisclaimerType();
                // Each entry matching the connection's disclaimer type, ignoring case, replaces
                // result, so the last match wins. For example, entries of types A then a, with a
                // configured, yield the second.
                if (disclaimerText != null && currentLanguage.equalsIgnoreCase(disclaimerType)) {
                    byte[] bytes = Base64.decode(disclaimerText, Base64.DEFAULT);
                    // The text is Base64-decoded, inflated and turned into a String with the
                    // platform default charset.
                    String rawText = new String(Compression.inflate(bytes, 0, bytes.length));
                    result = new Disclaimer(rawText, disclaimerType, disclaimerID);
                }

                // LIVE_TRADING_NOTICE entries are also cached through DisclaimerManager, whether
                // or not they matched above.
                if (disclaimerText == null || !disclaimerType.equalsIgnoreCase("LIVE_TRADING_NOTICE")) {
                    continue;
                }

                byte[] bytes = Base64.decode(disclaimerText, Base64.DEFAULT);
                String rawText = new String(Compression.inflate(bytes, 0, bytes.length));
                Disclaimer liveTradeDisclaimer = new Disclaimer(rawText, disclaimerType, disclaimerID);
                DisclaimerManager.cacheDisclaimer(fallbackStore, store, liveTradeDisclaimer);
            }
            return result;

        }
        return null;
    }
}
