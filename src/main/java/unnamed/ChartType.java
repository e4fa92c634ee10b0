package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.ui.chart.NDChartType;

import java.util.Map;

/**
 * One chart of the chart configuration: its code (name) and the series that draws it. A chart
 * type read from a chart layout also carries its id, colours, price field, description and, for
 * an overlaid instrument, the instrument's id ("symbol|provider"), display name and precision.
 * A study chart (HeikinAshiStudy) overrides getStudyProperty and buildStudySettings.
 */
public class ChartType {
    public final String name;
    public ChartSeries series;
    public final boolean active;
    public Integer id;
    public String colors;
    public NDChartField field;
    public String description;
    public String instrumentId;
    public String displayName;
    public int precision;
    public int digits;

    public ChartType(String name, ChartSeries series, boolean active) {
        this.name = name;
        this.series = series;
        this.active = active;
    }

    public ChartType(Integer id, String code, String colors, boolean global, NDChartField field, String description) {
        this(code, null, global);
        this.id = id;
        this.colors = colors;
        this.field = field;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return name;
    }

    public ChartSeries getSeries() {
        return series;
    }

    public void setSeries(ChartSeries series) {
        this.series = series;
    }

    public String getTitle() {
        return series.getTitle();
    }

    public boolean isActive() {
        return active;
    }

    public Integer getId() {
        return id;
    }

    public String getColors() {
        return colors;
    }

    public NDChartField getField() {
        return field;
    }

    public void setField(NDChartField field) {
        this.field = field;
    }

    public String getDescription() {
        return description;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    /** The kind of chart its series draws. */
    public NDChartType getChartType() {
        return series == null ? null : series.getChartType();
    }

    public NDChartType getType() {
        return getChartType();
    }

    /** The study a study chart computes on the prices; null for a plain price chart. */
    public StudyProperty getStudyProperty() {
        return null;
    }

    public StudyProperty getStudySettings() {
        return getStudyProperty();
    }

    public StudyDataSettings buildStudySettings(ChartData chart) throws MarketDataException {
        StudyProperty property = getStudyProperty();
        return property == null ? null : ChartModel.buildStudySettings(property, chart);
    }

    /** The renderer of the chart's series over the values and chart data. */
    public ChartRendererBase createRenderer(double[] values, RenderContext params, ChartData chartData, Map dailyCandleLookup, Integer id, int seriesIndex) {
        return series.createSeries(values, params, chartData, dailyCandleLookup, id, seriesIndex);
    }

    /**
     * The chart over the values; a plain price chart draws its chart data, in the rows of the
     * price series (ChartRendererBase.seriesIndexes, as ChartModel builds the same charts), and has
     * no study.
     */
    public ChartRenderer createSeries(double[] values, ChartContext study, RenderContext params, ChartData chartData, Integer id, int seriesIndex) {
        return createRenderer(values, params, chartData, ChartRendererBase.seriesIndexes, id, seriesIndex);
    }

    public ChartRenderer createChart(double[] values, ChartContext study, RenderContext params, ChartData chartData, Integer spacingIndex, int seriesIndex) {
        return createSeries(values, study, params, chartData, spacingIndex, seriesIndex);
    }
}
