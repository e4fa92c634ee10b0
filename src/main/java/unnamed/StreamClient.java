package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The receiving end of the chart stream: answers that come in on the sync channel under the id
 * of a chart request go to the feed that made it (as a quote), and what the feeds and trading
 * chart sources hand back is kept per id, the newest quote, brick, update, status and history
 * (a series request's quotes go to its feed together once its answer is complete);
 * a history also goes on to the chart requests of the market data cache that opened its series.
 */
public class StreamClient implements QuoteIndex, ChartDataContext, AlertCallback.MessageListener {
    /** Fields of a quote answer: time in ms, then prices as decimal strings. */
    public static final int FIELD_TIME = 0;
    public static final int FIELD_BID = 1;
    public static final int FIELD_ASK = 2;
    public static final int FIELD_PRICE = 3;
    public static final int FIELD_SIZE = 4;

    public final EntryStore entryStore;
    public final ScheduledWork channel;
    public final MarketDataCache cache;
    public final Map<Integer, ChartFeed> feeds = new ConcurrentHashMap<Integer, ChartFeed>();
    public final Map<Integer, PriceQuote2> quotes = new ConcurrentHashMap<Integer, PriceQuote2>();
    public final Map<Integer, PriceBrick> bricks = new ConcurrentHashMap<Integer, PriceBrick>();
    public final Map<String, ChartDataUpdate> updates = new ConcurrentHashMap<String, ChartDataUpdate>();
    public final Map<String, ChartStatusUpdate> statuses = new ConcurrentHashMap<String, ChartStatusUpdate>();
    public final Map<String, TradeChartHistory> histories = new ConcurrentHashMap<String, TradeChartHistory>();
    /** The quotes of each series answer received so far, by request id. */
    public final Map<Integer, List<PriceQuote2>> seriesAnswers = new ConcurrentHashMap<Integer, List<PriceQuote2>>();

    public StreamClient(EntryStore entryStore, ScheduledWork channel, MarketDataCache cache) {
        this.entryStore = entryStore;
        this.channel = channel;
        this.cache = cache;
        channel.addListener(this);
    }

    @Override
    public void register(int requestId, ChartFeed feed) {
        feeds.put(requestId, feed);
    }

    @Override
    public void unregister(int requestId) {
        feeds.remove(requestId);
        quotes.remove(requestId);
        bricks.remove(requestId);
    }

    @Override
    public void onQuote(ChartFeed feed, int requestId, PriceQuote2 quote) {
        quotes.put(requestId, quote);
    }

    @Override
    public void onBrick(ChartFeed feed, int requestId, PriceBrick brick) {
        bricks.put(requestId, brick);
    }

    @Override
    public PriceQuote2 getQuote(int requestId) {
        return quotes.get(requestId);
    }

    public PriceBrick getBrick(int requestId) {
        return bricks.get(requestId);
    }

    @Override
    public void onDataUpdate(TradeChartBase source, int seriesId, ChartDataUpdate update) {
        updates.put(source.getSourceKey() + "|" + seriesId, update);
    }

    @Override
    public void onStatusUpdate(TradeChartBase source, int seriesId, ChartStatusUpdate status) {
        statuses.put(source.getSourceKey() + "|" + seriesId, status);
    }

    @Override
    public void onHistory(TradeChartBase source, int seriesId, TradeChartHistory history) {
        histories.put(source.getSourceKey() + "|" + seriesId, history);
        synchronized (cache.entries) {
            for (Object entry : cache.entries.values()) {
                if (((CacheEntry) entry).getChart() == source) {
                    ((CacheEntry) entry).onHistory(seriesId, history);
                }
            }
        }
    }

    public TradeChartHistory getHistory(TradeChartBase source, int seriesId) {
        return histories.get(source.getSourceKey() + "|" + seriesId);
    }

    /**
     * An answer under the id of a chart request is a quote for the feed that made it. A series
     * request (FeedGateway.REQUEST_SERIES) is answered with one quote a packet and a last packet
     * without a time: its quotes are collected until then and go to the feed together.
     */
    @Override
    public boolean onResponse(MapObjectResponse response) {
        ChartFeed feed;
        // a feed files a series' id under this lock as it sends the request (ChartFeed.createSeries)
        synchronized (this) {
            feed = feeds.get(response.getRequestId());
        }
        if (feed == null) {
            return false;
        }
        MapObject data = response.getData();
        if (data.getType() == FeedGateway.REQUEST_SERIES) {
            List<PriceQuote2> answer = seriesAnswers.get(response.getRequestId());
            if (answer == null) {
                answer = new ArrayList<PriceQuote2>();
                seriesAnswers.put(response.getRequestId(), answer);
            }
            if (data.getFields().containsKey(FIELD_TIME)) {
                answer.add(toQuote(data));
            } else {
                seriesAnswers.remove(response.getRequestId());
                feed.onSeries(response.getRequestId(), answer);
            }
            return true;
        }
        feed.onQuote(response.getRequestId(), toQuote(data));
        return true;
    }

    /** The quote an answer carries. */
    public static PriceQuote2 toQuote(MapObject data) {
        final double time = data.getLongOr(FIELD_TIME, 0L);
        final double bid = parse(data.getStringOr(FIELD_BID, null));
        final double ask = parse(data.getStringOr(FIELD_ASK, null));
        final double price = parse(data.getStringOr(FIELD_PRICE, null));
        final double size = parse(data.getStringOr(FIELD_SIZE, null));
        return new PriceQuote2() {
            @Override
            public double getTimeStamp() {
                return time;
            }

            @Override
            public double getBid() {
                return bid;
            }

            @Override
            public double getAsk() {
                return ask;
            }

            @Override
            public double getPrice() {
                return price;
            }

            @Override
            public double getSize() {
                return size;
            }
        };
    }

    @Override
    public boolean onStatus(int status, byte errCode) {
        return false;
    }

    public static double parse(String value) {
        if (value == null) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
