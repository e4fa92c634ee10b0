package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.veldefen.ui.BackupUtils
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.preferences.AppPreferences
import org.json.JSONObject

class UserBackupExporter(val context: Context) {

    val timescalePrefix = "last_timescale_"

    /**
     * Creates a complete backup of all user preferences and returns it as JSONObject<br/>
     * timestamp: current system time<br/>
     * chart prefs: all shared prefs parsed into a JSONObject<br/>
     * chart default prefs: all shared prefs parsed into a JSONObject<br/>
     * user prefs: non-empty strings and timescale ints of the user prefs<br/>
     * local storage: all xml files in the user's local storage dir<br/>
     * trading brokers local storage: all xml files in the brokers dir<br/>
     * user config file: content of the user's config file if it is an xml file<br/><br/>
     *
     * Note:<br/>
     * all string content from all files will be put in the backup as is, without any processing
     *
     * @return JSONObject backup
     */
    fun buildBackupJson(): JSONObject {
        // Only a BaseActivity or an AppPreferences can be used here. Any other context throws
        // ClassCastException at the cast below.
        val context = context
        val account = if (context is BaseActivity) {
            context.appInstance.appSession.getUserAccount()
        } else {
            (context as AppPreferences).app.appSession.getUserAccount()
        }

        val userGroup = account.getUserGroupName()
        val userEmail = account.getUsername()
        val userId = account.getAccountId()

        val chartPrefs: JSONObject = chartPrefsJson(
            "veldefen_chart_",
            userGroup,
            userEmail,
            userId
        )

        val chartDefaultPrefs: JSONObject = chartPrefsJson(
            "veldefen_default_chart_",
            userGroup,
            userEmail,
            userId
        )

        val userPrefs: JSONObject = userPrefsJson(userGroup, userEmail, userId)

        // File contents are read with readText, which decodes as UTF-8 by default, and are stored
        // unchanged.
        val backupLocalStorage: JSONObject = localStorageJson(account)
        val tradingBrokersLocalStorage: JSONObject = tradingBrokersJson(account)
        val userConfigFile: JSONObject = userConfigFileJson(account)

        val backup = JSONObject()

        // Epoch milliseconds at the moment of export, not when the sections above were read.
        backup.put(
            BackupUtils.JsonBackUpKeys.TIMESTAMP.toString(),
            System.currentTimeMillis(),
        )

        backup.put(
            BackupUtils.JsonBackUpKeys.CHART_PREFS.toString(),
            chartPrefs,
        )
        backup.put(
            BackupUtils.JsonBackUpKeys.CHART_DEFAULT_PREFS.toString(),
            chartDefaultPrefs,
        )

        backup.put(
            BackupUtils.JsonBackUpKeys.USER_PREFS.toString(),
            userPrefs,
        )

        backup.put(
            BackupUtils.JsonBackUpKeys.LOCAL_STORAGE.toString(),
            backupLocalStorage,
        )

        backup.put(
            BackupUtils.JsonBackUpKeys.TRADING_BROKERS_LOCAL_STORAGE.toString(),
            tradingBrokersLocalStorage,
        )

        backup.put(
            BackupUtils.JsonBackUpKeys.USER_CONFIG_FILE.toString(),
            userConfigFile,
        )

        return backup
    }

    fun chartPrefsJson(
        base: String,
        group: String,
        email: String,
        id: String,
    ): JSONObject {
        // The file name is the base plus the group and a trailing underscore. For example,
        // "veldefen_chart_" with group "pro" becomes "veldefen_chart_pro_".
        val prefs: SharedPreferences = ChartPrefsStore.open(
            context,
            "$base${group}_",
            email,
            id,
        )
        // Every entry is copied whatever its type, unlike userPrefsJson, which filters by type.
        return prefs.all.mapValues { e ->
            e.value
        }.let(::JSONObject)
    }

    fun tradingBrokersJson(account: UserAccount): JSONObject {
        val dir = AccountStorage(context, account).brokersDir
        // listFiles returns null when the path is not a readable directory. That case gives an
        // empty object instead of throwing.
        val files = dir.listFiles()?.filter { it.extension == "xml" }?.orEmpty() ?: emptyList()
        // Keys are file names without ".xml", so each key maps to one file in this directory.
        return files.associate { f -> f.nameWithoutExtension to f.readText() }.let(::JSONObject)
    }

    fun userConfigFileJson(account: UserAccount): JSONObject {
        val f = PreferenceStore(context, account).configFile()
        // The key is always written. A missing or non-xml config file gives an empty string.
        val content = if (f != null && f.extension == "xml" && f.exists()) {
            f.readText()
        } else {
            ""
        }
        return JSONObject().put("backupConfigFile", content)
    }

    fun userPrefsJson(
        group: String,
        email: String,
        id: String,
    ): JSONObject {
        // No store is opened when both group and email are empty. One of them alone is enough to
        // proceed.
        if (group.isEmpty() && email.isEmpty()) {
            return JSONObject()
        }

        val prefs = PreferenceStore.getPreferences(context, group, email, id)
        return JSONObject().apply {
            prefs.all.forEach {
                val key = it.key
                // Only non-empty strings and ints whose key starts with timescalePrefix are kept.
                // Booleans, longs, floats, string sets and other ints are dropped.
                when (val value = it.value) {
                    is String -> if (value.isNotEmpty()) {
                        put(key, value)
                    }
                    is Int -> if (key.startsWith(timescalePrefix)) {
                        put(key, value)
                    }
                }
            }
        }
    }

    /** see [buildBackupJson] */
    fun localStorageJson(account: UserAccount): JSONObject {
        val dir = PreferenceStore(context, account).dir
        val files = dir.listFiles()?.filter { it.extension == "xml" }.orEmpty()
        return files.associate { f -> f.nameWithoutExtension to f.readText() }.let(::JSONObject)
    }
}
