package unnamed;

import com.veldefen.news.framework.exceptions.EncodingException;
import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;
import com.veldefen.news.framework.model.send.source.HeadlineFormat;
import com.veldefen.news.framework.requests.model.AdvancedSearchRequestModel;
import com.veldefen.news.framework.requests.model.BaseNewsRequestModel;
import com.veldefen.news.framework.requests.model.MonitorRequestModel;
import com.veldefen.news.framework.requests.model.NewsSourcesInfoRequestModel;
import com.veldefen.news.framework.requests.model.QueryRequestModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Matches news requests to shared subscriptions and routes connection events for them back to
 * listeners. A subscribe call first looks for a registered request with the same class, model type
 * and an equal model; if one exists, the listener joins it. Otherwise the call gets a key from
 * connection, writes that key into the request, and stores a new subscription under it with the
 * next id. onItemsAdded and onItemUpdated serve MONITOR requests and leave them registered, while
 * onItemsRemoved and onStatusChanged remove the subscription before notifying. unsubscribe drops a
 * listener and, once the last one is gone, the subscription itself.
 */
public class NewsRequestManager implements TradeEventListener {
    public interface NewsSourcesListener extends RequestListener {
        void onNewsSources(List<DataNode> dataNodes, List<DataNode2> dataNodes2, int requestId);
    }

    public interface HeadlineListener extends RequestListener {
        void onHeadlineList(List<Headline> headlines, HeadlineFormat format, int requestId);
    }

    public interface MonitorListener extends RequestListener {
        void onHeadlines(List<Headline> headlines, HeadlineFormat format, int requestId, boolean isPopularitySort);
        void onHeadline(Headline headline, HeadlineFormat format, int requestId, boolean isPopularitySort);
    }

    public interface RequestListener {
        void onSuccess(int requestId, BaseNewsRequestModel model);
        void onFailure(Exception exception, BaseNewsRequestModel model);
    }

    /**
     * One registry entry per distinct request: requestKey is the connection's key and the registry
     * index, and requestId is the number given to callers. Listeners are kept in a HashSet, so
     * adding the same listener twice keeps one copy. A null listener is ignored, which can leave
     * an entry with no listeners at all.
     */
    public static class RequestSubscription {
        public RequestSubscription(NewsRequestHolder request, RequestListener listener) {
            this.request = request;
            if (null != listener)
                listeners.add(listener);
        }

        public int requestKey;
        public int requestId;
        public NewsRequestHolder request;
        public Set<RequestListener> listeners = new HashSet<>();

        public void addListener(RequestListener listener) {
            if (null != listener)
                listeners.add(listener);
        }

        public boolean hasListeners() {
            return !listeners.isEmpty();
        }

        public void removeListener(RequestListener listener) {
            listeners.remove(listener);
        }
    }

    public final NameLookup connection;
    /**
     * Starts at 1, so issued ids run 1, 2, 3 and so on, and differ from the 0 that both subscribe
     * methods return when encoding fails.
     */
    public final AtomicInteger requestIdCounter = new AtomicInteger(1);
    /**
     * Guards requests and every subscription's listener set. Java monitors are reentrant, so
     * methods that hold this lock can call findRequestByModel, findRequestById and removeRequest,
     * which lock it again.
     */
    public final Object lock;
    public final RequestRegistry requests;

    public NewsRequestManager(NameLookup connection){
        this.connection = connection;
        this.lock = new Object();
        this.requests = new RequestRegistry();
    }

    /**
     * Requires equal runtime class names, then equal model types, then equal models. Holders of
     * different classes never match, even when their models are equal.
     */
    public final boolean isSameRequest(NewsRequestHolder request1, NewsRequestHolder request2) {
        if (!request1.getClass().getName().equals(request2.getClass().getName()))
            return false;

        BaseNewsRequestModel model1 = request1.getModel();
        BaseNewsRequestModel model2 = request2.getModel();
        if (model1.getType() != model2.getType())
            return false;

        return model1.equals(model2);
    }

