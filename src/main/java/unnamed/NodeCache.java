package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chart data nodes of one instrument: one per time scale, and window nodes, which are kept
 * apart because several may share a time scale. A price update reaches the nodes in four steps:
 * update builds each node's pending bar, prepare tells the before-increase listeners, apply writes
 * the bars into the charts and refresh tells the other listeners.
 */
public class NodeCache {

    public final Map<Integer, ChartData> nodes = new ConcurrentHashMap<Integer, ChartData>();

    public final List<ChartData> windows = new CopyOnWriteArrayList<ChartData>();

    /**
     * Nodes given a bar by the last update and not yet refreshed.
     */
    public List<ChartData> updated = new ArrayList<ChartData>();

    public ChartData get(int timeScale) {
        return nodes.get(timeScale);
    }

    public ChartData put(int timeScale, ChartData node) {
        return nodes.put(timeScale, node);
    }

    public ChartData remove(int timeScale) {
        return nodes.remove(timeScale);
    }

    public void add(ChartData node) {
        windows.add(node);
    }

    /**
     * Drops an update in progress; the nodes stay.
     */
    public void clear() {
        updated = new ArrayList<ChartData>();
    }

    /**
     * The chart price is the value of the field the instrument's charts follow
     * (meta.getPeriodValue()). Each node gets it as a one-price bar at the update's time; a field
     * missing from the update, or not a number, builds nothing.
     */
    public void update(InstrumentMetaData meta, ShortHashMap values, ShortHashMap previous, boolean snapshot, long timestamp) {
        Double price = (Double) values.get(meta.getPeriodValue());
        if (price == null || price.isNaN()) {
            return;
        }
        meta.getCalendar().setTimeInMillis(timestamp);
        List<ChartData> targets = new ArrayList<ChartData>(nodes.values());
        targets.addAll(windows);
        for (ChartData node : targets) {
            node.onBarUpdate(price, price, price, price, timestamp);
        }
        updated = targets;
    }

    public void prepare() {
        for (ChartData node : updated) {
            node.notifyBeforeIncreaseIfPending();
        }
    }

    public void apply() {
        for (ChartData node : updated) {
            node.resume();
        }
    }

    public void refresh() {
        List<ChartData> targets = updated;
        updated = new ArrayList<ChartData>();
        for (ChartData node : targets) {
            node.flushPending();
        }
    }
}
