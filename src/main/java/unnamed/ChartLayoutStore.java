package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chart layouts kept in the user's own preferences (PreferenceStore), one per symbol, market
 * and time scale. The time scale saved last for a symbol and market is remembered, so a load
 * without a time scale gets that layout.
 */
public class ChartLayoutStore implements ChartStateStore {
    public final SharedPreferences prefs;

    public ChartLayoutStore(Context context, UserAccount account) {
        this.prefs = PreferenceStore.getPreferences(context, account);
    }

    public static String layoutKey(String symbol, String market, int timeScale) {
        return "chart_layout_" + symbol + "|" + market + "|" + timeScale;
    }

    public static String lastScaleKey(String symbol, String market) {
        return "chart_layout_scale_" + symbol + "|" + market;
    }

    @Override
    public void save(String symbol, String market, int timeScale, String layoutXml) {
        this.prefs.edit()
                .putString(layoutKey(symbol, market, timeScale), layoutXml)
                .putInt(lastScaleKey(symbol, market), timeScale)
                .putString("chart_layout_default", layoutXml)
                .apply();
    }

    @Override
    public String load(String symbol, String market, Integer timeScale) {
        if (timeScale == null) {
            if (!this.prefs.contains(lastScaleKey(symbol, market))) {
                return null;
            }
            timeScale = this.prefs.getInt(lastScaleKey(symbol, market), 0);
        }
        return this.prefs.getString(layoutKey(symbol, market, timeScale), null);
    }

    @Override
    public void removeChart(String symbol, String market, int timeScale) {
        this.prefs.edit().remove(layoutKey(symbol, market, timeScale)).apply();
    }

    /** The layout saved last for any instrument, which new charts start from. */
    @Override
    public String getDefault() {
        return this.prefs.getString("chart_layout_default", null);
    }
}
