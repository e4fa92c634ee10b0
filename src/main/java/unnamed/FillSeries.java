package unnamed;

import org.achartengine.chart.XYChart;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Map;

/**
 * A study series that fills the area between two outputs of a study; it shows no single value of its own in the study's value line
 * (StudyIndicator.isDisplayable).
 */
public abstract class FillSeries extends BaseIndicatorSeries {
    public final int color;
    public final int style;
    public final IdNamePair[] labels;

    public FillSeries(int color, int style, IdNamePair[] labels) {
        this.color = color;
        this.style = style;
        this.labels = labels;
    }

    /** The first of the two outputs, from the values the series collected; null for a fixed level. */
    public Series getFirstSeries(Map values) {
        return null;
    }

    /** The second of the two outputs, from the values the series collected; null for a fixed level. */
    public Series getSecondSeries(Map values) {
        return null;
    }

    /**
     * A real-time update of both outputs: the newest value of each (from values) replaces the last
     * point of its series of the layer, the first's series 0, the second's series 1.
     */
    public void updateSeriesPair(boolean realTime, String first, String second, Map values) {
        XYChart layer = getLayer();
        String[] names = {first, second};
        for (int i = 0; realTime && layer != null && i < names.length && i < layer.getDataset().getSeriesCount(); i++) {
            Object value = values.get(names[i]);
            if (value instanceof Double) {
                layer.getDataset().getSeries(i).setLast((Double) value);
            }
        }
    }

    /** Writes the fill's line panel under key, in the series' colours. */
    public void writeSeries(String key, XmlSerializer serializer) throws IOException {
        SeriesXmlWriter.writeSeries(null, labels, labels, 0f, serializer, key, null);
    }
}
