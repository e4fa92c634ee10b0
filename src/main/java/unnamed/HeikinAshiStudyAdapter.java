/*
 * Presents a Heikin-Ashi study as a chart renderer by combining two sources. The current
 * ChartContext, held in contextHolder, supplies study data and series values, while the wrapped
 * ChartRendererBase does the drawing, XML output and layer handling. Incoming bars and data loads
 * are turned into the study's opens, highs, lows and closes series before being handed to the
 * renderer. onEvent swaps the context that every later data read uses, and reset closes it.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.achartengine.chart.XYChart;
import org.xmlpull.v1.XmlSerializer;

public class HeikinAshiStudyAdapter implements ChartRenderer {
    /**
     * Maps each study series name to a fixed index: lows 0, highs 1, opens 2, closes 3.
     */
    public static final Map OHLC_INDEXES = new HashMap();
    public final ChartRendererBase renderer;
    public final ContextHolder contextHolder;

    static {
        OHLC_INDEXES.put("opens", 2);
        OHLC_INDEXES.put("highs", 1);
        OHLC_INDEXES.put("lows", 0);
        OHLC_INDEXES.put("closes", 3);
    }

    public HeikinAshiStudyAdapter(double[] data, ChartContext ctx, ChartRendererBase renderer) {
        this.renderer = renderer;
        // The context holder must be filled before getExtras and getData run, since both read the
        // study data from it.
        contextHolder = new ContextHolder(ctx);
        Map oldValues = getExtras();
        // The initial load passes data as the timestamps, the chart data copy as the new series
        // and the study data copy as the changed series.
        onDataLoaded(data, getData(), oldValues);
    }

    @Override
    public SeriesDescriptor getRenderConfig() {
        return renderer.getRenderConfig();
    }

    @Override
    public void writeXml(XmlSerializer ser, ChartConfig ctx) throws IOException {
        renderer.writeXml(ser, ctx);
    }

    @Override
    public final boolean accepts(ChartContext other) {
        // Identity comparison: only the exact context object currently held is accepted, not an
        // equal one.
        return contextHolder.get() == other;
    }

    @Override
    public final Map getData() {
        return ((ChartContext)contextHolder.get()).getStudyData().getChartData().getDataCopy();
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.HEIKIN_ASHI;
    }

    @Override
    public final void setData(double[] timestamps, Map ohlc) {
        Map oldValues = getExtras();
        // Unlike the constructor, the passed ohlc map takes the place of the chart data copy,
        // while the changed series still come from the current study data.
        onDataLoaded(timestamps, ohlc, oldValues);
    }

    @Override
    public final Map getOptions() {
        // Takes the current value of each of the four study output series into a fresh map keyed
        // by series name.
        StudyData data = ((ChartContext)contextHolder.get()).getStudyData();
        double opens = data.getOutputSeries("opens").value();
        double highs = data.getOutputSeries("highs").value();
        double lows = data.getOutputSeries("lows").value();
        double closes = data.getOutputSeries("closes").value();
        Map result = new HashMap();
        result.put("opens", opens);
        result.put("highs", highs);
        result.put("lows", lows);
        result.put("closes", closes);
        return result;
    }

    @Override
    public String getCode() {
        return HeikinAshiProperty.STUDY_CODE;
    }

    @Override
    public final void addPoint(boolean forming, double open, double high, double low, double close, double time, double volume, Map values) {
        // Each of the four keys must be present with a Double value, otherwise the cast or the
        // unboxing throws before anything is drawn.
        double opens = ((Double)values.get("opens")).doubleValue();
        double highs = ((Double)values.get("highs")).doubleValue();
        double lows = ((Double)values.get("lows")).doubleValue();
        double closes = ((Double)values.get("closes")).doubleValue();
        // The bar's own prices are not passed on: the four study values replace them.
        renderer.addPoint(forming, opens, highs, lows, closes, time, volume, null);
    }

    @Override
    public int getTitleResId() {
        return StringRes.chart_heikin_ashi;
    }

    @Override
    public SeriesList createSeriesModel(ChartData data) {
        StudyData studyData = ((ChartContext)contextHolder.get()).getStudyData();
        return ChartModel.toSeriesList(studyData);
    }

    @Override
    public String[] getSeriesNames() {
        return new String[]{"opens", "highs", "lows", "closes"};
    }

    @Override
    public final StudyProperty createFormatter(ChartModel model) {
        return model.getHeikinAshiChart().getStudyProperty();
    }

    @Override
    public final void onDataLoaded(double[] timestamps, Map newSeries, Map changedSeries) {
        // The timestamp series comes from newSeries under times, while the four price series come
        // from changedSeries.
        Series times = (Series)newSeries.get("times");
        Series opens = (Series)changedSeries.get("opens");
        Series highs = (Series)changedSeries.get("highs");
        Series lows = (Series)changedSeries.get("lows");
        Series closes = (Series)changedSeries.get("closes");
        renderer.fillOhlc(timestamps, times, opens, highs, lows, closes);
    }

    @Override
    public PriceSeries getSeriesRenderer() {
        return renderer.getSeriesRenderer();
    }

    @Override
    public final Map getExtras() {
        return ((ChartContext)contextHolder.get()).getStudyData().getDataCopy();
    }

    @Override
    public XYChart getLayer() {
        return renderer.getLayer();
    }

    @Override
    public void onEvent(ChartContext event) {
        contextHolder.set(event);
    }

    @Override
    public void reset() {
        ((ChartContext)contextHolder.get()).close();
    }

    @Override
    public SeriesList loadRange(ChartModel model, String accessId, String symbol, int num) throws MarketDataException {
        return model.loadSeriesList(accessId, symbol, num);
    }
}
