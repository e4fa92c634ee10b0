/*
 * Loads a merged, time-sorted news list for a set of provider groups, and builds the requests and
 * source filters that drive it. Requests come from a map of edit sources, from stored JSON, or
 * from source info groups. They are sent through the LoadCallback, and answers arrive through the
 * FrameWriter callbacks, each adding one page, or null, to pages. Once the page count equals the
 * number of keys collected by collectKeys, the pages are folded into items by guid, sorted newest
 * first and passed to the abstract onItemsLoaded. pendingCount is set by startLoad and reset by
 * cancelLoad; while it is nonzero no new full load starts. refreshWith2 either keeps the current
 * items and asks for newer entries, or starts a full load.
 */
package com.veldefen.ui.newsceltick;

import android.content.Context;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.news.framework.app2.requests.NewsQuery;
import com.veldefen.news.framework.app2.requests.NewsRequest;
import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.newsceltick.source.SourceJson;
import com.veldefen.ui.newsceltick.source.SourceMatcher;
import com.veldefen.ui.views.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseAppController;
import unnamed.ExtendedSourceInfo;
import unnamed.FeedItem;
import unnamed.FrameWriter;
import unnamed.ItemList2;
import unnamed.LoadCallback;
import unnamed.NamedGroup;
import unnamed.NetworkUtil;
import unnamed.NewsSource;
import unnamed.NewsSourceInfo;
import unnamed.PreferenceStore;
import unnamed.ProviderService;
import unnamed.QueryOptions;
import unnamed.QueryPolicy;
import unnamed.QuoteItem;
import unnamed.SeriesInfo2;
import unnamed.ShortKeyStore;
import unnamed.SourceFilter;
import unnamed.SourceItem;
import unnamed.SourceInfoGroup;
import unnamed.StringTriple;
import unnamed.KeyValue2;
import unnamed.TaggedNotice;

@SuppressWarnings("all")
public abstract class CeltickListLoader implements FrameWriter {

    /**
     * Set to true only by createMoreQuery in this class; it is ORed with hasFullPage when results
     * are delivered.
     */
    public boolean complete;
    /**
     * Group names of the current request; its size is the number of pages that must arrive before
     * onItemsLoaded runs.
     */
    public List requestedKeys = new ArrayList();
    /**
     * Value returned by callback.startRequest; isIdle treats any nonzero value as a load in
     * flight.
     */
    public int pendingCount;
    public LoadCallback callback;
    public List sources;
    /**
     * Page size. A page holding exactly this many entries makes getMergedItems trim to it and
     * makes hasFullPage return true.
     */
    public int limit;
    /**
     * One entry per answered group, in arrival order; null marks a group that answered without
     * data.
     */
    public List pages = new ArrayList();
    /**
     * The accumulated list. getFirstTimestamp and getLastTimestamp read its ends, so it must be
     * non-empty before createQuery or createMoreQuery runs.
     */
    public List items;

    /**
     * Session mapper; the request builders use it to skip provider keys it does not support.
     */
    public final NetworkUtil store;

    /**
     * Request last passed to refreshWith2, or lazily created by getRequest; refreshWith2 compares
     * it by identity.
     */
    public com.veldefen.news.framework.app2.requests.NewsRequest cachedRequest;

    public CeltickListLoader(List sources, LoadCallback callback) {
        // Reads the application singleton, so AbstractBaseApplication.instance must already be set
        // when a loader is created.
        store = ((BaseApplication) AbstractBaseApplication.instance.getApplicationContext()).getAppSession().getMapper();

        this.sources = sources;
        this.callback = callback;
    }

    /**
     * The incremental path runs only when the very same request object comes back (identity, not
     * equals) with a non-empty item list; it copies the items and asks for newer entries.
     * Otherwise items is reset and a full load starts. On the first call cachedRequest is null, so
     * the full load always runs.
     */
    public void refreshWith2(com.veldefen.news.framework.app2.requests.NewsRequest request, List items) {
        limit = request.getLimit();

        if (items != null && !items.isEmpty() && cachedRequest != null && cachedRequest == request) {
            this.items = new ArrayList(items);

            refreshWith(request, callback, limit);
        } else {
            this.items = new ArrayList();
            startLoad(request);
        }
        // Stored after the branch so that the identity check above compares against the previous
        // call's request.
        cachedRequest = request;
    }

    public boolean isIdle() {
        return pendingCount == 0;
    }

    /**
     * Lazily creates an empty request; createQuery writes its limit into this shared object.
     */
    public com.veldefen.news.framework.app2.requests.NewsRequest getRequest() {
        if (cachedRequest == null) {
            cachedRequest = new com.veldefen.news.framework.app2.requests.NewsRequest();
        }
        return cachedRequest;
    }

