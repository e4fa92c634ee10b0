package unnamed;

import org.achartengine.chart.XYChart;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Map;

/**
 * A series of a study drawn on the chart: it takes the study's output values, lays them out for
 * the visible range, fills its chart layer and writes itself to the chart configuration.
 * Subclasses name these steps differently; each name hands on to the next, so a subclass overrides
 * any one of them.
 */
public abstract class BaseIndicatorSeries extends PlotSeries implements SeriesRenderer {
    // the chart layer, under the names the subclasses use
    public XYChart chart;
    public XYChart seriesView;
    public XYChart indicator;

    @Override
    public XYChart getLayer() {
        if (chart != null) {
            return chart;
        }
        if (seriesView != null) {
            return seriesView;
        }
        return indicator != null ? indicator : model;
    }

    public XYChart getView() {
        return getLayer();
    }

    /** Whether the series has any value. */
    public static boolean hasValues(Series series) {
        return series != null && series.length() > 0;
    }

    /** How many of size points the series can fill. */
    public static int getAvailablePointCount(int size, Series series) {
        return Math.min(size, series.length());
    }

    // ---- the study's output values into the map, under the series' name

    public void collectValues(Map values, ChartContext context) {
        collectOutputs(values, context);
    }

    public void collectOutputs(Map values, ChartContext context) {
        putOutputValue(values, context);
    }

    public void putOutputValue(Map values, ChartContext context) {
    }

    // ---- layout for the visible range

    public void layout(boolean recalc, Map values, double high, double low, double minX, double maxX) {
        update(recalc, values, high, low, minX, maxX);
    }

    public void update(boolean recalc, Map values, double high, double low, double minX, double maxX) {
        onUpdate(recalc, values, high, low, minX, maxX);
    }

    public void onUpdate(boolean recalc, Map values, double high, double low, double minX, double maxX) {
        applyValues(recalc, values, high, low, minX, maxX);
    }

    public void applyValues(boolean recalc, Map values, double high, double low, double minX, double maxX) {
        collectValues(recalc, values, high, low, minX, maxX);
    }

    public void collectValues(boolean recalc, Map values, double high, double low, double minX, double maxX) {
    }

    /**
     * A real-time update: the newest value of the named output (from values) replaces the last
     * point of the layer's series. Nothing changes when realTime is false or no value is there.
     */
    public void updateSeries(boolean realTime, String name, Map values, double high, double low, double minX, double maxX) {
        putRealTimeValue(realTime, name, values);
    }

    public void putRealTimeValue(boolean realTime, String name, Map values) {
        Object value = values.get(name);
        XYChart layer = getLayer();
        if (realTime && value instanceof Double && layer != null && layer.getDataset().getSeriesCount() > 0) {
            layer.getDataset().getSeries(0).setLast((Double) value);
        }
    }

    // ---- filling the chart layer with count points

    public void updateData(int count, Map values, Map inputs) {
        fillRenderer(count, values, inputs);
    }

    public void fillRenderer(int count, Map values, Map inputs) {
        fillSeriesValues(count, values, inputs);
    }

    public void fillSeriesValues(int count, Map values, Map inputs) {
        populateIntValues(count, values, inputs);
    }

    public void populateIntValues(int count, Map values, Map inputs) {
        applyValues(count, values, inputs);
    }

    public void applyValues(int count, Map values, Map inputs) {
    }

    /** Fills the layer's first series with the latest count values of series, oldest first. */
    public void applySeries(int count, Series series) {
        XYChart layer = getLayer();
        if (series == null || layer == null || layer.getDataset().getSeriesCount() == 0) {
            return;
        }
        double[] line = new double[count];
        java.util.Arrays.fill(line, Double.NaN);
        for (int i = 0, n = getAvailablePointCount(count, series); i < n; i++) {
            line[count - 1 - i] = series.valueAt(i);
        }
        layer.getDataset().getSeries(0).setValues(count, new double[][]{line});
    }

    // ---- name

    public String getGroupKey() {
        return getSeriesName();
    }

    public String getSeriesName() {
        return getName();
    }

    public String getName() {
        return null;
    }

    // ---- chart configuration

    public void save(XmlSerializer serializer) throws IOException {
        exportXml(serializer);
    }

    public void exportXml(XmlSerializer serializer) throws IOException {
        writeXml(serializer);
    }

    public void writeXml(XmlSerializer serializer) throws IOException {
    }
}
