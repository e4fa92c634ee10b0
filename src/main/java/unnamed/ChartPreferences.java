/*
 * Stores an account's chart state in two SharedPreferences files: serialized charts in a
 * per-account chart file, and the last timescale and period index per instrument in the settings
 * file. saveChart writes both files, loadChart and removeChart touch only the chart file, and the
 * timescale getters read only the settings file. loadBundle and loadTimescale first try the newer
 * key and then fall back to an older key layout.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.achartengine.finchart.SerializableChartBundle;

public class ChartPreferences {
    /**
     * Both prefixes are joined to an "instrument|number" suffix in loadBundle; the V5 prefix is
     * tried first.
     */
    private static final String CHART_BUNDLE = "CHART_BUNDLE";
    private static final String CHART_BUNDLE_V5 = "CHART_BUNDLE_V5";

    public final SharedPreferences chartPrefs;
    public final SharedPreferences settingsPrefs;

    /**
     * The chart file name is built from a fixed prefix plus the account id, and
     * ChartPrefsStore.open also receives the user group name and token.
     */
    public ChartPreferences(Context context, UserAccount host) {
        String accountId = host.getAccountId();
        String hostName = host.getUserGroupName();
        String token = host.getToken();
        this.chartPrefs = ChartPrefsStore.open(context, "veldefen_chart_" + accountId + "_", hostName, token);
        // With neither an account id nor a group name, settings come from a fixed "demo"
        // preferences store instead of the account's own.
        if (accountId == null && hostName == null) {
            this.settingsPrefs = PreferenceStore.openPreferences(context, "demo", "demo", null);
        } else {
            this.settingsPrefs = PreferenceStore.getPreferences(context, host);
        }
    }

    public static String periodKey(String instrument) {
        return "last_timescale_period_index_" + instrument;
    }

    public static String timescaleKey(String instrument) {
        return "last_timescale_" + instrument;
    }

    /**
     * Example: chartKey("EURUSD", "rsi", 60) gives "EURUSD|rsi|60"; loadChart, saveChart and
     * removeChart all build their keys here, so they stay in step.
     */
    public static String chartKey(String instrument, String timescale, int graphs) {
        return instrument + "|" + timescale + "|" + graphs;
    }

    /**
     * Returns null when neither key holds a value; a stored string is Base64-decoded and then
     * parsed by BundleParser.
     */
    public SerializableChartBundle loadBundle(String instrument, int numberOfGraphs) {
        String key = instrument + "|" + numberOfGraphs;
        String  serializedChartString = settingsPrefs.getString(CHART_BUNDLE_V5 + key, null);
        if (serializedChartString != null) {
            return BundleParser.parse(StringUtils2.deserializeFromBase64(serializedChartString));
        }
        // The fallback key uses integer division by 60, so numberOfGraphs 300 looks up
        // CHART_BUNDLE + "EURUSD|5", and any value under 60 gives 0.
        int valueAtSmallestUnitOfTime = numberOfGraphs / 60;
        String data = instrument + "|" +valueAtSmallestUnitOfTime;
        String  serializedChartString1 = settingsPrefs.getString(CHART_BUNDLE + data, null);
        if (serializedChartString1 != null) {
            return BundleParser.parse(StringUtils2.deserializeFromBase64(serializedChartString1));
        }
        return null;
    }


    public void clear() {
        SharedPreferences.Editor editor = this.chartPrefs.edit();
        editor.clear();
        editor.commit();
    }

    public String loadChart(String instrument, String key, int timescale) {
        String string = chartKey(instrument, key, timescale);
        // The chart file is read twice here, once for the debug log and once for the result.
        Log.d("ChartFromSave", "chartPreferences study key " + string + "   ----  chartPreferences.getString: " + this.chartPrefs.getString(string, null));
        return this.chartPrefs.getString(string, null);
    }

    // Reads a stored timescale (legacy minute values are converted) and removes the stored entry
    public int loadTimescale(String instrument, int defualt) {
        String str = "_tsv5" + instrument;
        // -1 marks "not stored", so a timescale saved as -1 reads the same as no entry.
        int returnAbleInterger = this.settingsPrefs.getInt(str, -1);
        if (returnAbleInterger == -1) {
            str = "_ts" + instrument;
            returnAbleInterger = this.settingsPrefs.getInt(str, -1);
            if (returnAbleInterger != -1) {
                returnAbleInterger *= 60;
            }
        }
        // A value that was found is removed from whichever key held it, so a second call returns
        // the default unless the value is saved again.
        if (returnAbleInterger != -1) {
            SharedPreferences.Editor edit = this.settingsPrefs.edit();
            edit.remove(str);
            edit.commit();
        } else {
            returnAbleInterger = defualt;

        }
        return returnAbleInterger;
    }

    public int getPeriodIndex(String instrument, int defuaultValue) {
        return this.settingsPrefs.getInt(periodKey(instrument), defuaultValue);
    }

    public int getTimescale(String instrument, int defaultValue) {
        return this.settingsPrefs.getInt(timescaleKey(instrument), defaultValue);
    }

    /** The time scale saved last for the instrument, or null when none was saved. */
    public Integer getSavedTimeScale(String instrument) {
        String key = timescaleKey(instrument);
        // contains() tells a missing entry from one saved as 0, which getTimescale cannot, since
        // it returns its default in both cases.
        return this.settingsPrefs.contains(key) ? Integer.valueOf(this.settingsPrefs.getInt(key, 0)) : null;
    }

    public void removeChart(String instrument, String key, int timescale) {
        String string = chartKey(instrument, key, timescale);
        SharedPreferences.Editor editor = this.chartPrefs.edit();
        editor.remove(string);
        editor.commit();
    }

    /**
     * The chart file is committed before the settings file, each with its own commit, so the two
     * writes are separate and not done as one step.
     */
    public void saveChart(String instrument, String key, int timescale, int timescalePeriod, String data) {
        String chartKey = chartKey(instrument, key, timescale);
        SharedPreferences.Editor editor = this.chartPrefs.edit();
        editor.putString(chartKey, data);
        editor.commit();
        SharedPreferences.Editor editor2 = this.settingsPrefs.edit();
        String timescaleKey = timescaleKey(instrument);
        String periodKey = periodKey(instrument);
        editor2.putInt(timescaleKey, timescale);
        editor2.putInt(periodKey, timescalePeriod);
        editor2.commit();
    }

}
