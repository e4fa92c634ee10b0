package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.veldefen.core.login.Disclaimer;

import java.util.HashSet;
import java.util.Set;

/**
 * The preferences of one server (user group): the users saved for it, each as JSON under its id,
 * the registered e-mails and the disclaimer last shown. The static getters give the app-wide
 * preferences.
 */
public class AppPreferences3 {
    public final SharedPreferences prefs;

    public AppPreferences3(Context context, String server) {
        this.prefs = context.getSharedPreferences(String.valueOf(server).replace('/', '_'), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getDefault(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public SharedPreferences getPreferences() {
        return this.prefs;
    }

    public String getUserJson(String id) {
        return this.prefs.getString(id, null);
    }

    public String getSettings(String id) {
        return getUserJson(id);
    }

    public void putUserJson(String id, String json) {
        this.prefs.edit().putString(id, json).apply();
    }

    /**
     * The e-mails of REGISTERED_USERS, a comma-joined list; a new set the caller may add to.
     */
    public Set<String> getRegisteredUsers() {
        Set<String> users = new HashSet<>();
        String joined = this.prefs.getString("REGISTERED_USERS", null);
        if (joined != null) {
            for (String user : joined.split(",")) {
                if (!user.isEmpty()) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * Keeps the disclaimer and the update and version markers that the next refresh sends.
     */
    public void saveDisclaimer(Disclaimer disclaimer) {
        this.prefs.edit()
                .putString("disclaimer", StringUtils2.serializeToBase64(disclaimer))
                .putInt("disclaimer_last_update", disclaimer.getLastDisclaimerUpdate())
                .putInt("disclaimer_version", disclaimer.getId())
                .apply();
    }
}
