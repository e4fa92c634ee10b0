package unnamed;

/**
 * The chart-request side of the packet channel that the chart feeds share: opens a chart
 * subscription or a series request and closes it again, each a request whose id keys the answers
 * (StreamClient hands them to the feed that asked). It also holds the two lists of time scales
 * the back end keeps history for, primary and extended: the configuration's (timeScales), or
 * those the user settings restore.
 */
public class FeedGateway implements OrderGateway {
    /** MapObject types of the chart requests. */
    public static final int SUBSCRIBE_CHART = 110;
    public static final int REQUEST_SERIES = 111;

    /** Fields of the chart requests. */
    public static final int FIELD_SYMBOL = 0;
    public static final int FIELD_SYMBOL_ID = 1;
    public static final int FIELD_CHART_ID = 2;
    public static final int FIELD_PRICE = 3;
    public static final int FIELD_TIME_SCALE = 4;
    public static final int FIELD_START = 5;
    public static final int FIELD_END = 6;
    public static final int FIELD_COUNT = 7;

    public final CalendarProvider channel;
    public volatile long[] primaryIds;
    public volatile long[] extendedIds;

    public FeedGateway(CalendarProvider channel) {
        this.channel = channel;
    }

    public void setPrimaryIds(long[] ids) {
        this.primaryIds = ids;
    }

    public void setExtendedIds(long[] ids) {
        this.extendedIds = ids;
    }

    /**
     * The time scales (seconds) of a configuration list, comma separated as the stored ids are
     * ("60,3600,86400"); the code's chart time scales when the configuration gives none.
     */
    public static long[] timeScales(String list) {
        if (list == null) {
            return TradingSettingsImpl.CHART_TIME_SCALES.clone();
        }
        String[] parts = list.split(",");
        long[] timeScales = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            timeScales[i] = Long.parseLong(parts[i]);
        }
        return timeScales;
    }

    /** Opens a live chart subscription; the answer is its request id. */
    @Override
    public int placeOrder(String symbol, String symbolId, int chartId, OrderTemplate field) {
        MapObject fields = new MapObject(SUBSCRIBE_CHART);
        fields.putStringOrNull(FIELD_SYMBOL, symbol);
        fields.putStringOrNull(FIELD_SYMBOL_ID, symbolId);
        fields.putInt(FIELD_CHART_ID, chartId);
        fields.putStringOrNull(FIELD_PRICE, field == null ? null : field.toString());
        return channel.submit(fields);
    }

    @Override
    public long[] getIdsA() {
        return primaryIds;
    }

    @Override
    public long[] getIdsB() {
        return extendedIds;
    }

    /** Closes the subscription or series request opened under that id. */
    @Override
    public void cancelOrder(int requestId) {
        channel.setCapacity(requestId);
    }

    /**
     * Asks for the last count bars of one time scale (seconds), between start and end when given:
     * the arguments in the order the chart sources take them (TradeChartSource.createSeries: bar
     * count, bar size).
     */
    @Override
    public int modifyOrder(String symbol, String symbolId, int count, int timeScale, int start, int end, OrderDetails field, ChartHost host) {
        MapObject fields = new MapObject(REQUEST_SERIES);
        fields.putStringOrNull(FIELD_SYMBOL, symbol);
        fields.putStringOrNull(FIELD_SYMBOL_ID, symbolId);
        fields.putInt(FIELD_TIME_SCALE, timeScale);
        fields.putInt(FIELD_START, start);
        fields.putInt(FIELD_END, end);
        fields.putInt(FIELD_COUNT, count);
        fields.putStringOrNull(FIELD_PRICE, field == null ? null : field.toString());
        return channel.submit(fields);
    }
}
