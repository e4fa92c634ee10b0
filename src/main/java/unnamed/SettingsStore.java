package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide settings plus a list of chart hosts. Only list access is synchronized.
 */
public class SettingsStore {

    public short maxSize = 1000;
    public short minSize = 1000;
    public int defaultSize = 1000;
    public int maxCount = 300;
    public int currentIndex;
    public int maxLimit = Integer.MAX_VALUE;

    public boolean loaded = false;
    public boolean enabled;

    public List items = new ArrayList<>();

    public static SettingsStore instance;


    /**
     * Lazily creates the shared instance on the first call.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * An equal host already in the list is removed first, then the given host is appended, so
     * re-adding moves it to the end.
     */
    public synchronized void addItem(ChartHost host) {
        ChartHost exist = null;
        for (ChartHost chartHost : (List<ChartHost>) items) {
            if (chartHost.equals(host)) {
                exist = host;
                break;
            }
        }
        if (exist != null) {
            items.remove(exist);
        }
        items.add(host);
    }

    public synchronized void removeItem(ChartHost host) {
        items.remove(host);
    }

    public short getMaxSize() {
        return (short) maxSize;
    }

    public short getMinSize() {
        return (short) minSize;
    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the first match in list order, or null.
     */
    public synchronized ChartHost findByName(String chartId) {
        for (ChartHost chartHost : (List<ChartHost>) items) {
            ChartHost sc = chartHost.findByChartId(chartId);
            if (sc != null) {
                return sc;
            }
        }
        return null;
    }

    public synchronized ChartHost findByIndex(int index) {
        for (ChartHost chartHost : (List<ChartHost>) items) {
            ChartHost sc = chartHost.findByIndex(index);
            if (sc != null) {
                return sc;
            }
        }
        return null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    /**
     * How much the magnitudes of a zoomed x range's ends may differ (ChartZoomHandler). The zoom
     * limits run from min(0, bars - maxCount) to the last bar and a column, so an ordinary range's
     * ends differ by at most the bars loaded, or maxCount. History stops loading once minSize bars
     * are in (ChartSeriesManager.findLoadSize, no config applied) and a last load asks for
     * maxCount or half the visible bars, so a chart keeps under twice maxSize bars: this lets
     * every such range through and stops only ends thrown far off.
     */
    public int getZoomTolerance() {
        return 2 * maxSize;
    }

    /**
     * A null config changes nothing and leaves loaded false. The size limits and maxLimit are
     * never taken from the config.
     */
    public void applyConfig(SettingsStore config) {
        if (config != null) {
            loaded = true;
            defaultSize = config.getDefaultSize();
            currentIndex = config.getCurrentIndex();
            maxCount = config.getMaxCount();
            enabled = config.isEnabled();
        }
    }
}
