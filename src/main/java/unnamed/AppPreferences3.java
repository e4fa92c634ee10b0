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
    /** The application context, for the configurations shipped in the assets. */
    public final Context context;
    /** The configuration last written through this object, until clearCache. */
    public byte[] cache;

    public AppPreferences3(Context context, String server) {
        this.prefs = context.getSharedPreferences(String.valueOf(server).replace('/', '_'), Context.MODE_PRIVATE);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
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

    // --- the user configuration of this server: stored here, or shipped in the assets ("config/")

    /** The configuration stored for this server; null when none is. */
    public java.io.InputStream openPrimaryStream() {
        String xml = prefs.getString("user_config", null);
        return xml == null ? null : new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.Charset.forName("UTF-8")));
    }

    public java.io.InputStream openSecondaryStream() {
        return openPrimaryStream();
    }

    public java.io.InputStream openCachedStream() {
        byte[] bytes = cache;
        return bytes == null ? null : new java.io.ByteArrayInputStream(bytes);
    }

    public void clearCache() {
        cache = null;
    }

    /** The configuration shipped with the app; null when it ships none. */
    public java.io.InputStream openBundledStream() {
        return openAsset("config/user_config.xml");
    }

    public java.io.InputStream openDefaultStream() {
        return openBundledStream();
    }

    /** The demo configuration shipped with the app; null when it ships none. */
    public java.io.InputStream openFallbackStream() {
        return openAsset("config/demo_config.xml");
    }

    public java.io.InputStream openAsset(String name) {
        try {
            return context.getAssets().open(name);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Stores the configuration read from the stream as this server's. */
    public void writeConfigStream(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        cache = out.toByteArray();
        prefs.edit().putString("user_config", new String(cache, "UTF-8")).commit();
    }

    /** Stores the configuration document (as ConfigXmlWriter2 writes it) as this server's. */
    public void storeConfig(String xml) {
        cache = xml.getBytes(java.nio.charset.Charset.forName("UTF-8"));
        prefs.edit().putString("user_config", xml).commit();
    }

    public void resetConfig() {
        cache = null;
        prefs.edit().remove("user_config").commit();
    }
}
