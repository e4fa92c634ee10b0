/*
 * Sends news searches for the list loaders and routes their answers back. startRequest and execute
 * turn each group or key into a GroupQuery and call search, which subscribes an
 * AdvancedSearchRequestModel with a listener and records the request id in pending. The listener
 * removes the id when headlines or an empty success arrive and hands them to the FrameWriter;
 * cancel unsubscribes whatever is still pending.
 */
package unnamed;

import com.veldefen.news.framework.app2.requests.NewsQuery;
import com.veldefen.news.framework.exceptions.EncodingException;
import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;
import com.veldefen.news.framework.model.send.source.HeadlineFormat;
import com.veldefen.news.framework.requests.model.AdvancedSearchRequestModel;
import com.veldefen.news.framework.requests.model.BaseNewsRequestModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the news loads of the list loaders over the news request manager: one advanced search per
 * provider group (or per key of a follow-up query), whose headlines go to the FrameWriter the
 * request or query carries. A failed search is reported to it as unavailable.
 */
public class AlertService implements LoadCallback {
    public final NewsRequestManager newsManager;
    /** Searches started and not answered yet: request id to its listener. */
    public final Map pending = new ConcurrentHashMap();

    public AlertService(NewsRequestManager newsManager) {
        this.newsManager = newsManager;
    }

    /** The search of one provider group, sent as JSON. */
    public static class GroupQuery extends AdvancedSearchQuery {
        /**
         * Holds SourceFilter objects; null sends an empty filter list.
         */
        public final List filters;
        public final String searchText;
        public final long fromTime;
        public final long toTime;

        public GroupQuery(List filters, String searchText, long fromTime, long toTime, AdvancedSearchQuery.ResultsOrderBy orderBy) {
            this.filters = filters;
            this.searchText = searchText;
            this.fromTime = fromTime;
            this.toTime = toTime;
            // Without an order, the base query's own order is kept.
            if (orderBy != null) {
                setResultsOrderBy(orderBy);
            }
        }

        @Override
        public String encode() throws EncodingException {
            try {
                JSONObject query = new JSONObject();
                JSONArray jsonFilters = new JSONArray();
                if (filters != null) {
                    for (Object o : filters) {
                        SourceFilter f = (SourceFilter) o;
                        JSONObject jf = new JSONObject();
                        jf.put("name", f.getName());
                        jf.put("category", f.getCategory());
                        // A null source or type list puts a null value, which org.json's put
                        // treats as removing the key, so that field is left out.
                        jf.put("sources", f.getSources() == null ? null : new JSONArray(f.getSources()));
                        jf.put("types", f.getTypes() == null ? null : new JSONArray(f.getTypes()));
                        if (f.getFilters() != null) {
                            JSONArray instruments = new JSONArray();
                            for (Object e : f.getFilters()) {
                                SourceFilter.FilterEntry entry = (SourceFilter.FilterEntry) e;
                                // Each filter entry becomes an instrument object with its symbol,
                                // alternate symbol and group.
                                instruments.put(new JSONObject().put("symbol", entry.getSymbol())
                                        .put("alternateSymbol", entry.getAlternateSymbol()).put("group", entry.getGroup()));
                            }
                            jf.put("instruments", instruments);
                        }
                        jsonFilters.put(jf);
                    }
                }
                query.put("filters", jsonFilters);
                query.put("text", searchText);
                query.put("from", fromTime);
                // A to time of 0 or less leaves the range open at the end; startRequest always
                // passes 0.
                if (toTime > 0) {
                    query.put("to", toTime);
                }
                query.put("orderBy", getResultsOrderBy().name());
                return query.toString();
            } catch (JSONException e) {
                // JSON errors surface as the news framework's EncodingException.
                throw new EncodingException(e);
            }
        }
    }

    @Override
    public int startRequest(com.veldefen.news.framework.app2.requests.NewsRequest request) {
        // Counts the searches that were sent: with three groups where one search returns id 0, the
        // result is 2.
        int count = 0;
        for (Iterator it = request.getGroups().iterator(); it.hasNext();) {
            NamedGroup group = (NamedGroup) it.next();
            // Group searches carry no search text and no end time.
            GroupQuery query = new GroupQuery(group.getItems(), null, request.getFromTime(), 0, request.getOrderBy());
            if (search(group.getName(), query, request.getLimit(), request.getCallback()) != 0) {
                count++;
            }
        }
        return count;
    }

    /** The keys are the request's groups, or plain provider names. */
    @Override
    public void execute(NewsQuery query) {
        for (Iterator it = query.getKeys().iterator(); it.hasNext();) {
            Object key = it.next();
            // A NamedGroup key supplies its name as the provider and its items as filters; any
            // other key is used as a provider name with no filters.
            String provider = key instanceof NamedGroup ? ((NamedGroup) key).getName() : String.valueOf(key);
            List filters = key instanceof NamedGroup ? ((NamedGroup) key).getItems() : null;
            GroupQuery groupQuery = new GroupQuery(filters, query.getSearchText(), query.getFromTime(), query.getToTime(), query.getOrderBy());
            // The request ids returned here are not kept by execute.
            search(provider, groupQuery, query.getLimit(), query.getCallback());
        }
    }

    /** Drops the searches still pending; their answers then reach no one. */
    @Override
    public void cancel(int pendingCount) {
        // Iterates a copy of the entries, so removing from pending during the loop does not
        // disturb the iteration; each id is unsubscribed with its own listener.
        for (Iterator it = new ArrayList(pending.entrySet()).iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            pending.remove(e.getKey());
            newsManager.unsubscribe((Integer) e.getKey(), (NewsRequestManager.RequestListener) e.getValue());
        }
    }

    /** Returns the search's request id, or 0 when it could not be sent. */
    public final int search(String provider, GroupQuery query, int limit, final FrameWriter writer) {
        NewsRequestManager.HeadlineListener listener = new NewsRequestManager.HeadlineListener() {
            @Override
            public void onHeadlineList(List headlines, HeadlineFormat format, int requestId) {
                // Headlines end the search: its id leaves pending and the page goes out under that
                // id.
                pending.remove(requestId);
                if (writer != null) {
                    writer.writeHeaders(headlines, requestId);
                }
            }

            @Override
            public void onSuccess(int requestId, BaseNewsRequestModel model) {
                // the search ended without headlines: an empty page
                if (pending.remove(requestId) != null && writer != null) {
                    writer.writeHeaders(new ArrayList(), requestId);
                }
            }

            @Override
            public void onFailure(Exception exception, BaseNewsRequestModel model) {
                // The failure comes without a request id, so the writer is told through
                // writePing(0) rather than with a page under an id.
                if (writer != null) {
                    writer.writePing(0);
                }
            }
        };
        // "hf":"1" asks for headlines in the extended JSON form, which the list loaders read
        SimpleNewsSource source = new SimpleNewsSource("{\"provider\":" + JSONObject.quote(provider) + ",\"hf\":\"1\"}");
        AdvancedSearchRequestModel model = new AdvancedSearchRequestModel(source, provider, query, 0, limit, 0);
        // An id of 0 means the request was not sent; only nonzero ids go into pending, so cancel
        // never unsubscribes 0.
        int id = newsManager.subscribeRequest(new NewsRequest(model), listener);
        if (id != 0) {
            pending.put(id, listener);
        }
        return id;
    }
}