    public int subscribeMonitor(CountedNewsRequest request, MonitorListener listener) {
        synchronized (lock) {
            // The duplicate check and the registration run under one lock, so two concurrent calls
            // for equal requests cannot both create entries.
            RequestSubscription proxy = findRequestByModel(request);
            if (null != proxy) {
                proxy.addListener(listener);
                return proxy.requestId;
            }

            // Only a MonitorRequestModel is accepted here; any other model makes this cast throw
            // ClassCastException.
            MonitorRequestModel monitorModel = (MonitorRequestModel) request.getModel();

            String symbolName;
            try {
                symbolName = monitorModel.getSource().encode();
            } catch (EncodingException e) {
                e.printStackTrace();
                // When encoding fails, nothing is registered, only this call's listener is told,
                // and 0 is returned instead of an id.
                if (null != listener)
                    listener.onFailure(e, monitorModel);
                return 0;
            }
            // The name is the encoded source, then '|', then the source name; for example, encoded
            // "A" with name "B" gives "A|B". subscribeRequest builds its descriptor the same way.
            symbolName = symbolName + '|' + monitorModel.getSourceName();

            int requestKey = connection.indexOfNameOr(symbolName, request.getCount());

            // The connection's key is written into the request and also used as the registry key,
            // so events carrying that key find this entry.
            request.setIndex(requestKey);

            proxy = new RequestSubscription(request, listener);
            proxy.requestKey = requestKey;
            proxy.requestId = nextRequestId();
            requests.put(requestKey, proxy);
            return proxy.requestId;
        }
    }

    public int subscribeRequest(NewsRequest request, RequestListener listener) {
        synchronized (lock) {
            RequestSubscription requestProxy = findRequestByModel(request);
            if (null != requestProxy) {
                requestProxy.addListener(listener);
                return requestProxy.requestId;
            }

            // Only a QueryRequestModel is accepted here. Unlike the monitor path, this path also
            // encodes the query and sends it in the item's query field, with flags 0 and the
            // model's paging and options.
            QueryRequestModel sourceQuery = (QueryRequestModel) request.getModel();

            String mode;
            String symbolName;
            try {
                mode = sourceQuery.getSource().encode();
                symbolName = sourceQuery.getQuery().encode();
            } catch (EncodingException e) {
                e.printStackTrace();
                if (null != listener)
                    listener.onFailure(e, sourceQuery);
                return 0;
            }
            String descriptor = mode + '|' + sourceQuery.getSourceName();
            NewsRequestItem item = NewsRequestItem
                    .builder()
                    .descriptor(descriptor)
                    .query(symbolName)
                    .flags((byte)0)
                    .firstIndex(sourceQuery.getFirstIndex())
                    .maxResults(sourceQuery.getMaxResults())
                    .options(sourceQuery.getOptions())
                    .build();

            int requestKey = connection.indexOfItem(item);
            request.setIndex(requestKey);

            requestProxy = new RequestSubscription(request, listener);
            requestProxy.requestKey = requestKey;
            requestProxy.requestId = nextRequestId();
            requests.put(requestKey, requestProxy);
            return requestProxy.requestId;
        }
    }

    public int nextRequestId() {
        return requestIdCounter.getAndIncrement();
    }

    @Override
    public boolean onStatusChanged(int requestKey) {
        RequestSubscription proxy = removeRequestById(requestKey);
        if (null != proxy) {
            for (RequestListener listener : proxy.listeners) {
                listener.onSuccess(proxy.requestId, proxy.request.getModel());
            }
        }

        return (null != proxy);
    }

