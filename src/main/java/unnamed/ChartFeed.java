package unnamed;

import com.veldefen.core.chart.NDChartField;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chart source of the back end's own feed: series go out as requests through the gateway,
 * whose ids name them, and the quotes and bricks the stream client receives for those ids come
 * back through onQuote/onBrick and on to the quote index.
 */
public class ChartFeed extends TradeChartBase {
    public final OrderGateway gateway;
    public final QuoteIndex quoteIndex;
    /** Request id to the chart id the caller gave. */
    public final Map<Integer, Integer> chartIds = new ConcurrentHashMap<Integer, Integer>();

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
    public int createSeries(String symbol, String symbolId, int timeScale, int start, int end, int count, NDChartField field, ChartHost host) {
        int requestId = gateway.modifyOrder(symbol, symbolId, timeScale, start, end, count, field, host);
        quoteIndex.register(requestId, this);
        return requestId;
    }

    @Override
    public int addHistoricalSeries(String symbol, String symbolId, int timeScale, NDChartField field) {
        return subscribe(symbol, symbolId, timeScale, field);
    }

    @Override
    public void removeSeries(int seriesId) {
        unsubscribe(seriesId);
    }

    @Override
    public long[] getHistoryTimes() {
        return gateway.getIdsA();
    }

    @Override
    public long[] getHistoryVolumes() {
        return gateway.getIdsB();
    }

    @Override
    public String getSourceKey() {
        return getKey();
    }
}