    /**
     * Tells the callback how many requests were pending, then resets the count and keys so that
     * startLoad can run again.
     */
    public void cancelLoad() {
        callback.cancel(pendingCount);
        pendingCount = 0;
        requestedKeys.clear();
    }

    public List getItems() {
        return items;
    }

    @SuppressWarnings("rawtypes")
    public static class TimeDescComparator implements Comparator {

        /**
         * Returns 1 when side is older, so sorting puts the newest first; for times 5 and 9,
         * compareTime(5, 9) is 1 and 9 sorts ahead.
         */
        public int compareTime(CeltickListItemData side, CeltickListItemData marker) {
            if(side.getTime() == marker.getTime()) {
                return 0;
            }
            return side.getTime() < marker.getTime() ? 1 : -1;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareTime((CeltickListItemData) lhs, (CeltickListItemData) rhs);
        }
    }

    public static void sortByTime(List items) {
        Collections.sort(items, new TimeDescComparator());
    }

    @Override
    public void writePing(int code) {
        System.err.println(">>>onUnavailable");
        // The null still counts toward completeness; getMergedItems and hasFullPage skip it.
        pages.add(null);

        // Delivery depends only on the count of pages, not on which key answered. With three
        // groups, the third callback of any kind triggers it.
        if (sizesEqual(pages.size(), requestedKeys.size())) {
            onItemsLoaded(getMergedItems(), complete || hasFullPage(pages));
        }
    }

    @Override
    public void writeData(TaggedNotice data, boolean hasMore, int sourceId) {
        onItemReceived(new CeltickListItemData(data));
    }

    @Override
    public void writeHeaders(List data, int sourceId) {
        List wrapped = wrapItems(data);
        pages.add(wrapped);

        if (sizesEqual(pages.size(), requestedKeys.size())) {
            onItemsLoaded(getMergedItems(), complete || hasFullPage(pages));
        }
    }

    abstract public void onItemsLoaded(List items, boolean complete);
    abstract public void onItemReceived(CeltickListItemData data);

    /**
     * Overridable comparison used to decide whether every expected page has arrived.
     */
    public boolean sizesEqual(int a, int b) {
        return a == b;
    }

    /**
     * items is copied before createQuery because that method reads the time of the last item as
     * its upper bound; it must therefore be non-empty. The return value is the current size plus
     * the query limit: 20 items and limit 10 give 30.
     */
    public int reloadWith(int limit, List items, String searchKey, QueryRunner queryController) {
        this.items = new ArrayList(items);
        NewsQuery queryClone = createQuery(queryController, limit, searchKey);
        int estimate = items.size() + getQueryCount(queryClone);
        queryController.register(queryClone);
        queryController.execute(queryClone, items);
        return estimate;
    }

    public final int getQueryCount(NewsQuery queryClone) {
        return queryClone.getLimit();
    }

    /**
     * Does nothing while a load is pending. Keys are collected before pages is cleared, so the
     * expected count matches the new request.
     */
    public void startLoad(com.veldefen.news.framework.app2.requests.NewsRequest request) {
        if (isIdle()) {
            collectKeys(request);

            pages.clear();
            pendingCount = callback.startRequest(request);
        }
    }

    /**
     * Assigns a fresh list instead of clearing, so a reference to the old list keeps the old keys.
     * There is one key per group, and duplicate names are kept.
     */
    public List collectKeys(com.veldefen.news.framework.app2.requests.NewsRequest request) {
        List groups = request.getGroups();
        requestedKeys = new ArrayList();

        for (int x = 0; x < groups.size(); x++) {
            NamedGroup g = (NamedGroup) groups.get(x);
            String key = g.getName();
            requestedKeys.add(key);
        }

        return requestedKeys;
    }

    /**
     * Folds each non-null page into this.items itself, not a copy, in arrival order. After a full
     * page the result is trimmed to limit: with limit 10 and 15 items after the merge, the 10
     * newest stay. After a trim the working list is a subList view backed by the earlier list.
     */
    public List getMergedItems() {
        List items = this.items;
        if (items == null) {
            items = new ArrayList();
        }

        for (Iterator iterator = pages.iterator(); iterator.hasNext();) {
            List page = (List) iterator.next();
            if (page == null) {
                continue;
            }

            items = mergeItems(page, items);
            if (page.size() == limit) {
                items = items.subList(0, limit);
            }
        }

        return items;
    }

