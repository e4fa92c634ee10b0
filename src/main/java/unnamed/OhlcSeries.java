/*
 * Draws an instrument as open-high-low-close bars and saves it as chart XML. Four strings key the
 * series: market, instrument, feed and timeframe. They select its data columns through indexArray
 * and also form the saved reference. The constructor initialises the chart and labels the four
 * price values. buildSeries supplies the OhlcBarRenderer from which writeXml later reads the
 * colours.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.BarChart_;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class OhlcSeries extends ChartRendererBase {
    public final String marketId;
    public final String instrumentId;
    public final String feedId;
    public final String timeframe;

    public OhlcSeries(double[] host, OrderOverride qformMainChartForm, RenderContext chartOptions, ChartData chartData, Map indexMap, String marketId, String instrumentId, String feedId, String timeframe, int precision) {
        this.marketId = marketId;
        this.instrumentId = instrumentId;
        this.feedId = feedId;
        this.timeframe = timeframe;

        initChart(host, chartData, indexMap, chartOptions, precision);

        // The label order is the form's third, primary, secondary and override values, each
        // without a name.
        IdNamePair[] pairs = {
                new IdNamePair(qformMainChartForm.getThirdValue(), null),
                new IdNamePair(qformMainChartForm.getPrimaryValue(), null),
                new IdNamePair(qformMainChartForm.getSecondaryValue(), null),
                new IdNamePair(qformMainChartForm.getOverrideValue(), null)
        };
        getRenderConfig().setLabels(pairs);
    }

    @Override
    public org.achartengine.chart.XYChart buildSeries(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
        return new OhlcBarRenderer(dataset, renderer, BarChart_.Type.DEFAULT);
    }

    @Override
    public int[] getIndexes(Map indexMap) {
        return indexArray(indexMap, marketId, instrumentId, feedId, timeframe);
    }

    @Override
    public void writeXml(XmlSerializer serializer, ChartConfig context) throws IOException {
        // The cast holds when model is the chart that buildSeries created.
        OhlcBarRenderer renderer = (OhlcBarRenderer) this.model;

        serializer.startTag("", "ohlcp");
        // Joins the four keys with "|": market "m1", instrument "i7", feed "f2" and timeframe "5m"
        // give "m1|i7|f2|5m".
        serializer.attribute("", "ref", this.marketId + "|" + this.instrumentId + "|" + this.feedId + "|" + this.timeframe);
        // Visibility is always written as true and the stroke width as 2. The four colours follow
        // as RGBA hex strings of the renderer's flat, up, down and outline colours.
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "sw", "2");
        serializer.attribute("", "cstk", ColorUtils.toRgbaHex(renderer.getFlatColor()));
        serializer.attribute("", "ustk", ColorUtils.toRgbaHex(renderer.getUpColor()));
        serializer.attribute("", "dstk", ColorUtils.toRgbaHex(renderer.getDownColor()));
        serializer.attribute("", "ostk", ColorUtils.toRgbaHex(renderer.getOutlineColor()));
        serializer.endTag("", "ohlcp");
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.OHLC;
    }

    @Override
    public int getTitleResId() {
        return StringRes.chart_ohlc;
    }
}
