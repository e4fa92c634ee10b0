/*
 * Draws one indexed value column as a line chart. The constructor sets up the base chart, then
 * puts the spec's stroke weight and any value-range colours on the base chart's render descriptor.
 * getIndexes picks the column by valueKey, and writeXml reads that same descriptor back to write
 * the line panel.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

/**
 * A line through the values of one indexed column, in the width and colours of its spec.
 */
public class LineChartSeries extends ChartRendererBase {
    public final ChartSeriesSpec spec;
    public final String valueKey;

    public LineChartSeries(double[] dates, ChartSeriesSpec spec, RenderContext context, ChartData chartData,
                           String key, Map indexes, int range) {
        this.spec = spec;
        this.valueKey = key;

        // The base chart is set up first, and the weight and colours below are then written onto
        // its render descriptor.
        initChart(dates, chartData, indexes, context, range);

        SeriesDescriptor descriptor = getRenderConfig();
        descriptor.setWeight(spec.getWeight());
        IdNamePair[] colors = spec.getValueRanges();
        // An empty value-range array leaves the descriptor's colours unchanged.
        if (colors.length > 0) {
            descriptor.setColors(colors);
        }
    }

    @Override
    public org.achartengine.chart.XYChart buildSeries(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
        return new LineFillRenderer(dataset, renderer, null);
    }

    @Override
    public int[] getIndexes(Map indexes) {
        // Returns a one-element array holding the index mapped to valueKey; a key missing from
        // indexes unboxes null and throws NullPointerException.
        return new int[]{((Integer) indexes.get(valueKey)).intValue()};
    }

    /** Written as the line panel of the chart configuration, with its stroke colours. */
    @Override
    public void writeXml(XmlSerializer serializer, ChartConfig config) throws IOException {
        SeriesDescriptor descriptor = getRenderConfig();
        serializer.startTag("", "lnp");
        // An unset (null) enabled counts as visible, so only an explicit false hides the panel.
        serializer.attribute("", "vis", Boolean.toString(spec.enabled == null || spec.enabled.booleanValue()));
        serializer.attribute("", "sw", Float.toString(descriptor.getWeight()));
        if (spec.label != null) {
            serializer.attribute("", "ls", spec.label);
        }
        serializer.startTag("", "stks");
        for (IdNamePair color : descriptor.getColors()) {
            serializer.startTag("", "clr");
            if (color.getName() != null) {
                serializer.attribute("", "nam", color.getName());
            }
            // Each colour's id goes out as an RGBA hex string; unnamed colours get no nam
            // attribute.
            serializer.attribute("", "rgba", ColorUtils.toRgbaHex(color.getId()));
            serializer.endTag("", "clr");
        }
        serializer.endTag("", "stks");
        serializer.endTag("", "lnp");
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.LINE_CHART;
    }

    @Override
    public int getTitleResId() {
        return StringRes.chart_line;
    }
}
