/*
 * Chart series descriptor for an OHLC chart that carries a state object plus symbol, timeframe,
 * source and name; createSeries builds a new OhlcSeries from them. The other descriptor queries
 * return null or zero and populate does nothing. isEnabled reads the state object, and onAttach
 * merges the chart configuration's state into it.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.util.Map;

public class OhlcSeries2 extends ChartSeries {
    public final OrderOverride state;
    public final String symbol;
    public final String timeframe;
    public final String name;
    public final String source;

    public OhlcSeries2(final OrderOverride state, String symbol, String timeframe, String source, String name) {
        this.state = state;
        this.symbol = symbol;
        this.timeframe = timeframe;
        this.source = source;
        this.name = name;
    }

    @Override
    public void populate(String indstr, IndexedLabel[] colors, ChartConfig ardManager) {}

    @Override
    public ChartRendererBase createSeries(double[] padding, RenderContext chartSize, ChartData chartData, Map options, Integer featureFlags, int index) {
        // The constructor here takes source before name, while OhlcSeries receives padding first
        // and state second; keep both argument orders matched when either signature changes.
        return new OhlcSeries(padding, this.state, chartSize, chartData, options, this.symbol, this.timeframe, this.source, this.name, index);
    }

    @Override
    public IndexedLabel[] getSeriesTypes() {
        return null;
    }

    @Override
    public SeriesRenderer createRenderer(int seriesindex, int feature, LabelProvider labels, StudyData boolGraph, Map ans) {
        return null;
    }

    @Override
    public String getSeriesName(int action) {
        return null;
    }

    @Override
    public int getSeriesCount() {
        return 0;
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.OHLC;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return this.state.isEnabled();
    }

    @Override
    public void onAttach(ChartConfig ardManager) {
        OrderOverride otherstate = ardManager.getState();
        this.state.mergeFrom(otherstate);
    }
}
