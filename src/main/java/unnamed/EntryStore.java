/*
 * Keeps price series in a map keyed by symbol, key and time scale, with both methods locking on
 * the store itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntryStore {
    public final Map entries;

    public EntryStore() {
        this.entries = new HashMap();
    }

    /**
     * Returns false and leaves the existing series untouched when the key is already present; the
     * new data is not merged in. Otherwise it builds a fresh series from a copy of the chart data.
     */
    public synchronized boolean addIfAbsent(ChartData chartData) {
        String seriesKey = SeriesKeys.buildKey(chartData.getSymbol(), chartData.getKey(), chartData.getTimeScale());
        if(this.entries.containsKey(seriesKey)) {
            return false;
        }

        PriceSeries series = new PriceSeries();
        series.mergeFromMap(chartData.getDataCopy(), chartData.getTimeScale());
        this.entries.put(seriesKey, series);

        return true;
    }

    /**
     * Returns null when nothing is stored under the key. The first argument fills the slot that
     * addIfAbsent fills with the symbol.
     */
    public synchronized PriceSeries remove(String group, String key, int timeScale) {
        return (PriceSeries)(this.entries.remove(SeriesKeys.buildKey(group, key, timeScale)));
    }
}
