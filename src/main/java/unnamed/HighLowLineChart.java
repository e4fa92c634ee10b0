/*
 * Describes a high-low-close series of a chart configuration and turns it into the drawable
 * HlcChartSeries. The three series names and the style are fixed at construction and passed on
 * unchanged, and the style decides isEnabled once onAttach has let it fill gaps from the
 * configuration.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.util.Map;

/**
 * The high-low-close chart type of a configuration: builds an HlcChartSeries in the given style
 * from the high, low and close series.
 */
public class HighLowLineChart extends ChartSeries {
    public final AxisValues style;
    public final String highs;
    public final String lows;
    public final String closes;

    public HighLowLineChart(AxisValues style, String highs, String lows, String closes) {
        this.style = style;
        this.highs = highs;
        this.lows = lows;
        this.closes = closes;
    }

    @Override
    public void populate(String data, IndexedLabel[] colors, ChartConfig config) {
    }

    @Override
    public ChartRendererBase createSeries(double[] dates, RenderContext context, ChartData chartData, Map indexes, Integer rId, int range) {
        // rId is not used; the range and the high, low and close names go straight to the new
        // series.
        return new HlcChartSeries(dates, this.style, context, chartData, indexes, this.highs, this.lows, this.closes, range);
    }

    @Override
    public IndexedLabel[] getSeriesTypes() {
        return null;
    }

    @Override
    public SeriesRenderer createRenderer(int chartType, int colorIndex, LabelProvider lineSet, StudyData studyData, Map lookup) {
        return null;
    }

    @Override
    public String getSeriesName(int seriesIndex) {
        return null;
    }

    @Override
    public int getSeriesCount() {
        return 0;
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.HLC;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Whether the series is shown follows the style alone.
        return this.style.isEnabled();
    }

    /** Takes the configuration's high-low look where this one has none set. */
    @Override
    public void onAttach(ChartConfig config) {
        // Without a high-low look in the configuration the style is left as it is.
        AxisValues other = config.getHighSeries();
        if (other != null) {
            this.style.fillDefaults(other);
        }
    }
}
