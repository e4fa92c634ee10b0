package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the analyses feed answered, kept per key (an instrument or partner|provider id) and
 * timeframe: analyses, headlines, stories per analysis id, and the pages of the instruments list.
 * Two keys linked because they share one feed request see the same entries.
 */
public class AnalysisCache {
    public final Map analyses = new HashMap();
    public final Map headlines = new HashMap();
    public final Map stories = new HashMap();
    public final Map instruments = new HashMap();
    public final Set completeInstruments = new HashSet();
    /** Key to the keys linked with it. */
    public final Map links = new HashMap();

    public static String key(Object id, int timeframe) {
        return id + "|" + timeframe;
    }

    /** The key itself and every key linked with it. */
    public final synchronized Set keysOf(String id) {
        Set keys = new HashSet();
        keys.add(id);
        Set linked = (Set) links.get(id);
        if (linked != null) {
            keys.addAll(linked);
        }
        return keys;
    }

    public synchronized void linkInstruments(String first, String other) {
        Set keys = keysOf(first);
        keys.addAll(keysOf(other));
        for (Object k : keys) {
            Set linked = new HashSet(keys);
            linked.remove(k);
            links.put(k, linked);
        }
    }

    public synchronized void putAnalyses(String id, int timeframe, List items) {
        for (Object k : keysOf(id)) {
            analyses.put(key(k, timeframe), new ArrayList(items));
        }
    }

    public synchronized void putHeadlines(String id, int timeframe, List items) {
        for (Object k : keysOf(id)) {
            headlines.put(key(k, timeframe), new ArrayList(items));
        }
    }

    public synchronized void putStory(String story, int aid, int timeframe) {
        stories.put(key(aid, timeframe), story);
    }

    public synchronized String getStory(int aid, int timeframe) {
        return (String) stories.get(key(aid, timeframe));
    }

    /** A first page that is the whole list. */
    public synchronized void putInstruments(int timeframe, List items, String tag, String source) {
        String k = key(source, timeframe);
        instruments.put(k, new ArrayList(items));
        completeInstruments.add(k);
    }

    /** A page of a longer list: a first page starts the list, later ones add to it. */
    public synchronized void appendInstruments(int timeframe, List items, String tag, String source, boolean complete) {
        String k = key(source, timeframe);
        List list = (List) instruments.get(k);
        if (list == null || completeInstruments.contains(k)) {
            list = new ArrayList();
            instruments.put(k, list);
            completeInstruments.remove(k);
        }
        list.addAll(items);
        if (complete) {
            completeInstruments.add(k);
        }
    }

    /** The analyses held for the key and timeframe, or null. */
    public synchronized List getDetails(String id, int timeframe) {
        List items = (List) analyses.get(key(id, timeframe));
        return items == null ? null : new ArrayList(items);
    }

    public synchronized boolean hasDetails(String id, int timeframe) {
        List items = (List) analyses.get(key(id, timeframe));
        return items != null && !items.isEmpty();
    }

    public boolean isAvailable(String id, int timeframe) {
        return hasDetails(id, timeframe);
    }

    public synchronized void clear() {
        analyses.clear();
        headlines.clear();
        stories.clear();
        instruments.clear();
        completeInstruments.clear();
        links.clear();
    }
}
