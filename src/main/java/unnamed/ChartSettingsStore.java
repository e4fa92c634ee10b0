/*
 * Persists one client's chart state in two SharedPreferences files. One is opened through
 * ChartPrefsStore under a prefix built from the client code; the other is opened through
 * PreferenceStore under the client code itself. Chart settings JSON lives in the first file. The
 * time period index and a Base64-serialized chart bundle are read from the second. Both setters
 * write with commit, which is synchronous.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.achartengine.finchart.SerializableChartBundle;

public class ChartSettingsStore {

	public final SharedPreferences chartPrefs;
	public final SharedPreferences userPrefs;

	public ChartSettingsStore(final Context context, final ClientInfo client) {
		this.chartPrefs = ChartPrefsStore.getPreferences(context, "veldefen_default_chart_" + client.getCode() + "_", client.getName(), client.getDescription());
		this.userPrefs = PreferenceStore.getPreferences(context, client.getCode(), client.getName(), client.getDescription());
	}

	/**
	 * Clears both files, the user file first, each with its own commit.
	 */
	public void clear() {
		final SharedPreferences.Editor userPrefsEditor = this.userPrefs.edit();
		userPrefsEditor.clear();
		userPrefsEditor.commit();

		final SharedPreferences.Editor chartPrefsEditor = this.chartPrefs.edit();
		chartPrefsEditor.clear();
		chartPrefsEditor.commit();
	}

	/**
	 * The _V5 key is preferred, and the older key is read only when the V5 entry is absent. Either
	 * string goes through StringUtils2.deserializeFromBase64 and is cast, so a stored object of
	 * another type fails with ClassCastException.
	 */
	public SerializableChartBundle getChartBundle() {
		final String key = "CHART_BUNDLEuser_default_chart";

		final String keyV5 = "CHART_BUNDLE" + "_V5" + "user_default_chart";

		final String base64V5 = this.userPrefs.getString(keyV5, null);

		// the decoded bundle is returned to the caller
		if (base64V5 != null) {
			return (SerializableChartBundle)
					StringUtils2.deserializeFromBase64(base64V5);

		} else {
			final String base64 = this.userPrefs.getString(key, null);

			if (base64 != null) {
				return (SerializableChartBundle)
						StringUtils2.deserializeFromBase64(base64);
			}
		}

		// Callers receive null when neither key holds a value.
		return null;
	}

	public String getChartSettings() {
		final String key = "default_chart_settings";

		return this.chartPrefs.getString(key, null);
	}

	/**
	 * Returns 0 when no index was ever stored.
	 */
	public int getTimePeriodIndex() {
		final String key = "time_period_index_default";

		return this.userPrefs.getInt(key, 0);
	}

	public void setChartSettings(final String json) {
		final SharedPreferences.Editor prefsEditor = this.chartPrefs.edit();

		final String key = "default_chart_settings";

		prefsEditor.putString(key, json);
		prefsEditor.commit();
	}

	public void setTimePeriodIndex(final int timePeriodIndex) {
		final SharedPreferences.Editor prefsEditor = this.userPrefs.edit();

		final String key = "time_period_index_default";

		prefsEditor.putInt(key, timePeriodIndex);
		prefsEditor.commit();
	}
}