    /**
     * Uses getLimit rather than the field, so an override of getLimit changes what counts as full.
     */
    public final boolean hasFullPage(List pages) {
        for (Iterator iterator = pages.iterator(); iterator.hasNext();) {
            List page = (List) iterator.next();
            if (page == null) {
                continue;
            }
            if (page.size() == getLimit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares every page entry with every stored entry by exact, case-sensitive guid; entries of
     * the page must have non-null guids. Matches are removed from the page itself, so the caller's
     * page is changed. The rest are appended and the whole list is sorted again.
     */
    public final List mergeItems(List page, List items) {
        List duplicates = new ArrayList();
        for (Iterator iterator = page.iterator(); iterator.hasNext();) {
            CeltickListItemData data = (CeltickListItemData) iterator.next();
            String guid = data.getGuid();
            for (Iterator iterator2 = items.iterator(); iterator2.hasNext();) {
                CeltickListItemData stored = (CeltickListItemData) iterator2.next();

                if (guid.equals(stored.getGuid())) {
                    duplicates.add(data);
                }
            }
        }

        page.removeAll(duplicates);
        items.addAll(page);
        sortByTime(items);
        return items;
    }

    /**
     * Wraps each TaggedNotice in a CeltickListItemData, keeping order.
     */
    public List wrapItems(List data) {
        List wrapped = new ArrayList();
        for (Iterator i = data.iterator(); i.hasNext();) {
            TaggedNotice item = (TaggedNotice) i.next();
            wrapped.add(new CeltickListItemData(item));
        }
        return wrapped;
    }

    @SuppressWarnings("rawtypes")
    public final List addUnique(List list, String value) {
        if (list != null) {
            if (!list.contains(value)) {
                list.add(value);
            }
        } else {
            list = new ArrayList();
            list.add(value);
        }
        return list;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Compares guids case-insensitively after cutting each at its first '@', so "abc@x" matches
     * "ABC". Returns the first matching index, or -1.
     */
    public static int indexOfItem(CeltickListItemData item, List items) {
        int i = 0;
        for (Iterator it = items.iterator(); it.hasNext(); i++) {
            CeltickListItemData item1 = (CeltickListItemData) it.next();
            String g1 = stripAtSuffix(item.getGuid());
            String g2 = stripAtSuffix(item1.getGuid());
            if (g1.equalsIgnoreCase(g2)) {
                return i;
            }
        }
        return -1;
    }

    public static String stripAtSuffix(String key) {
        int index = key.indexOf("@");
        if (index == -1) {
            return key;
        }
        return key.substring(0, index);
    }

    /**
     * Default order for every request built by the buildRequest methods; it is public and not
     * final, so it can be overridden.
     */
    public AdvancedSearchQuery.ResultsOrderBy getOrderBy() {
        return AdvancedSearchQuery.ResultsOrderBy.MOST_RECENT;
    }

    /**
     * Looks up the stored value under a fixed prefix joined to minimizedSourcesKey, and returns an
     * empty string when nothing is stored.
     */
    public String getCheckedData(BaseAppController activity, Context context, String minimizedSourcesKey) {
        return PreferenceStore.getPreferences(context, activity.getSession()).getString("celltick_minimized_checked_sources" + minimizedSourcesKey, "");
    }

    /**
     * Returns null when data is not a valid JSON array; the exception is only printed.
     */
    public final JSONArray parseJsonArray(String data) {
        JSONArray jArray = null;
        try {
            jArray = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jArray;
    }

    /**
     * Files the entry's itemName into the filter for every QueryOptions of every source whose
     * provider id equals langCode. The name goes to the filter's name, sources or types depending
     * on the entry's type. Inverted options swap sources and types: a SOURCE entry lands in
     * sources normally, but in types when inverted. Category is overwritten by each match, so the
     * last matching option wins.
     */
    public final SourceFilter applyFilters(SourceFilter filter, JSONObject extras, String langCode) throws JSONException {
        String fieldType = extras.getString("type");
        String key = extras.getString("itemName");
        // The value is discarded; the call only makes a missing displayName throw JSONException.
        extras.getString("displayName");

        List opts = new ArrayList();
        for (int i = 0; i < sources.size(); i++) {
            SourceItem group = (SourceItem) sources.get(i);
            opts.addAll(group.getQueryOptions());
        }

        for (int x = 0, n = opts.size(); x < n; x++) {
            QueryOptions opt = (QueryOptions) opts.get(x);
            if (opt.getProviderId().equals(langCode)) {
                filter.setCategory(opt.getCategory());
                if (opt.isInverted()) {
                    if (fieldType.equals("LANGUAGE")) {
                        filter.setName(key);
                    } else if (fieldType.equals("SOURCE")) {
                        filter.setTypes(addUnique(filter.getTypes(), key));
                    } else if (fieldType.equals("TYPE")) {
                        filter.setSources(addUnique(filter.getSources(), key));
                    }
                } else {
                    if (fieldType.equals("LANGUAGE")) {
                        filter.setName(key);
                    } else if (fieldType.equals("SOURCE")) {
                        filter.setSources(addUnique(filter.getSources(), key));
                    } else if (fieldType.equals("TYPE")) {
                        filter.setTypes(addUnique(filter.getTypes(), key));
                    }
                }
            }
        }

        // Recurses with the same filter object, so ancestor entries add to it. A SOURCE child "x"
        // under a LANGUAGE parent "en" ends with sources [x] and name en.
        if (extras.has("parent")) {
            JSONObject parent = extras.getJSONObject("parent");
            if (parent != null) {
                filter = applyFilters(filter, parent, langCode);
            }
        }
        return filter;
    }

    /**
     * An option without a policy or converter is handed to SourceHelper.applySources. Any other
     * option gets its checked edit sources from buildSourcesFor, stored under its provider id in
     * one map that is set as the menu's styles after each option.
     */
    public SeriesInfo2 buildEditSources(List data, SeriesInfo2 menu, List options, String langCode) {
        Map map = new HashMap();
        for (int x = 0, n = options.size(); x < n; x++) {
            QueryOptions opt = (QueryOptions) options.get(x);
            boolean isExternal = opt.getMonitorNews() != null || opt.getExternalFeed() != null || opt.getExternalLink() != null;
            if (opt.getPolicy() == null && opt.getConverter() == null) {
                SourceHelper.applySources(data, menu, isExternal, sources);
            } else {
                if (opt.getPolicy() == null && opt.getConverter() == null && opt.getMonitorNews() == null) {
                    throw new RuntimeException("No monitorNews!");
                }
                List builtSources = buildSourcesFor(opt, data, langCode);
                map.put(opt.getProviderId(), builtSources);
                menu.setStyles(map);
            }
        }
        return menu;
    }

    /**
     * Matches the incoming items against all configured sources, then looks up each entry of the
     * option's policy, or of its converter when there is no policy. Policy entries give key,
     * parent key and language list; converter entries give key and language list with no parent.
     * Each source found is marked CHECKED and appended, so a source matched twice appears twice.
     */
    public List buildSourcesFor(QueryOptions opt, List items, String langCode) {
        List result = new ArrayList();
        String providerId = opt.getProviderId();
        List items2 = SourceMatcher.match(items, SourceHelper.collectSources(sources));
        List values = new ArrayList();
        if (opt.getPolicy() != null) {
            QueryPolicy policy = opt.getPolicy();
            List groups = policy.getGroups();
            for (Iterator i = groups.iterator(); i.hasNext();) {
                FeedItem group = (FeedItem) i.next();
                String groupKey = group.getKey();
                List options = group.getSubEntries();
                for (Iterator in = options.iterator(); in.hasNext();) {
                    StringTriple item = (StringTriple) in.next();
                    String parentKey = item.getSecond(), key = item.getFirst(), langCode2 = item.getThird();
                    // The entry's language list fills findSource's fifth parameter and the
                    // caller's langCode fills its last, so it is the entry's list that gets split.
                    CelltickEditSource foundSource = findSource(providerId, groupKey, parentKey, key, langCode2, items2, langCode);
                    if (foundSource != null) {
                        foundSource.setState(State.CHECKED);
                        values.add(foundSource);
                    }
                }
            }
        } else if (opt.getConverter() != null) {
            ItemList2 itemGroups = opt.getConverter();
            List groups = itemGroups.getGroups();
            for (Iterator i2 = groups.iterator(); i2.hasNext();) {
                FeedItem group = (FeedItem) i2.next();
                String groupKey = group.getKey();
                List options = group.getEntries();
                for (Iterator in = options.iterator(); in.hasNext();) {
                    KeyValue2 item = (KeyValue2) in.next();
                    String r = item.getKey(), langCode2 = item.getValue();
                    CelltickEditSource foundSource = findSource(providerId, groupKey, (String) null, r, langCode2, items2, langCode);
                    if (foundSource != null) {
                        foundSource.setState(State.CHECKED);
                        values.add(foundSource);
                    }
                }
            }
        }
        return values;
    }

    // Finds the edit source named r whose parents match second (when given) and groupKey,
    // and whose ';'-separated language list (or "*") contains langCode2.
    public CelltickEditSource findSource(String providerId, String groupKey, String second, String r, String langCode, List items, String langCode2) {
        for (Iterator j = items.iterator(); j.hasNext();) {
            CelltickEditSource item = (CelltickEditSource) j.next();
            // Matching is case-insensitive; items with no name for this provider are skipped.
            if (!item.hasName(providerId) || !item.getName(providerId).equalsIgnoreCase(r)) {
                continue;
            }
            // With "en;fr", a langCode2 of "FR" passes; "*" accepts any language.
            if (!"*".equals(langCode)) {
                String[] langCodeSplit = langCode.split(";");
                boolean skip = true;
                for (String lang : langCodeSplit) {
                    if (lang.equalsIgnoreCase(langCode2)) {
                        skip = false;
                        break;
                    }
                }
                if (skip) {
                    continue;
                }
            }
            CelltickEditSource parent = item.getParent();
            // When second is given, the parent must match second and the grandparent must match
            // groupKey; otherwise the direct parent must match groupKey. Each ancestor read must
            // be non-null.
            if (second != null) {
                if (!parent.getName(providerId).equalsIgnoreCase(second))
                    continue;
                parent = parent.getParent();
            }
            if (!parent.getName(providerId).equalsIgnoreCase(groupKey))
                continue;
            return item;
        }
        return null;
    }

    /**
     * Only the first SourceItem is examined, and only when it has sources but no query options.
     * Each source's key is resolved through the provider registry and request.resolveSources.
     * Every name goes into the legends, but only non-hidden sources become checked edit sources
     * under the first resolved key. menu.getStyles() must be non-null when a visible source
     * exists.
     */
    public SeriesInfo2 buildSourceTree(List checkedOpts, SeriesInfo2 menu, SourceTreeBuilder request) {
        if (!checkedOpts.isEmpty()) {
            // One list is shared by every key put into the styles map.
            List values = new ArrayList();
            Map styles = menu.getStyles();
            if (!((SourceItem) checkedOpts.get(0)).getSources().isEmpty()) {
                if (((SourceItem) checkedOpts.get(0)).getQueryOptions().isEmpty()) {
                    List sourceLocalizations = new ArrayList();
                    List list = ((SourceItem) checkedOpts.get(0)).getSources();
                    for (Iterator it = list.iterator(); it.hasNext();) {
                        NewsSource item = (NewsSource) it.next();
                        String localization = item.getName();
                        sourceLocalizations.add(localization);
                        List selected = new ArrayList();
                        selected.add(item);
                        List resolvedKeys = request.resolveSources(null, ProviderService.getInstance().getRegistry().resolve(selected));
                        final boolean available = !item.isHidden();
                        if (available) {
                            CelltickEditSource editSource = new CelltickEditSource(1, CelltickEditSource.Type.SOURCE);
                            editSource.setSourceId(item.getId());
                            editSource.setState(State.CHECKED);
                            editSource.putName((String) resolvedKeys.get(0), item.getName());
                            values.add(editSource);
                            styles.put((String) resolvedKeys.get(0), values);
                        }
                    }
                    menu.setLegends(sourceLocalizations);
                }
            }
        }
        return menu;
    }

    /**
     * Returns the object's own itemName when it has no parent. Otherwise it returns the ancestors'
     * names, nearest first, joined by "|", without the object's own name: a child "c" under "p"
     * under "g" gives "p|g". If itemName is missing, the exception is printed and the path built
     * so far is returned.
     */
    public final String buildPath(JSONObject parent, String path) {
        try {
            JSONObject e = parent.optJSONObject("parent");
            if (e == null) {
                String name = parent.getString("itemName");
                path = path.isEmpty() ? name : (path + "|" + name);
            } else {
                String e_name = e.getString("itemName");
                path = path.isEmpty() ? e_name : (path + "|" + e_name);
                if (e.has("parent")) {
                    path = buildPath(e, path);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return path;
    }

    // Drops leading "|"-separated segments until the map contains the key or nothing is left.
    public final String resolveKey(HashMap map, String key) {
        if (!map.containsKey(key) && !key.isEmpty()) {
            String key2 = afterPipe(key);
            return resolveKey(map, key2);
        } else {
            return key;
        }
    }

    /**
     * "a|b|c" gives "b|c"; a key without "|" gives an empty string, which ends resolveKey's
     * recursion.
     */
    public final String afterPipe(String key) {
        int index = key.indexOf("|");
        if (index != -1) {
            return key.substring(index + 1);
        } else {
            return "";
        }
    }

    /**
     * Builds a query for entries older than the current list. It also sets requestLimit on the
     * shared request from getRequest, so the two stay in step. Keys come from that request's
     * groups when it has any, else from the runner's options.
     */
    public final com.veldefen.news.framework.app2.requests.NewsQuery createQuery(QueryRunner queryController, int requestLimit, String queryMessage) {

        NewsQuery queryClone = new com.veldefen.news.framework.app2.requests.NewsQuery();
        com.veldefen.news.framework.app2.requests.NewsRequest request = getRequest();
        request.setLimit(requestLimit);
        queryClone.setCallback(queryController);
        if (queryMessage != null) {
            queryClone.setSearchText(queryMessage);
        }
        queryClone.setLimit(requestLimit);
        List keys = request.getGroups();
        if (keys.isEmpty()) {
            // Falls back to popularity ordering when the runner has no options.
            try {
                queryClone.setOrderBy(queryController.getOptions().getOrderBy());
                queryClone.setKeys(queryController.getOptions().getGroups());
            } catch (NullPointerException npe) {
                queryClone.setOrderBy(AdvancedSearchQuery.ResultsOrderBy.POPULARITY);
            }
        } else {
            queryClone.setOrderBy(request.getOrderBy());
            queryClone.setKeys(keys);
        }
        // The lower bound is a fixed instant near the epoch in the default time zone;
        // GregorianCalendar months are zero-based, so 1 means February. The upper bound is the
        // time of the last item.
        queryClone.setFromTime(new GregorianCalendar(1970, 1, 1).getTimeInMillis());
        queryClone.setToTime(getLastTimestamp());
        return queryClone;
    }

    /**
     * Asks for entries from the first item's time up to now, which is the newer side when items
     * are sorted newest first. Callback is this loader, so answers come back as pages. It marks
     * the load complete, and items must be non-empty.
     */
    public com.veldefen.news.framework.app2.requests.NewsQuery createMoreQuery(com.veldefen.news.framework.app2.requests.NewsRequest request, int requestLimit) {
        complete = true;
        NewsQuery queryClone = new com.veldefen.news.framework.app2.requests.NewsQuery();
        queryClone.setCallback(this);
        queryClone.setKeys(request.getGroups());
        long timeFrom = getFirstTimestamp();
        long timeNow = System.currentTimeMillis();
        queryClone.setFromTime(timeFrom);
        queryClone.setToTime(timeNow);
        queryClone.setLimit(requestLimit);
        queryClone.setOrderBy(request.getOrderBy());
        return queryClone;
    }

    /**
     * Keys are collected before pages is cleared, so the expected count matches the refresh.
     * Unlike startLoad, it neither checks isIdle nor updates pendingCount. The callback parameter
     * shadows the field; refreshWith2 passes the field.
     */
    public final void refreshWith(com.veldefen.news.framework.app2.requests.NewsRequest refresh, LoadCallback callback, int requestLimit) {
        collectKeys(refresh);

        com.veldefen.news.framework.app2.requests.NewsQuery request2 = createMoreQuery(refresh, requestLimit);
        pages.clear();
        callback.execute(request2);
    }

    /**
     * Last element, which is the oldest when items is in the order sortByTime produces.
     */
    public final long getLastTimestamp() {
        return ((CeltickListItemData) items.get(items.size() - 1)).getTime();
    }

    public final long getFirstTimestamp() {
        return ((CeltickListItemData) items.get(0)).getTime();
    }

    /**
     * Maps itemName to displayName, with later duplicates overriding earlier ones. The same map is
     * handed to the menu after each element, so it ends with every entry. An empty array never
     * calls setValues.
     */
    public final void applyMinimized(JSONArray minimized, SeriesInfo2 menu) throws JSONException {
        Map values = new HashMap();
        for (int y = 0; y < minimized.length(); y++) {
            JSONObject minimizedItem = minimized.getJSONObject(y);
            String itemName = minimizedItem.getString("itemName");
            String displayName = minimizedItem.getString("displayName");
            values.put(itemName, displayName);
            menu.setValues(values);
        }
    }

    /**
     * Always returns a one-element list. Precedence is field 39 of the provider store when present
     * and not "N/A" (case-insensitive), then the quote symbol, then field 147, then the alternate
     * symbol. The first two fill the entry's first slot and the last two its second slot. Each
     * entry carries the given filter string.
     */
    public final List createSourceFilter(QuoteItem i, String filter) {
        List f = new ArrayList();

        WorkspaceItem item = i.getQuote();
        ShortKeyStore b = i.getProvider();
        String firstChoice = null, otherChoice = null;

        // Metal symbols are mapped to their USD pair.
        if (b != null && !b.getString((short) 39).equalsIgnoreCase("N/A")) {
            if (b.getString((short) 39).contains("FXXAU")) {
                firstChoice = "FXXAUUSD";
            } else if (b.getString((short) 39).contains("FXXAG")) {
                firstChoice = "FXXAGUSD";
            } else if (b.getString((short) 39).contains("FXXPT")) {
                firstChoice = "FXXPTUSD";
            } else if (b.getString((short) 39).contains("FXXPD")) {
                firstChoice = "FXXPDUSD";
            } else {
                firstChoice = b.getString((short) 39);
            }
        }

        if (firstChoice == null) {
            firstChoice = i.getQuote().getSymbol();
        }

        if (firstChoice != null) {
            SourceFilter.FilterEntry entry = new SourceFilter.FilterEntry(firstChoice, null, filter);
            f.add(entry);
            return f;
        }
        if (b != null && !b.getString((short) 147).equalsIgnoreCase("N/A")) {
            otherChoice = b.getString((short) 147);
        }
        if (otherChoice != null) {
            SourceFilter.FilterEntry entry = new SourceFilter.FilterEntry(null, otherChoice, filter);
            f.add(entry);
            return f;
        }

        otherChoice = item.getAlternateSymbol();
        SourceFilter.FilterEntry entry = new SourceFilter.FilterEntry(null, otherChoice, filter);
        f.add(entry);
        return f;
    }

    /**
     * One JSON object per edit source, built by SourceJson.toJson with the provider key, in list
     * order.
     */
    public final JSONArray toJsonArray(String key, List availableSources) {
        JSONArray jsonSources = new JSONArray();
        for (Iterator i = availableSources.iterator(); i.hasNext();) {
            CelltickEditSource checkedSource = (CelltickEditSource) i.next();
            jsonSources.put(SourceJson.toJson(key, checkedSource));
        }
        return jsonSources;
    }

    /**
     * Entries sharing an ancestor path are merged into one SourceFilter. A filter found under the
     * path or a suffix of it is extended and moved to the full path; otherwise a new filter is
     * started. Example: "g" and then a child "c" of "g" both give path "g", so c's name is added
     * to the filter created for g. Distinct filters are kept by equals, and items are set only
     * when non-empty.
     */
    public final NamedGroup buildGroup(String key, JSONArray jsonMinimized) {
        NamedGroup group = new NamedGroup();
        group.setName(key);
        List items = new ArrayList();
        HashMap processed = new HashMap();
        SourceFilter filter = new SourceFilter();
        new ArrayList();
        new ArrayList();
        for (int i = 0; i < jsonMinimized.length(); i++) {
            JSONObject object;
            try {
                object = jsonMinimized.getJSONObject(i);

                String path = buildPath(object, "");
                if (path.isEmpty()) {
                    continue;
                }

                String resolvedKey = resolveKey(processed, path);
                if (!resolvedKey.isEmpty()) {
                    filter = (SourceFilter) processed.get(resolvedKey);
                    // Re-keys the filter under the longer path, so a later entry whose path is
                    // "p|g" finds it before falling back to "g".
                    processed.remove(resolvedKey);
                    processed.put(path, applyFilters(filter, object, key));
                } else {
                    filter = new SourceFilter();
                    filter = applyFilters(filter, object, key);
                    processed.put(path, filter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(!items.contains(filter)) {
                items.add(filter);
            }
        }
        if (!items.isEmpty()) {
            group.setItems(items);
        }
        return group;
    }

    /**
     * A non-empty map takes precedence over json. An empty map with empty json returns null after
     * reading the stored checked data.
     */
    public com.veldefen.news.framework.app2.requests.NewsRequest buildRequest(Map map, String json, SeriesInfo2 menu, BaseAppController activity, Context context, String key, int limit) {
        this.limit = limit;
        if (!map.isEmpty()) {
            return buildRequestFromMap(map, this.limit);
        } else {
            if (json.isEmpty()) {
                getCheckedData(activity, context, key);
                return null;
            } else {
                return buildRequestFromJson(this.limit, json, menu);
            }
        }
    }

    /**
     * Each element needs "provider" and "minimizedCheckedItems"; a missing key prints the
     * exception and skips that element. Unsupported providers are skipped. Display names reach the
     * menu even during a load, but groups are added only while idle, so the method returns null
     * when busy or when no group was added.
     */
    public com.veldefen.news.framework.app2.requests.NewsRequest buildRequestFromJson(int limit, String json, SeriesInfo2 menu) {
        this.limit = limit;
        if (json == null) {
            return null;
        }
        com.veldefen.news.framework.app2.requests.NewsRequest request = new com.veldefen.news.framework.app2.requests.NewsRequest();
        this.limit = limit;
        request.setLimit(limit);
        request.setOrderBy(getOrderBy());
        request.setCallback(this);
        request.setFromTime(new GregorianCalendar(1970, 1, 1).getTimeInMillis());
        JSONArray jArray = parseJsonArray(json);
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jObj = jArray.getJSONObject(i);
                String key = jObj.getString("provider");

                if(!store.isSupported(key)) continue;

                JSONArray jsonMinimized = jObj.getJSONArray("minimizedCheckedItems");
                if (jsonMinimized != null) {
                    applyMinimized(jsonMinimized, menu);
                    if(isIdle()) {
                        request.addGroup(buildGroup(key, jsonMinimized));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (request.getGroups().isEmpty()) {
            return null;
        }
        return request;
    }

    /**
     * Converts each provider's edit sources to JSON, so they go through the same buildGroup path
     * as stored data. Empty lists and unsupported keys are skipped, and group order follows the
     * map's key iteration order. Returns null when no group was added.
     */
    public com.veldefen.news.framework.app2.requests.NewsRequest buildRequestFromMap(Map map, int limit) {
        this.limit = limit;
        if (map == null) {
            return null;
        }
        com.veldefen.news.framework.app2.requests.NewsRequest request = new com.veldefen.news.framework.app2.requests.NewsRequest();
        request.setLimit(limit);
        request.setOrderBy(getOrderBy());
        request.setCallback(this);
        request.setFromTime(new GregorianCalendar(1970, 1, 1).getTimeInMillis());
        Set keys = map.keySet();
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();

            if(!store.isSupported(key)) continue;

            List availableSources = (List)map.get(key);
            if (!availableSources.isEmpty()) {
                JSONArray jArray = toJsonArray(key, availableSources);
                NamedGroup g = buildGroup(key, jArray);
                request.addGroup(g);
            }
        }
        if (request.getGroups().isEmpty()) {
            return null;
        }
        return request;
    }

    /**
     * Builds one named group per SourceInfoGroup, taking getNewsSources when it is non-null and
     * getExtendedSources otherwise. News source option keys become filter sources, while extended
     * source option keys become filter types. With a QuoteItem, each filter also gets a
     * createSourceFilter entry tagged with the group name. Groups with no filters are left out,
     * but unlike the other builders this one returns the request even when it has no groups.
     */
    public com.veldefen.news.framework.app2.requests.NewsRequest buildRequestFromItems(List extendedGroups, QuoteItem item, int limit) {

        NewsRequest request = new com.veldefen.news.framework.app2.requests.NewsRequest();

        request.setLimit(limit);
        request.setOrderBy(getOrderBy());
        request.setCallback(this);
        request.setFromTime(new GregorianCalendar(1970, 1, 1).getTimeInMillis());
        for(Iterator it = extendedGroups.iterator(); it.hasNext();) {
            SourceInfoGroup eg = (SourceInfoGroup)it.next();

            List ss = new ArrayList();
            NamedGroup g = new NamedGroup();

            List sourceFilters = new ArrayList();
            String superName = eg.getName();

            g.setName(superName);

            List newsSourceInfo = eg.getNewsSources();
            if(newsSourceInfo != null) {
                for (Iterator it2 = newsSourceInfo.iterator(); it2.hasNext();) {
                    NewsSourceInfo source = (NewsSourceInfo) it2.next();

                    String sourceName = source.getName();
                    ss.add(sourceName);

                    List items = source.getOptions();

                    Map map = new HashMap();
                    List codes = new ArrayList();
                    for (Iterator it3 = items.iterator(); it3.hasNext(); ) {
                        NewsSourceInfo.Option option = (NewsSourceInfo.Option) it3.next();
                        String value = option.getKey();
                        map.put(value, option.getValue());
                        codes.add(value);
                    }

                    SourceFilter f = new SourceFilter();

                    f.setName(sourceName);
                    f.setSources(codes);
                    if(item != null) {
                        List l = createSourceFilter(item, superName);
                        f.setFilters(l);
                    }

                    if(!sourceFilters.contains(f)) {
                        sourceFilters.add(f);
                    }
                }
            } else {
                List oldSourceInfo = eg.getExtendedSources();
                for (Iterator it2 = oldSourceInfo.iterator(); it2.hasNext();) {
                    ExtendedSourceInfo source = (ExtendedSourceInfo) it2.next();

                    String sourceName = source.getName();
                    ss.add(sourceName);

                    List items = source.getOptions();

                    Map map = new HashMap();
                    List codes = new ArrayList();
                    for (Iterator it3 = items.iterator(); it3.hasNext(); ) {
                        ExtendedSourceInfo.Option option = (ExtendedSourceInfo.Option) it3.next();
                        String value = option.getKey();
                        map.put(value, option.getValue());
                        codes.add(value);
                    }

                    SourceFilter f = new SourceFilter();

                    f.setName(sourceName);
                    f.setTypes(codes);
                    if(item != null) {
                        List l = createSourceFilter(item, superName);
                        f.setFilters(l);
                    }

                    if(!sourceFilters.contains(f)) {
                        sourceFilters.add(f);
                    }
                }
            }

            if(!sourceFilters.isEmpty()) {
                g.setItems(sourceFilters);
                request.addGroup(g);
            }
        }
        return request;
    }
}
