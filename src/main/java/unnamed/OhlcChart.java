/*
 * Describes a candlestick series by its appearance and the names of its open, high, low and close
 * series, and builds a CandleStickChart renderer from them in createSeries. Most other ChartSeries
 * members return null or 0 or do nothing, so this type adds no series, names or title of its own.
 * The appearance's visible flag decides whether the series is shown, and onAttach can fill that
 * flag from the configuration.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.util.Map;

/**
 * The candlestick chart type of a configuration: builds a CandleStickChart in the given appearance
 * from the open, high, low and close series.
 */
public class OhlcChart extends ChartSeries {
    /**
     * Must not be null, because isEnabled and onAttach read its visible flag.
     */
    public final Appearance appearance;
    public final String opens;
    public final String highs;
    public final String lows;
    public final String closes;

    public OhlcChart(Appearance appearance, String opens, String highs, String lows, String closes) {
        this.appearance = appearance;
        this.opens = opens;
        this.highs = highs;
        this.lows = lows;
        this.closes = closes;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    @Override
    public void populate(String data, IndexedLabel[] colors, ChartConfig config) {
    }

    @Override
    public ChartRendererBase createSeries(double[] dates, RenderContext context, ChartData chartData, Map indexes, Integer rId, int range) {
        // rId is not passed on; the four series names reach the renderer unchanged.
        return new CandleStickChart(dates, this.appearance, context, chartData, indexes, this.opens, this.highs, this.lows, this.closes, range);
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
        return NDChartType.CANDLE_STICK;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /** Shown while the appearance is visible. */
    @Override
    public boolean isEnabled() {
        // A null flag means unset and counts as shown, so only an explicit false hides the series.
        return this.appearance.visible == null || this.appearance.visible.booleanValue();
    }

    /** Takes the configuration's candle look where this one has none set. */
    @Override
    public void onAttach(ChartConfig config) {
        Appearance other = config.getVolumeContext();
        // An explicit true or false already set here is kept; the value copied in may itself be
        // null.
        if (other != null && this.appearance.visible == null) {
            this.appearance.visible = other.visible;
        }
    }
}
