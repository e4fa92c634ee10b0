/*
 * Stores recently used settings in their own SharedPreferences store: two strings kept as given,
 * and two maps from int to int kept as text. Each write opens its own editor and calls apply, so
 * reads see the change at once while the disk write happens in the background. Each map is saved
 * as "key|value" pairs joined by commas and parsed back by splitting on those characters, so a
 * save method and its getter must keep the same format.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class RecentPrefs {

    public final SharedPreferences prefs;

    public RecentPrefs(final Context aContext, final String aNamespace,
                       final String aPrefsKey) {
        // Slashes in the namespace become underscores before it is handed to ChartPrefsStore.open
        // with the prefix and key; a null namespace is passed on unchanged.
        this.prefs = ChartPrefsStore.open(aContext, "veldefen_recent_",
                aNamespace != null ? aNamespace.replaceAll("/", "_") : aNamespace,
                aPrefsKey);
    }

    /**
     * Clears the whole store, not just the four keys used here.
     */
    public void clearAll() {
        final SharedPreferences.Editor e = this.prefs.edit();
        e.clear();
        e.apply();
    }

    public String getChartLinesRecents() {
        return this.prefs.getString("CHART_LINES_RECENTS", (String) null);
    }

    public String getRecentStudies() {
        return this.prefs.getString("recent_studies", (String) null);
    }

    public Map getTimePeriodFrequencies() {
        final String recents = this.prefs.getString(
                "recent_time_period_frequencies", (String) null);
        // An empty stored string yields no tokens and so an empty but modifiable HashMap.
        if (recents != null) {
            final Map<Integer, Integer> hp = new HashMap<Integer, Integer>();

            final StringTokenizer tk = new StringTokenizer(recents, ",");
            while (tk.hasMoreTokens()) {
                final String line = tk.nextToken();

                // Each token splits at its first "|". Example: "5|2,60|7" gives {5=2, 60=7}; a
                // repeated key keeps its last value. A token without "|" makes indexOf return -1
                // and substring throw StringIndexOutOfBoundsException, and a non-numeric side
                // throws NumberFormatException.
                final int splitIndex = line.indexOf("|");
                final int leftValue = Integer.parseInt(line.substring(0,
                        splitIndex));
                final int rightValue = Integer.parseInt(line.substring(
                        splitIndex + 1, line.length()));
                hp.put(leftValue, rightValue);
            }
            return hp;
        }
        // Nothing stored gives Collections.emptyMap, which can't be modified, so a caller wanting
        // to update the result must copy it first.
        return Collections.emptyMap();
    }

    /**
     * Same format and failure cases as getTimePeriodFrequencies, under its own key.
     */
    public Map getTimeScaleFrequencies() {
        final String recents = this.prefs.getString(
                "recent_time_scale_frequencies", (String) null);
        if (recents != null) {
            final Map<Integer, Integer> hp = new HashMap<Integer, Integer>();

            final StringTokenizer tk = new StringTokenizer(recents, ",");
            while (tk.hasMoreTokens()) {
                final String line = tk.nextToken();

                final int splitIndex = line.indexOf("|");
                final int leftValue = Integer.parseInt(line.substring(0,
                        splitIndex));
                final int rightValue = Integer.parseInt(line.substring(
                        splitIndex + 1, line.length()));
                hp.put(leftValue, rightValue);
            }
            return hp;
        }
        return Collections.emptyMap();
    }

    public void setChartLinesRecents(final String value) {
        final SharedPreferences.Editor e = this.prefs.edit();
        e.putString("CHART_LINES_RECENTS", value);
        e.apply();
    }

    public void setRecentStudies(final String value) {
        final SharedPreferences.Editor e = this.prefs.edit();
        e.putString("recent_studies", value);
        e.apply();
    }

    /**
     * Entries come out in the map's iteration order, with a comma only between them. Example:
     * {5=2, 60=7} becomes "5|2,60|7". An empty map stores an empty string, which reads back as an
     * empty map; a null key or value throws NullPointerException on unboxing.
     */
    public void saveTimePeriodFrequencies(final Map values) {
        final StringBuilder st = new StringBuilder();
        final Iterator<Map.Entry<Integer, Integer>> it = values.entrySet()
                .iterator();
        while (it.hasNext()) {
            final Map.Entry<Integer, Integer> entry = it.next();
            final int leftValue = entry.getKey();
            final int rightValue = entry.getValue();
            st.append(leftValue).append("|").append(rightValue);
            if (it.hasNext()) {
                st.append(",");
            }
        }
        final SharedPreferences.Editor e = this.prefs.edit();
        e.putString("recent_time_period_frequencies", st.toString());
        e.apply();
    }

    /**
     * Produces the same text as saveTimePeriodFrequencies, since Integer.toString gives the digits
     * that appending an int would.
     */
    public void saveTimeScaleFrequencies(final Map values) {
        final StringBuilder st = new StringBuilder();
        final Iterator<Map.Entry<Integer, Integer>> it = values.entrySet()
                .iterator();
        while (it.hasNext()) {
            final Map.Entry<Integer, Integer> entry = it.next();
            final int leftValue = entry.getKey();
            final int rightValue = entry.getValue();
            st.append(Integer.toString(leftValue)).append("|")
                    .append(Integer.toString(rightValue));
            if (it.hasNext()) {
                st.append(",");
            }
        }
        final SharedPreferences.Editor e = this.prefs.edit();
        e.putString("recent_time_scale_frequencies", st.toString());
        e.apply();
    }
}
