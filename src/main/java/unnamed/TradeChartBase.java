package unnamed;

import com.veldefen.core.chart.NDChartField;

/**
 * A source of chart series: opens live and historical series of an instrument under ids of its
 * own and hands what arrives for them to its chart-data context. It also answers the two lists of
 * time scales it keeps history for, which callers read under several names: the time scales
 * (getHistoryVolumes: for a trading account its supported chart time scales) and the extended ones
 * (getHistoryTimes).
 */
public abstract class TradeChartBase {
    public final ChartDataContext context;
    /** Whether this source is the live one; a historical source answers with closed bars only. */
    public final boolean live;

    public TradeChartBase(ChartDataContext context, boolean live) {
        this.context = context;
        this.live = live;
    }

    /** Opens a series of the last count bars of timeScale seconds (as TradeChartSource reads them: bar count, bar size). */
    public abstract int createSeries(String symbol, String symbolId, int count, int timeScale, int start, int end, NDChartField field, ChartHost host);

    public abstract int addHistoricalSeries(String symbol, String symbolId, int timeScale, NDChartField field);

    public abstract void removeSeries(int seriesId);

    public abstract long[] getHistoryTimes();

    public abstract long[] getHistoryVolumes();

    public abstract String getSourceKey();

    public boolean isLive() {
        return live;
    }

    /** The key the market data cache files a chart under: this source, the symbol and the host's time scale. */
    public String buildKey(Instrument instrument, ChartHost host) {
        return getSourceKey() + "|" + instrument.getSymbol() + "|" + host.getTimeScale();
    }

    public long[] getTimeScales() {
        return getHistoryVolumes();
    }

    /**
     * How many of the series' bars one bar of this source's history spans: the finest time scale
     * the source keeps at or above the series' own, over the series' time scale. 1 when the source
     * keeps the series' time scale, none above it, or the series has no time scale (tick).
     */
    public double resolveScale(ChartScale scale) {
        long finest = 0;
        for (long timeScale : getTimeScales()) {
            if (timeScale >= scale.getIndex() && (finest == 0 || timeScale < finest)) {
                finest = timeScale;
            }
        }
        return finest == 0 || scale.getIndex() <= 0 ? 1 : (double) finest / scale.getIndex();
    }

    public long[] getTimestamps() {
        return getHistoryTimes();
    }

    public long[] getExcludedTimes() {
        return getHistoryVolumes();
    }

    public long[] getSavedTimes() {
        return getHistoryTimes();
    }

    public long[] getBuyPrices() {
        return getHistoryTimes();
    }

    public long[] getSellPrices() {
        return getHistoryVolumes();
    }

    public void deliverDataUpdate(int seriesId, ChartDataUpdate update) {
        context.onDataUpdate(this, seriesId, update);
    }

    public void deliverStatusUpdate(int seriesId, ChartStatusUpdate status) {
        context.onStatusUpdate(this, seriesId, status);
    }

    public void deliverHistory(int seriesId, TradeChartHistory history) {
        context.onHistory(this, seriesId, history);
    }
}
