package unnamed;

import com.veldefen.core.chart.NDChartField;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart entry of the market data cache: the key its chart builds, the chart, the host it was
 * last asked through and the instruments requested under it. As the feed of its provider it keeps
 * the price and chart requests that are being monitored.
 */
public class CacheEntry extends EventBus {
    public final String key;
    public final TradeChartBase chart;
    public ChartHost host;
    public final List<Instrument> instruments = new ArrayList<Instrument>();

    public CacheEntry(String key, TradeChartBase chart, ChartHost host) {
        this.key = key;
        this.chart = chart;
        this.host = host;
    }

    public String getKey() {
        return key;
    }

    public TradeChartBase getChart() {
        return chart;
    }

    public synchronized ChartHost getHost() {
        return host;
    }

    public synchronized void setHost(ChartHost host) {
        this.host = host;
    }

    public synchronized void addInstrument(Instrument instrument) {
        if (!instruments.contains(instrument)) {
            instruments.add(instrument);
        }
    }

    public synchronized List<Instrument> getInstruments() {
        return new ArrayList<Instrument>(instruments);
    }

    /** A chart request monitored here opens its series at the chart source, under the id it keeps. */
    @Override
    public synchronized void visitSecond(MonitorChartRequest request) {
        super.visitSecond(request);
        request.setFeedRequestId(chart.createSeries(request.getSymbol(), request.getSymbol(), request.getPointsCount(), request.getTimeScale(), 0, 0, NDChartField.LAST, host));
    }

    /** The bars the chart source sent for a series go to the request that opened it. */
    public void onHistory(int seriesId, TradeChartHistory history) {
        for (MonitorChartRequest request : new ArrayList<MonitorChartRequest>(chartRequests)) {
            if (request.getFeedRequestId() == seriesId) {
                request.getCallback().onChanged(request, history);
            }
        }
    }
}
