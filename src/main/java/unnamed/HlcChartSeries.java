package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.BarChart_;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

/**
 * High-low-close series: per bar a line from high to low with a tick to the right at the close,
 * in the down, up or unchanged colour of the style as the close compares with the one before.
 */
public class HlcChartSeries extends ChartRendererBase {

    /** Draws the high-low-close bars; stroke colours: 0 down, 1 up, 2 unchanged. */
    public static class Renderer extends BarChart {
        public float previousClose = Float.NaN;

        public Renderer(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
            super(dataset, renderer, BarChart_.Type.DEFAULT);
        }

        public int getColor(int index) {
            return k0().l(0).k()[index].a();
        }

        @Override
        public void W(Canvas canvas, Paint paint, float[] xs, float[] ys, SeriesDescriptor series, float yAxisValue, int seriesIndex, int startIndex, int endIndex) {
            previousClose = Float.NaN;
            super.W(canvas, paint, xs, ys, series, yAxisValue, seriesIndex, startIndex, endIndex);
        }

        @Override
        public void w0(Canvas canvas, float x, float yHigh, float x2, float yLow, float halfWidth,
                       int seriesIndex, int pointIndex, Paint paint, float yOpen, float yClose) {
            // screen y grows downwards: a smaller y is a higher close
            int color;
            if (Float.isNaN(previousClose) || yClose == previousClose) {
                color = getColor(2);
            } else {
                color = yClose < previousClose ? getColor(1) : getColor(0);
            }
            previousClose = yClose;
            paint.setColor(color);
            canvas.drawLine(x, yHigh, x, yLow, paint);
            canvas.drawLine(x, yClose, x + halfWidth, yClose, paint);
        }
    }

    public final AxisValues style;
    public final String highs;
    public final String lows;
    public final String closes;

    public HlcChartSeries(double[] dates, AxisValues style, RenderContext context, ChartData chartData, Map indexes,
                          String highs, String lows, String closes, int range) {
        this.style = style;
        this.highs = highs;
        this.lows = lows;
        this.closes = closes;

        initChart(dates, chartData, indexes, context, range);

        SeriesDescriptor descriptor = getRenderConfig();
        descriptor.setStrokeColors(new IdNamePair[]{
                new IdNamePair(style.getPrimaryValue(), null),
                new IdNamePair(style.getSecondaryValue(), null),
                new IdNamePair(style.getThirdValue(), null)});
        descriptor.setLineWidth(style.getScale());
    }

    @Override
    public org.achartengine.chart.XYChart buildSeries(SeriesCollection dataset, XYMultipleSeriesRenderer renderer) {
        return new Renderer(dataset, renderer);
    }

    /** The close stands in for the open, which this chart type does not draw. */
    @Override
    public int[] getIndexes(Map indexes) {
        return indexArray(indexes, closes, highs, lows, closes);
    }

    @Override
    public void writeXml(XmlSerializer serializer, ChartConfig config) throws IOException {
        Renderer renderer = (Renderer) this.model;
        serializer.startTag("", "hlcp");
        serializer.attribute("", "ref", highs + '|' + lows + '|' + closes);
        serializer.attribute("", "vis", Boolean.toString(style.isEnabled()));
        serializer.attribute("", "sw", Float.toString(style.getScale()));
        // The parser reads dstk into the first value and ustk into the second; swapped styles
        // draw them the other way round.
        serializer.attribute("", "dstk", ColorUtils.toRgbaHex(renderer.getColor(style.swapped ? 1 : 0)));
        serializer.attribute("", "ustk", ColorUtils.toRgbaHex(renderer.getColor(style.swapped ? 0 : 1)));
        serializer.attribute("", "cstk", ColorUtils.toRgbaHex(renderer.getColor(2)));
        serializer.endTag("", "hlcp");
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.HLC;
    }

    @Override
    public int getTitleResId() {
        return StringRes.chart_hlc;
    }
}