    @Override
    public boolean onItemsAdded(RawPayload[] payloads, int requestKey) {
        // Looked up rather than removed, so the monitor stays registered for later additions.
        RequestSubscription proxy = getRequest(requestKey);
        if(proxy == null)
            return false;

        if (proxy.request.getType() != BaseNewsRequestModel.Type.MONITOR) {
            throw new RuntimeException("Received update event for a non-monitored request");
        }

        ArrayList<RequestListener> listeners;
        synchronized (lock) {
            // The entry is still live, so the listener set is copied under the lock; listeners can
            // then be added or removed during delivery without disturbing this loop.
            listeners = new ArrayList<>(proxy.listeners);
        }
        BaseNewsRequestModel request = proxy.request.getModel();
        String source = request.getSourceName();
        HeadlineFormat type = request.getSource().getHeadlineFormat();

        List<Headline> headlines = new ArrayList<>();
        boolean popularity = false;

        // Payloads that fail to parse are dropped. Any other format is read as the legacy form,
        // as single updates and removals are.
        if (type == HeadlineFormat.JSON_EXTENDED) {
            for (RawPayload payload : payloads) {
                try {
                    TaggedNotice header = new TaggedNotice(payload, source);
                    headlines.add(header);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // popularity is true only when the model's type is ADVANCED_NEWS_SEARCH ordered by
            // POPULARITY, and only in the JSON_EXTENDED branch.
            if (request.getType() == BaseNewsRequestModel.Type.ADVANCED_NEWS_SEARCH) {
                AdvancedSearchRequestModel advancedSearchQuery =
                        (AdvancedSearchRequestModel)request;
                if (advancedSearchQuery.getQuery().getResultsOrderBy() ==
                        AdvancedSearchQuery.ResultsOrderBy.POPULARITY) {
                    popularity = true;
                }
            }
        } else {
            for (RawPayload payload : payloads) {
                headlines.add(new NamedRequest(payload, source));
            }
        }

        // Every listener on a monitor must be a MonitorListener, or this cast throws. An empty
        // payload array still notifies listeners, with an empty list.
        for (RequestListener listener : listeners) {
            ((MonitorListener) listener).onHeadlines(headlines, type, proxy.requestId, popularity);
        }

        return true;
    }

    @Override
    public boolean onItemsRemoved(RawPayload[] payloads, int requestKey) {
        // Search and source-info results arrive once, so the entry is removed first. An unknown
        // key returns false without notifying anyone.
        RequestSubscription proxy = removeRequestById(requestKey);
        if (proxy != null) {
            BaseNewsRequestModel request = proxy.request.getModel();
            BaseNewsRequestModel.Type type = request.getType();
            if (type == BaseNewsRequestModel.Type.NEWS_SOURCES_INFO) {
                NewsSourcesInfoRequestModel infoQuery =
                        (NewsSourcesInfoRequestModel)request;
                QueryOptions2 options = (QueryOptions2) infoQuery.getQuery();
                // Type 1 fills dataNodes and type 2 fills dataNodes2. With any other type, an
                // empty JSON array, or a parse failure before the first element, the lists passed
                // on stay null. Example: type 1 with a three-object array gives dataNodes of size
                // 3 and dataNodes2 null.
                int operationType = options.getRequestType();
                List<DataNode> dataNodes = null;
                List<DataNode2> dataNodes2 = null;
                try {
                    // Only the first payload is parsed; a JSONException partway through keeps the
                    // elements already added.
                    JSONArray array = new JSONArray(payloads[0].getContent());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);
                        if (operationType == 1) {
                            if (dataNodes == null) {
                                dataNodes = new ArrayList<>();
                            }
                            dataNodes.add(new DataNode(jo));
                        } else if (operationType == 2) {
                            if (dataNodes2 == null) {
                                dataNodes2 = new ArrayList<>();
                            }
                            dataNodes2.add(new DataNode2(jo));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (RequestListener listener : proxy.listeners) {
                    // Listeners here must be NewsSourcesListener instances, or the cast throws.
                    NewsSourcesListener actual = (NewsSourcesListener) listener;
                    actual.onNewsSources(dataNodes, dataNodes2, proxy.requestId);
                }
            } else if (type == BaseNewsRequestModel.Type.SIMPLE_NEWS_SEARCH
                    || type == BaseNewsRequestModel.Type.ADVANCED_NEWS_SEARCH) {
                HeadlineFormat format = request.getSource().getHeadlineFormat();
                // JSON_EXTENDED payloads that fail to parse are dropped; other formats are wrapped
                // as NamedRequest without parsing.
                if(format == HeadlineFormat.JSON_EXTENDED) {
                    List<Headline> headlines = new ArrayList<>();
                    for (RawPayload payload : payloads) {
                        try {
                            TaggedNotice header = new TaggedNotice(payload, request.getSourceName());
                            headlines.add(header);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    for (RequestListener listener : proxy.listeners) {
                        HeadlineListener actual = (HeadlineListener)listener;
                        actual.onHeadlineList(headlines, format, proxy.requestId);
                    }
                } else {
                    List<Headline> legacyHeadlines = new ArrayList<>();
                    for (RawPayload payload : payloads) {
                        NamedRequest legacy = new NamedRequest(payload, request.getSourceName());
                        legacyHeadlines.add(legacy);
                    }
                    for (RequestListener listener : proxy.listeners) {
                        HeadlineListener actual = (HeadlineListener)listener;
                        actual.onHeadlineList(legacyHeadlines, format, proxy.requestId);
                    }
                }
            }
            // Returns true for any entry found, including model types that neither branch handles;
            // the listeners of those entries are not called.
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemUpdated(RawPayload payload, int requestKey) {
        RequestSubscription proxy = getRequest(requestKey);
        if(proxy == null)
            return false;

        if (proxy.request.getType() != BaseNewsRequestModel.Type.MONITOR) {
            throw new RuntimeException("Received update event for a non-monitored request");
        }

        ArrayList<RequestListener> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(proxy.listeners);
        }
        BaseNewsRequestModel monitorQuery = proxy.request.getModel();
        String source = monitorQuery.getSourceName();
        HeadlineFormat type = monitorQuery.getSource().getHeadlineFormat();

        // Stays null when JSON parsing fails, in which case no listener is called, though the
        // method still returns true.
        Headline headline = null;
        boolean popularity = false;

        if (type == HeadlineFormat.JSON_EXTENDED) {
            try {
                headline = new TaggedNotice(payload, source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (monitorQuery.getType() == BaseNewsRequestModel.Type.ADVANCED_NEWS_SEARCH) {
                AdvancedSearchRequestModel advancedSearchQuery =
                        (AdvancedSearchRequestModel)monitorQuery;
                if (advancedSearchQuery.getQuery().getResultsOrderBy() ==
                        AdvancedSearchQuery.ResultsOrderBy.POPULARITY) {
                    popularity = true;
                }
            }
        } else {
            headline = new NamedRequest(payload, source);
        }

        if(headline != null) {
            for (RequestListener listener : listeners) {
                ((MonitorListener) listener).onHeadline(headline, type, proxy.requestId, popularity);
            }
        }

        return true;
    }

    @Override
    public boolean onKeyChanged(String newKey, int requestKey) {
        return false;
    }

    /**
     * Scans every entry and returns the first whose caller-facing id matches, or null.
     */
    public final RequestSubscription findRequestById(int id) {
        synchronized (lock) {
            for (Object value : requests.values()) {
                if (((RequestSubscription) value).requestId == id) {
                    return (RequestSubscription) value;
                }
            }
        }
        return null;
    }

    /**
     * Scans every entry with isSameRequest; both subscribe methods rely on this to reuse an
     * existing entry.
     */
    public final RequestSubscription findRequestByModel(NewsRequestHolder model) {
        synchronized (lock) {
            for (Object value : requests.values()) {
                if (isSameRequest(((RequestSubscription) value).request, model)) {
                    return (RequestSubscription) value;
                }
            }
        }
        return null;
    }

    public final RequestSubscription getRequest(int requestKey) {
        synchronized (lock) {
            return (RequestSubscription) requests.get(requestKey);
        }
    }

    /**
     * An unknown id is ignored. The emptiness check runs even when the listener was not in the
     * set, so an entry created with a null listener is removed by any unsubscribe call for its id.
     * On removal, the entry's connection key is passed to connection.setCapacity.
     */
    public void unsubscribe(int id, RequestListener listener) {
        synchronized (lock) {
            RequestSubscription existing = findRequestById(id);
            if (existing != null) {
                existing.removeListener(listener);
                if (!existing.hasListeners()) {
                    removeRequest(existing);
                    connection.setCapacity(existing.requestKey);
                }
            }
        }
    }

    /**
     * Takes the connection key, not the caller-facing id.
     */
    public final RequestSubscription removeRequestById(int requestKey) {
        synchronized (lock) {
            return (RequestSubscription) requests.removeById(requestKey);
        }
    }

    public final void removeRequest(RequestSubscription request) {
        synchronized (lock) {
            requests.remove(request);
        }
    }

}
