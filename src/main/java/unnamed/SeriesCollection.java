/*
 * Holds a chart's series in one list whose order is the drawing order. The many add, get and count
 * methods are synonyms over that list, so any of them sees the same contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one chart, in drawing order.
 */
public class SeriesCollection {
    public final List series = new ArrayList();

    public void add(SeriesItem item) {
        series.add(item);
    }

    public void add(int index, SeriesItem item) {
        // index may run from 0 to size(); series at or after it move back one place and are drawn
        // after the new one.
        series.add(index, item);
    }

    public void addSeries(SeriesItem item) {
        series.add(item);
    }

    public void addSeries(int index, SeriesItem item) {
        series.add(index, item);
    }

    public void removeSeries(SeriesItem item) {
        // Removes the first match by equals; an item that is not in the list is ignored.
        series.remove(item);
    }

    public SeriesItem get(int index) {
        return (SeriesItem) series.get(index);
    }

    public SeriesItem getSeries(int index) {
        return get(index);
    }

    public SeriesItem getSeriesAt(int index) {
        return get(index);
    }

    public SeriesItem getItem(int index) {
        return get(index);
    }

    /** The series at index. */
    public SeriesItem c(int index) {
        return get(index);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public int getCount() {
        return series.size();
    }

    public int size() {
        return series.size();
    }
}
