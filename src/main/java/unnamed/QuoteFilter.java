package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The quote filter of an account: for each news source that covers all instruments it asks the
 * back end, under the account's filter key, which identifiers (workspaces and sources) the filter
 * admits; load waits for the answer, and getItems gives one FilterItem per source.
 */
public class QuoteFilter {
    /** MapObject type of the request. */
    public static final int REQUEST_FILTER = 150;

    /** Fields of the request and of each answered entry. */
    public static final int FIELD_KEY = 0;
    public static final int FIELD_SOURCES = 1;
    public static final int FIELD_ENTRIES = 2;
    public static final int FIELD_VALUES = 3;

    public final CalendarProvider channel;
    public final List<NewsSource> entries = new ArrayList<NewsSource>();
    public final List<FilterItem> items = new ArrayList<FilterItem>();

    public QuoteFilter(CalendarProvider channel) {
        this.channel = channel;
    }

    public void addEntry(NewsSource source) {
        entries.add(source);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * Asks for the identifiers of each source; the sources the providers map names are sent by
     * their provider ids. False when no answer came.
     */
    public boolean load(AppPreferences3 source, String key, Map filters) {
        String[] ids = new String[entries.size()];
        for (int i = 0; i < ids.length; i++) {
            String id = entries.get(i).getId();
            Object provider = filters == null ? null : filters.get(id);
            ids[i] = provider instanceof String ? (String) provider : id;
        }
        MapObject fields = new MapObject(REQUEST_FILTER);
        fields.putStringOrNull(FIELD_KEY, key);
        fields.putStringArray(FIELD_SOURCES, ids);
        LocalCacheStore.Answer answer = new LocalCacheStore.Answer();
        channel.enqueue(new BaseRequest(fields), answer);
        channel.flush();
        if (!answer.await()) {
            return false;
        }
        items.clear();
        for (MapObject entry : answer.data.getObjectArrayOr(FIELD_ENTRIES, MapObject.EMPTY_OBJECTS)) {
            items.add(new FilterItem(new ArrayList(Arrays.asList(entry.getStringArrayOr(FIELD_VALUES, MapObject.EMPTY_STRINGS)))));
        }
        return true;
    }

    public List getItems() {
        return items;
    }
}
