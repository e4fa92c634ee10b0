package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Settings of the classic platform that the order tickets read. */
public class AppSettings {
    public final SlippageSettings slippageSettings = new SlippageSettings();

    public SlippageSettings getSlippageSettings() {
        return slippageSettings;
    }

    /** Whether tickets show slippage: an app-wide flag and per-instrument overrides (null: not set). */
    public static class SlippageSettings {
        public volatile Boolean enabled;
        public final Map<String, Boolean> perQuote = new ConcurrentHashMap<>();

        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean isEnabledFor(WorkspaceItem item) {
            return item == null ? null : perQuote.get(item.getKey());
        }

        public void setEnabledFor(WorkspaceItem item, Boolean enabled) {
            if (enabled == null) {
                perQuote.remove(item.getKey());
            } else {
                perQuote.put(item.getKey(), enabled);
            }
        }
    }

    /** The app's own stored settings (ConfigFileStore), which the login keeps its last values in. */
    public static android.content.SharedPreferences getPreferences() {
        return new ConfigFileStore(com.veldefen.ui.AbstractBaseApplication.appContext).getPreferences();
    }

    /** The session token of the last login, if one was stored. */
    public static String getSessionToken() {
        return getPreferences().getString("session_token", null);
    }

    /** The country of the last user to sign in. */
    public static void setLastCountry(String isoCountryCode) {
        getPreferences().edit().putString("last_country", isoCountryCode).apply();
    }
}
