/*
 * Restores a user's settings onto the device from a cloud backup JSON object. restoreFromCloud
 * finds the current account through the context and then passes each non-empty section to a helper
 * in a fixed order: the chart and default-chart preference stores, the user preference store,
 * local storage files, broker storage files and the user config file. Preference sections go
 * through applyJsonToEditor, which copies typed values into a SharedPreferences editor. File
 * sections write each entry as an XML file, and fileInside keeps those writes inside the target
 * directory.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.veldefen.ui.BackupUtils.JsonBackUpKeys
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.preferences.AppPreferences
import java.io.File
import java.io.IOException
import org.json.JSONObject

class UserPreferencesRestorer(val context: Context) {

    /**
     * Only overwrites a config file that already exists. A missing file, a missing
     * backupConfigFile key or an empty value leaves the disk unchanged. A write failure is logged,
     * not thrown.
     */
    private fun restoreUserConfigFile(jsonConfig: JSONObject, userAccount: UserAccount) {
        val configFile = PreferenceStore(context, userAccount).getUserConfigFile()
        if(configFile.exists().not()) return
        val content = jsonConfig.optString("backupConfigFile", "")
        if (content.isNotEmpty()) {
            try {
                configFile.writeText(content)
            } catch (e: IOException) {
                Log.e("UserPreferencesLoader", "Error writing backup user config file: ${e.message}", e)
            }
        }
    }

    private fun restorePreferencesWithPrefix(jsonPrefs: JSONObject, prefix: String, userGroupName: String, userName: String, userId: String) {
        // The store name prefix is built as prefix + group + "_". For example, "veldefen_chart_"
        // with group "grp" gives "veldefen_chart_grp_".
        val prefs = ChartPrefsStore.open(context, prefix + userGroupName + "_", userName, userId)
        applyJsonToEditor(jsonPrefs, prefs.edit())
    }

    /**
     * A value of any type outside the six handled throws before apply(), so none of this editor's
     * puts are committed. The exception also leaves restoreFromCloud, skipping every later
     * section.
     */
    private fun applyJsonToEditor(jsonPrefs: JSONObject, editor: SharedPreferences.Editor) {
        jsonPrefs.keys().forEach { key ->
            when (val value = jsonPrefs.get(key)) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Double -> editor.putFloat(key, value.toFloat())
                is Long -> editor.putLong(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for key: $key")
            }
        }
        // apply() commits the changes to memory at once but writes them to disk asynchronously.
        editor.apply()
    }

    /**
     * Canonicalizes both paths, so .. segments and symlinks are resolved, and returns null unless
     * the result lies strictly below dir. For example, with dir /data/u the name a.xml gives
     * /data/u/a.xml. The name ../b.xml resolves to /data/b.xml, which fails the prefix check, so
     * the result is null. canonicalFile can throw IOException, and the callers' try blocks catch
     * it.
     */
    private fun fileInside(dir: File, name: String): File? {
        val base = dir.canonicalFile
        val file = File(base, name).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    private fun restoreTradingBrokersStorage(jsonTradingBrokers: JSONObject, userAccount: UserAccount) {
        val dir = AccountStorage(context, userAccount).brokersDir
        if (!dir.exists()) dir.mkdirs()
        // Each key is a file name without its extension. Its string value becomes the whole
        // content of key.xml and replaces any existing file.
        jsonTradingBrokers.keys().forEach { filename ->
            val content = jsonTradingBrokers.getString(filename)
            try {
                // An entry whose path leaves the directory is skipped without a log, and
                // return@forEach moves on to the next key.
                val file = fileInside(dir, "$filename.xml") ?: return@forEach
                file.writeText(content)
            } catch (e: IOException) {
                Log.e("UserPreferencesLoader", e.message, e)
            }
        }
    }

    private fun restoreUserPreferences(jsonPrefs: JSONObject, userGroupName: String?, userName: String?, userId: String?) {
        // Skips the restore only when both group and user name are null or empty. A null userId is
        // passed on to PreferenceStore.open as it is.
        if(userGroupName.isNullOrEmpty() && userName.isNullOrEmpty()) return
        val prefs = PreferenceStore.open(context, userGroupName, userName, userId)
        applyJsonToEditor(jsonPrefs, prefs.edit())
    }

    /**
     * Writes files entry by entry in the same way as restoreTradingBrokersStorage, but into the
     * account's local storage directory.
     */
    private fun restoreLocalStorage(jsonLocalStorage: JSONObject, userAccount: UserAccount) {
        val dir = PreferenceStore(context, userAccount).localDir
        if (dir.exists().not()) dir.mkdirs()
        jsonLocalStorage.keys().forEach { filename ->
            val content = jsonLocalStorage.getString(filename)
            try {
                val file = fileInside(dir, "$filename.xml") ?: return@forEach
                file.writeText(content)
            } catch (e: IOException) {
                Log.e("UserPreferencesLoader", e.message, e)
            }
        }
    }

    fun restoreFromCloud(cloudUserPreferences: JSONObject) {
        // The context must be a BaseActivity or an AppPreferences. With any other type, the second
        // cast throws ClassCastException out of this method before anything is restored.
        val userAccount = try {
            (context as BaseActivity).getAppInstance().getAccountManager().getUserAccount()
        } catch (e: ClassCastException) {
            (context as AppPreferences).getApp().getAccountManager().getUserAccount()
        }

        // optJSONObject returns null for a missing key or a value that is not an object, so such
        // sections are skipped, just like empty ones. The two chart sections share one helper and
        // differ only in the store-name prefix.
        cloudUserPreferences.optJSONObject(JsonBackUpKeys.CHART_PREFS.toString())?.let { jsonChartPrefs ->
            if (jsonChartPrefs.length() > 0) {
                restorePreferencesWithPrefix(jsonChartPrefs, "veldefen_chart_", userAccount.getUserGroupName(), userAccount.getUsername(), userAccount.getAccountId())
            }
        }
        cloudUserPreferences.optJSONObject(JsonBackUpKeys.CHART_DEFAULT_PREFS.toString())?.let { jsonDefaultChartPrefs ->
            if (jsonDefaultChartPrefs.length() > 0) {
                restorePreferencesWithPrefix(jsonDefaultChartPrefs, "veldefen_default_chart_", userAccount.getUserGroupName(), userAccount.getUsername(), userAccount.getAccountId())
            }
        }
        cloudUserPreferences.optJSONObject(JsonBackUpKeys.USER_PREFS.toString())?.let { jsonUserPrefs ->
            if (jsonUserPrefs.length() > 0) {
                restoreUserPreferences(jsonUserPrefs, userAccount.getUserGroupName(), userAccount.getUsername(), userAccount.getAccountId())
            }
        }
        cloudUserPreferences.optJSONObject(JsonBackUpKeys.LOCAL_STORAGE.toString())?.let { jsonLocalStorage ->
            if (jsonLocalStorage.length() > 0) {
                restoreLocalStorage(jsonLocalStorage, userAccount)
            }
        }
        cloudUserPreferences.optJSONObject(JsonBackUpKeys.TRADING_BROKERS_LOCAL_STORAGE.toString())?.let { jsonTradingBrokers ->
            if (jsonTradingBrokers.length() > 0) {
                restoreTradingBrokersStorage(jsonTradingBrokers, userAccount)
            }
        }
        // The config file comes last, so it is restored only if no earlier section threw.
        cloudUserPreferences.optJSONObject(JsonBackUpKeys.USER_CONFIG_FILE.toString())?.let { jsonUserConfig ->
            if (jsonUserConfig.length() > 0) {
                restoreUserConfigFile(jsonUserConfig, userAccount)
            }
        }

    }
}
