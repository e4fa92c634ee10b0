package unnamed;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Map;

/**
 * A study line at one constant value (a level a study names instead of computing it), drawn
 * across all points of the chart.
 */
public class ConstantValueSeries extends BaseIndicatorSeries {
    public final String seriesName;
    public final double value;

    public ConstantValueSeries(ChartSeriesSpec spec, String seriesName, int color, int style, IdNamePair[] labels, Double value, String title) {
        this.seriesName = seriesName;
        this.value = value;
        SeriesCollection collection = new SeriesCollection();
        collection.addSeries(new SeriesItem(title));
        XYMultipleSeriesRenderer view = new XYMultipleSeriesRenderer();
        SeriesDescriptor descriptor = new PointRenderer();
        view.b(descriptor);
        // the labels carry the line's colour when there are any
        if (labels != null && labels.length > 0) {
            descriptor.setColors(labels);
        } else {
            descriptor.setColor(color);
        }
        descriptor.setStrokeWidth(spec.getWeight());
        seriesView = new LineFillRenderer(collection, view, null);
    }

    @Override
    public String getName() {
        return seriesName;
    }

    /** The line holds the value at each of the count points. */
    @Override
    public void applyValues(int count, Map values, Map inputs) {
        double[] line = new double[count];
        java.util.Arrays.fill(line, value);
        seriesView.getDataset().getSeries(0).setValues(count, new double[][]{line});
    }
}
