package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide news feeds (such as "App_global_news"): who follows each feed and the stories kept
 * for it. A refresh drops the kept stories and has the followers load again, with real-time news
 * or delayed as the session allows; a reset (log-out) forgets feeds and followers.
 */
public final class NewsLoader {

    /** A follower of a news feed. */
    public interface NewsLoadCallback {
        /** The feed's stories were dropped; load them again. */
        void onNewsReload(String feed, boolean realtime);
    }

    public static final Map<String, List<NewsLoadCallback>> subscribers = new HashMap<>();
    public static final Map<String, List> cache = new HashMap<>();
    public static volatile boolean realtime;

    public static synchronized void subscribe(String feed, NewsLoadCallback callback) {
        List<NewsLoadCallback> list = subscribers.get(feed);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(feed, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public static synchronized void unsubscribe(String feed, NewsLoadCallback callback) {
        List<NewsLoadCallback> list = subscribers.get(feed);
        if (list != null) {
            list.remove(callback);
            if (list.isEmpty()) {
                subscribers.remove(feed);
            }
        }
    }

    public static synchronized void clearNewsCache() {
        cache.clear();
    }

    /** A null feed refreshes every feed. */
    public static void refresh(String feed, boolean realtime) {
        List<NewsLoadCallback> toCall = new ArrayList<>();
        List<String> feeds = new ArrayList<>();
        synchronized (NewsLoader.class) {
            NewsLoader.realtime = realtime;
            if (feed == null) {
                cache.clear();
                feeds.addAll(subscribers.keySet());
            } else {
                cache.remove(feed);
                feeds.add(feed);
            }
        }
        for (String name : feeds) {
            synchronized (NewsLoader.class) {
                toCall.clear();
                if (subscribers.get(name) != null) {
                    toCall.addAll(subscribers.get(name));
                }
            }
            for (NewsLoadCallback callback : toCall) {
                callback.onNewsReload(name, realtime);
            }
        }
    }

    /** After the session's identifiers changed: the same as a refresh. */
    public static void reset(String feed, boolean realtime) {
        refresh(feed, realtime);
    }

    /** Log-out: no feed is followed any more. */
    public static synchronized void reset() {
        subscribers.clear();
        cache.clear();
        realtime = false;
    }

    /** The headline requests on the push channel that belong to a feed: request id to feed. */
    public static final Map<Integer, String> requests = new HashMap<>();

    /** The request with this id ended; true when it was one of the feeds'. */
    public static synchronized boolean handlesRequest(int requestId) {
        return requests.remove(requestId) != null;
    }

    public static boolean handleDataPoint(EventPayload headline) {
        return keep(headline.getRequestId(), new EventPayload[]{headline});
    }

    public static boolean handleArrayItem(SymbolGroup batch) {
        return keep(batch.getCount(), batch.getEntries());
    }

    public static boolean handleChartData(SymbolGroup batch) {
        return keepBatch(batch);
    }

    /** Keeps a batch under the request id its headlines carry. */
    private static boolean keepBatch(SymbolGroup batch) {
        EventPayload[] entries = batch.getEntries();
        if (entries == null || entries.length == 0) {
            return false;
        }
        return keep(entries[0].getRequestId(), entries);
    }

    /** Keeps the headlines of a feed's request with the feed's stories; false for other requests. */
    public static synchronized boolean keep(int requestId, EventPayload[] headlines) {
        String feed = requests.get(requestId);
        if (feed == null) {
            return false;
        }
        List stories = cache.get(feed);
        if (stories == null) {
            stories = new ArrayList();
            cache.put(feed, stories);
        }
        if (headlines != null) {
            for (EventPayload headline : headlines) {
                stories.add(headline);
            }
        }
        return true;
    }
}
