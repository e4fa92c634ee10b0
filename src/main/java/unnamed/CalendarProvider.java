package unnamed;

/**
 * The one channel to the back end's packet server that the session, the alerts, the news and the
 * calendar share (CommunicationSettings.buildRequest gives it its route). As a NameLookup it
 * opens and closes subscriptions: each opening is a request whose id keys the answers that come
 * back to the listeners; closing sends that id back. Every call is sent at once.
 */
public class CalendarProvider extends ScheduledWork implements BaseService, NameLookup {
    public static final CalendarProvider INSTANCE = new CalendarProvider();

    /** MapObject types of the subscription requests. */
    public static final int SUBSCRIBE_NAME = 100;
    public static final int SUBSCRIBE_NEWS = 101;
    public static final int UNSUBSCRIBE = 102;
    public static final int SET_IDS = 103;
    public static final int SUBSCRIBE_CALENDAR = 104;
    public static final int REQUEST_EVENTS = 105;
    public static final int REQUEST_HISTORY = 106;

    /** Fields of the subscription requests. */
    public static final int FIELD_NAME = 0;
    public static final int FIELD_COUNT = 1;
    public static final int FIELD_SOURCE = 2;
    public static final int FIELD_QUERY = 3;
    public static final int FIELD_CATEGORY = 4;
    public static final int FIELD_LANGUAGE = 5;
    public static final int FIELD_START = 6;
    public static final int FIELD_REQUEST_ID = 7;
    public static final int FIELD_IDS = 8;
    public static final int FIELD_NAMES = 9;
    public static final int FIELD_TARGET = 10;
    public static final int FIELD_END = 11;
    public static final int FIELD_FLAGS = 12;

    public static CalendarProvider getInstance() {
        return INSTANCE;
    }

    public final int submit(MapObject fields) {
        BaseRequest request = new BaseRequest(fields);
        send(request);
        flush();
        return request.getRequestId();
    }

    @Override
    public int indexOfName(String name) {
        MapObject fields = new MapObject(SUBSCRIBE_NAME);
        fields.putStringOrNull(FIELD_NAME, name);
        return submit(fields);
    }

    @Override
    public int indexOfNameOr(String name, int count) {
        MapObject fields = new MapObject(SUBSCRIBE_NAME);
        fields.putStringOrNull(FIELD_NAME, name);
        fields.putInt(FIELD_COUNT, count);
        return submit(fields);
    }

    @Override
    public int indexOfItem(NewsRequestBuilder item) {
        return indexOfItem(item.getSource(), item.getQuery(), item.getCategory(), item.getLanguage(), item.getStartIndex(), item.getCount());
    }

    /** Closes the subscription opened under that request id. */
    @Override
    public void setCapacity(int requestId) {
        MapObject fields = new MapObject(UNSUBSCRIBE);
        fields.putInt(FIELD_REQUEST_ID, requestId);
        submit(fields);
    }

    @Override
    public void setIds(int[] ids) {
        MapObject fields = new MapObject(SET_IDS);
        fields.putIntArray(FIELD_IDS, ids);
        submit(fields);
    }

    /** Opens the calendar subscription of the accounts named. */
    public int subscribe(String[] names, int count) {
        MapObject fields = new MapObject(SUBSCRIBE_CALENDAR);
        fields.putStringArray(FIELD_NAMES, names);
        fields.putInt(FIELD_COUNT, count);
        return submit(fields);
    }

    public void unsubscribe(int requestId) {
        setCapacity(requestId);
    }

    /** Asks for up to count events of the account and target between the two times. */
    public int requestEvents(String name, String target, int count, long start, long end, byte flags) {
        MapObject fields = new MapObject(REQUEST_EVENTS);
        fields.putStringOrNull(FIELD_NAME, name);
        fields.putStringOrNull(FIELD_TARGET, target);
        fields.putInt(FIELD_COUNT, count);
        fields.putLong(FIELD_START, start);
        fields.putLong(FIELD_END, end);
        fields.putInt(FIELD_FLAGS, flags);
        return submit(fields);
    }

    /** Asks for the past events of the target. */
    public int requestHistory(String target) {
        MapObject fields = new MapObject(REQUEST_HISTORY);
        fields.putStringOrNull(FIELD_TARGET, target);
        return submit(fields);
    }

    /**
     * Asks, as requestEvents does, for up to count items of the name and target between the two
     * times, without sending yet (the caller flushes). An answer that carries an error code is
     * reported to the listener with the request type and that code.
     */
    public int scheduleNotification(String name, String target, int count, long start, long end, byte flags, final ChartChangeListenerHost listener) {
        MapObject fields = new MapObject(REQUEST_EVENTS);
        fields.putStringOrNull(FIELD_NAME, name);
        fields.putStringOrNull(FIELD_TARGET, target);
        fields.putInt(FIELD_COUNT, count);
        fields.putLong(FIELD_START, start);
        fields.putLong(FIELD_END, end);
        fields.putInt(FIELD_FLAGS, flags);
        BaseRequest request = new BaseRequest(fields);
        enqueue(request, new AlertCallback.MessageListener() {
            @Override
            public boolean onResponse(MapObjectResponse response) {
                byte errorCode = response.getData().getByteOr(com.veldefen.core.alerts.map.Fields.ERROR_CODE.ordinal(), (byte) -1);
                if (errorCode != -1) {
                    listener.accept(REQUEST_EVENTS, errorCode);
                }
                return true;
            }

            @Override
            public boolean onStatus(int status, byte errCode) {
                listener.accept(status, errCode);
                return true;
            }
        });
        return request.getRequestId();
    }

    /** The route the channel posts to (TradingServiceWrapper); null until scheduled. */
    public String getConnection() {
        return route;
    }

    /** The user the channel was scheduled for (TradingServiceWrapper). */
    public String getSession() {
        return userId;
    }

    /** Whether the channel is stopped (TradingServiceWrapper). */
    public boolean isPaused() {
        return stopped;
    }

    /** indexOfItem with the news request's fields given one by one (TradingServiceWrapper). */
    public int indexOfItem(String source, String query, String category, String language, int start, int count) {
        MapObject fields = new MapObject(SUBSCRIBE_NEWS);
        fields.putStringOrNull(FIELD_SOURCE, source);
        fields.putStringOrNull(FIELD_QUERY, query);
        fields.putStringOrNull(FIELD_CATEGORY, category);
        fields.putStringOrNull(FIELD_LANGUAGE, language);
        fields.putInt(FIELD_START, start);
        fields.putInt(FIELD_COUNT, count);
        return submit(fields);
    }
}
