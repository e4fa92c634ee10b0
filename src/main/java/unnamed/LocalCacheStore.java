package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The instrument lookup store over the back end's packet channel: each lookup, search page or
 * quote-list load is a request; its answer carries the instruments found as a JSON array (field
 * FIELD_RESULT) and whether more pages follow. Searches and quote loads wait for the answer (up to
 * TIMEOUT_SECONDS); a lookup by code answers through its updater only.
 */
public class LocalCacheStore extends ObserverHolder {
    /** MapObject types of the requests. */
    public static final int LOOKUP = 140;
    public static final int SEARCH = 141;
    public static final int LOAD_QUOTES = 142;

    /** Fields of the requests and answers. */
    public static final int FIELD_QUERY = 0;
    public static final int FIELD_LANGUAGE = 1;
    public static final int FIELD_SOURCE = 2;
    public static final int FIELD_START = 3;
    public static final int FIELD_COUNT = 4;
    public static final int FIELD_RESULT = 5;
    public static final int FIELD_COMPLETE = 6;
    public static final int FIELD_STATE = 7;
    public static final int FIELD_DELAYED = 8;

    public static final int TIMEOUT_SECONDS = 10;

    public final CalendarProvider channel;

    public LocalCacheStore(CalendarProvider channel) {
        this.channel = channel;
    }

    /** One answer, or the failure in its place. */
    public static final class Answer implements AlertCallback.MessageListener {
        public final CountDownLatch done = new CountDownLatch(1);
        public volatile MapObject data;
        public volatile boolean failed;

        @Override
        public boolean onResponse(MapObjectResponse response) {
            data = response.getData();
            done.countDown();
            return true;
        }

        @Override
        public boolean onStatus(int status, byte errCode) {
            failed = true;
            done.countDown();
            return true;
        }

        public boolean await() {
            try {
                return done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS) && !failed && data != null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public final void send(MapObject fields, AlertCallback.MessageListener handler) {
        channel.enqueue(new BaseRequest(fields), handler);
        channel.flush();
    }

    /** The instruments of an answer, all of them marked with the source they came from. */
    public static List<InstrumentInfo2> instruments(MapObject data, Endpoint source) {
        List<InstrumentInfo2> items = new ArrayList<InstrumentInfo2>();
        boolean delayed = data.getBooleanOr(FIELD_DELAYED, false);
        try {
            JSONArray array = new JSONArray(data.getStringOr(FIELD_RESULT, "[]"));
            for (int i = 0; i < array.length(); i++) {
                InstrumentInfo2 info = new InstrumentInfo2(array.getJSONObject(i), delayed);
                info.source = source;
                items.add(info);
            }
        } catch (JSONException e) {
            Log3.error("Exception while reading the instruments found.", e);
        }
        return items;
    }

    @Override
    public void subscribe(String code, String language, final ListUpdater updater) {
        MapObject fields = new MapObject(LOOKUP);
        fields.putStringOrNull(FIELD_QUERY, code);
        fields.putStringOrNull(FIELD_LANGUAGE, language);
        send(fields, new AlertCallback.MessageListener() {
            @Override
            public boolean onResponse(MapObjectResponse response) {
                MapObject data = response.getData();
                // A code that names no instrument answers no group, so a story shows no buttons for it.
                List groups = new ArrayList();
                List<InstrumentInfo2> found = instruments(data, null);
                if (!found.isEmpty()) {
                    groups.add(new SearchPage(null, found, 0, true));
                }
                updater.onUpdate(groups, data.getStringOr(FIELD_STATE, null), false);
                return true;
            }

            @Override
            public boolean onStatus(int status, byte errCode) {
                updater.onUpdate(new ArrayList(), null, true);
                return true;
            }
        });
    }

    /** One page of a search in one source, from start. */
    public final SearchPage searchPage(String query, Endpoint source, int start, int count) {
        MapObject fields = new MapObject(SEARCH);
        fields.putStringOrNull(FIELD_QUERY, query);
        fields.putStringOrNull(FIELD_SOURCE, source == null ? null : source.getHost());
        fields.putInt(FIELD_START, start);
        fields.putInt(FIELD_COUNT, count);
        Answer answer = new Answer();
        send(fields, answer);
        if (!answer.await()) {
            return null;
        }
        return new SearchPage(source, instruments(answer.data, source), start, answer.data.getBooleanOr(FIELD_COMPLETE, true));
    }

    @Override
    public Collection searchInstruments(String query, InstrumentSearchRequest request, ListUpdater updater) {
        List groups = new ArrayList();
        boolean failed = false;
        for (Endpoint source : request.getDirection()) {
            SearchPage group = searchPage(query, source, 0, request.getCount());
            if (group == null) {
                failed = true;
            } else {
                groups.add(group);
            }
        }
        if (updater != null) {
            updater.onUpdate(groups, query, failed);
        }
        return groups;
    }

    /** Adds the next page of the source's results after those already in instruments. */
    @Override
    public void loadMore(String query, Endpoint filter, Collection instruments) {
        int start = 0;
        for (Object item : instruments) {
            if (item instanceof SearchPage && ((SearchPage) item).getEndpoint() == filter) {
                start += ((SearchPage) item).items.size();
            }
        }
        SearchPage group = searchPage(query, filter, start, 0);
        if (group != null) {
            instruments.add(group);
        }
    }

    @Override
    public List loadQuotes(ItemWrapper basic, LayoutInfo layoutInfo, String quotesKey) {
        MapObject fields = new MapObject(LOAD_QUOTES);
        fields.putStringOrNull(FIELD_QUERY, basic.getName());
        fields.putStringOrNull(FIELD_SOURCE, basic.getPrimary() == null ? null : basic.getPrimary().getHost());
        fields.putStringOrNull(FIELD_STATE, quotesKey);
        Answer answer = new Answer();
        send(fields, answer);
        if (!answer.await()) {
            return null;
        }
        List items = instruments(answer.data, basic.getPrimary());
        layoutInfo.onItemsLoaded(items, 1, false);
        return items;
    }

    /** The instruments as quote-list items. */
    @Override
    public List mapItems(List items) {
        List mapped = new ArrayList(items.size());
        for (Object item : items) {
            mapped.add(WorkspaceQuotesTask.buildWorkspaceAccount((InstrumentInfo2) item));
        }
        return mapped;
    }
}
