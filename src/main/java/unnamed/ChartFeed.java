package unnamed;

import com.veldefen.core.chart.NDChartField;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chart source of the back end's own feed: series go out as requests through the gateway,
 * whose ids name them, and the quotes and bricks the stream client receives for those ids come
 * back through onQuote/onBrick and on to the quote index; a series' answer, once complete, comes
 * back through onSeries as the history of its time scale.
 */
public class ChartFeed extends TradeChartBase {
    public final OrderGateway gateway;
    public final QuoteIndex quoteIndex;
    /** Request id to the chart id the caller gave. */
    public final Map<Integer, Integer> chartIds = new ConcurrentHashMap<Integer, Integer>();
    /** Series request id to the time scale (seconds) and the field its bars were asked for. */
    public final Map<Integer, Integer> seriesTimeScales = new ConcurrentHashMap<Integer, Integer>();
    public final Map<Integer, NDChartField> seriesFields = Collections.synchronizedMap(new HashMap<Integer, NDChartField>());

    public ChartFeed(OrderGateway gateway, QuoteIndex quoteIndex, boolean live) {
        super((ChartDataContext) quoteIndex, live);
        this.gateway = gateway;
        this.quoteIndex = quoteIndex;
    }

    /** Opens a live subscription; the answer is the id its quotes come under. */
    public int subscribe(String symbol, String symbolId, int chartId, NDChartField field) {
        int requestId = gateway.placeOrder(symbol, symbolId, chartId, field);
        chartIds.put(requestId, chartId);
        quoteIndex.register(requestId, this);
        return requestId;
    }

    public void unsubscribe(int subscriptionId) {
        chartIds.remove(subscriptionId);
        quoteIndex.unregister(subscriptionId);
        gateway.cancelOrder(subscriptionId);
    }

    /** A quote of the base feed for one of this source's ids. */
    public void onQuote(int id, PriceQuote2 quote) {
        dispatchQuote(id, quote);
    }

    public void onBrick(int id, PriceBrick brick) {
        dispatchBrick(id, brick);
    }

    /** The complete answer to a series request: its quotes, as bars of the series' time scale. */
    public void onSeries(int id, List<PriceQuote2> quotes) {
        deliverHistory(id, TradeChartHistory.ofQuotes(quotes, seriesTimeScales.remove(id), seriesFields.remove(id)));
    }

    public final void dispatchQuote(int id, PriceQuote2 quote) {
        quoteIndex.onQuote(this, id, quote);
    }

    public final void dispatchBrick(int id, PriceBrick brick) {
        quoteIndex.onBrick(this, id, brick);
    }

    public String getKey() {
        return live ? "live" : "history";
    }

    @Override
    public int createSeries(String symbol, String symbolId, int count, int timeScale, int start, int end, NDChartField field, ChartHost host) {
        // the id is filed before the stream client can look up an answer to it (StreamClient.onResponse)
        synchronized (quoteIndex) {
            int requestId = gateway.modifyOrder(symbol, symbolId, count, timeScale, start, end, field, host);
            seriesTimeScales.put(requestId, timeScale);
            seriesFields.put(requestId, field);
            quoteIndex.register(requestId, this);
            return requestId;
        }
    }

    @Override
    public int addHistoricalSeries(String symbol, String symbolId, int timeScale, NDChartField field) {
        return createSeries(symbol, symbolId, 0, timeScale, 0, 0, field, null);
    }

    @Override
    public void removeSeries(int seriesId) {
        unsubscribe(seriesId);
    }

    /** The extended time scales. */
    @Override
    public long[] getHistoryTimes() {
        return gateway.getIdsB();
    }

    /** The time scales (primary). */
    @Override
    public long[] getHistoryVolumes() {
        return gateway.getIdsA();
    }

    @Override
    public String getSourceKey() {
        return getKey();
    }
}
