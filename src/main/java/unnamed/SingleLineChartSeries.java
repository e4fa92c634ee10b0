/*
 * Draws one data series as a line and saves it as chart XML. The source supplies the line style,
 * and the key picks the series' data column from the index map. At construction the spec's weight
 * and first label go into the render config, and writeXml later reads them back from the renderer.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class SingleLineChartSeries extends ChartRendererBase {
    public final SeriesData source;
    public final String key;

    public SingleLineChartSeries(double[] host, SeriesData rtSnapshot, ChartSeriesSpec alertStateCallback, RenderContext chartOptions, ChartData chartData, String callback, Map indexMap, int index) {
        this.source = rtSnapshot;
        this.key = callback;

        initChart(host, chartData, indexMap, chartOptions, index);

        SeriesDescriptor descriptor = getRenderConfig();
        descriptor.setWeight(alertStateCallback.getWeight());
        descriptor.setLabels(buildPoints(alertStateCallback));
    }

    @Override
    public org.achartengine.chart.XYChart buildSeries(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
        return new LineFillRenderer(dataset, renderer, source.getLineStyle());
    }

    @Override
    public final int[] getIndexes(Map indexMap) {
        // If the map lacks the key, unboxing the null Integer throws NullPointerException.
        return new int[] {(Integer) indexMap.get(key)};
    }

    public final IdNamePair[] buildPoints(ChartSeriesSpec alertStateCallback) {
        // Only the spec's first factory is used, giving a single index and label pair.
        IndexedLabel indexedLabel = alertStateCallback.getFirstFactory().build();
        return new IdNamePair[] { new IdNamePair(indexedLabel.getIndex(), indexedLabel.getLabel())
        };
    }

    @Override
    public final void writeXml(XmlSerializer serializer, ChartConfig context) throws IOException {
        LineFillRenderer renderer = (LineFillRenderer) this.model;
        // Reads descriptor 0 for the weight and labels.
        SeriesDescriptor descriptor = renderer.getSeriesDescriptors().getDescriptor(0);
        float weight = descriptor.getWeight();
        SeriesData[] symbols = new SeriesData[] {source};
        IdNamePair[] indexedLabels = descriptor.getLabels();
        // The same labels are passed twice, with the source as the single symbol.
        SeriesXmlWriter.writeSeries(symbols, indexedLabels, indexedLabels, weight, serializer, key, context);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.LINE_DOT;
    }

    @Override
    public int getTitleResId() {
        return StringRes.chart_line_dot;
    }
}
