/*
 * Tracks pending feed requests and routes their responses to listeners. The issue methods register
 * a RequestWrapper and reuse one internal id for wrappers that compare equal. A new id asks
 * feedClient for the feed's request id and keeps three maps, read under one lock, that link
 * wrappers, internal ids and feed request ids. The TradeEventListener callbacks look up the
 * wrappers by feed request id and parse the payloads in processResponse or processStoryResponse.
 * Results are stored in the AnalysisCache once per instrument and passed to each wrapper's
 * StudyListener. unsubscribe, removeListener, clearAll and reset drop entries and report the freed
 * ids back to feedClient.
 */
package unnamed;

import com.veldefen.nfta.client.requests.NftaRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequestManager implements TradeEventListener {

    /**
     * Gives out feed request ids in the issue methods and receives freed ids in removeRequestId
     * and clearAll.
     */
    public NameLookup feedClient;
    /**
     * RequestWrapper to internal id; lookups depend on RequestWrapper equals and hashCode, so
     * equal wrappers share one id.
     */
    public final Map idsByRequest = new HashMap();
    /**
     * Feed request id to internal id; the callbacks receive feed ids, so every lookup starts here.
     */
    public final Map idByRequestId = new HashMap();
    /**
     * Internal id to the list of wrappers waiting on it; the first wrapper decides the request
     * type, timeframe and tag when a response is parsed.
     */
    public final Map requestsById = new HashMap();
    public final AnalysisCache cacheStore = new AnalysisCache();
    /**
     * Guards all three maps; the blocks nest, which is allowed because Java monitors are
     * reentrant.
     */
    public final Object lock = new Object();
    /**
     * Internal ids start at 1 and grow by one for each new distinct wrapper; they are never
     * reused, even after a clear.
     */
    public final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * Told through notifyStart before any response is parsed; may be null.
     */
    public ResponseStartListener listener;

    public FeedRequestManager(NameLookup feedClient) {
        if (feedClient == null) {
            throw new NullPointerException("Feed client cannot be null");
        }
        this.feedClient = feedClient;
    }

    /**
     * Drops every mapping for the feed id and then passes that id to feedClient.setCapacity,
     * whether or not a mapping existed.
     */
    public final void removeRequestId(int requestId) {
        synchronized (lock) {
            removeRequests(requestId);
            feedClient.setCapacity(requestId);
        }
    }

    /**
     * Returns the removed wrapper list, or null for an unknown feed id; all wrapper keys that map
     * to that internal id are removed too. A second call for the same id returns null, because its
     * mapping is gone.
     */
    public final List removeRequests(int requestId) {
        List requests = null;
        synchronized (lock) {
            Integer id = (Integer) idByRequestId.remove(requestId);
            if (id != null) {
                requests = (List) requestsById.remove(id);
                Iterator it = idsByRequest.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (entry.getValue() == id) {
                        it.remove();
                    }
                }
            }
        }
        return requests;
    }

    /**
     * With del false it returns a copy, so the caller can loop over it after leaving the lock
     * while other threads change the stored list. With del true it returns the removed list
     * itself. Null means the id is unknown.
     */
    public final List getRequests(int requestId, boolean del) {
        if (del) {
            return removeRequests(requestId);
        }
        Integer id = (Integer) idByRequestId.get(requestId);
        if (id == null) {
            return null;
        }
        List requests = (List) requestsById.get(id);
        if (requests == null) {
            return null;
        }
        requests = new ArrayList(requests);
        return requests;
    }

    public final AnalysisCache getStore() {
        return cacheStore;
    }

    /**
     * Each dispatch helper skips a null listener and prints any listener exception, so one failing
     * listener does not stop the loop over the remaining wrappers.
     */
    public final void dispatchAnalyses(List analyses, String instrumentId, int timeframe, StudyListener listener, Integer count) {
        if (listener != null) {
            try {
                listener.onPricePrints(instrumentId, timeframe, analyses, count);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes a single headline, used when a monitor update carries one item.
     */
    public final void dispatchItem(AnalysisSimpleHeadline item, String instrumentId, int timeframe, StudyListener listener) {
        if (listener != null) {
            try {
                listener.onAnalysisHeadline(instrumentId, timeframe, item);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes a single analysis from a monitor update; the caller casts the first parsed item to
     * AnalysisDetail.
     */
    public final void dispatchStory(AnalysisDetail detail, String instrumentId, int timeframe, StudyListener listener) {
        if (listener != null) {
            try {
                listener.onStudyAnalysisDetail(instrumentId, timeframe, detail);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes a whole headline list, from a monitor batch or a snapshot.
     */
    public final void dispatchList(List items, String instrumentId, int timeframe, StudyListener listener) {
        if (listener != null) {
            try {
                listener.onPriceBars(instrumentId, timeframe, items);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A single updated item keeps the request registered and takes the singleItem path, where only
     * the first parsed item is dispatched. Returns false when the id is unknown, and true
     * otherwise, even after a JSONException.
     */
    @Override
    public boolean onItemUpdated(RawPayload payload, int requestId) {
        List requests = null;
        synchronized (lock) {
            requests = getRequests(requestId, false);
        }
        if (requests != null) {
            try {
                processResponse(requests, true, payload);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * New items keep the request registered and dispatch the full parsed list.
     */
    @Override
    public boolean onItemsAdded(RawPayload[] payload, int requestId) {
        List requests = null;
        synchronized (lock) {
            requests = getRequests(requestId, false);
        }
        if (requests != null) {
            try {
                processResponse(requests, false, payload);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removed items unregister the request before they are processed, so later callbacks for this
     * id return false.
     */
    @Override
    public boolean onItemsRemoved(RawPayload[] payload, int requestId) {
        List requests = null;
        synchronized (lock) {
            requests = getRequests(requestId, true);
        }
        if (requests != null) {
            try {
                processResponse(requests, false, payload);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks every waiting wrapper with flag true and calls onRequest on its listener. The request
     * stays registered.
     */
    @Override
    public boolean onStatusChanged(int requestId) {
        List requests = null;
        synchronized (lock) {
            requests = getRequests(requestId, false);
        }
        if (requests != null) {
            for (int i = 0; i < requests.size(); i++) {
                RequestWrapper wr = (RequestWrapper) requests.get(i);
                wr.setFlag(true);
                StudyListener listener = wr.getListener();
                // The listener is detached first, so it gets onRequest only once for this wrapper
                // and every later dispatch to this wrapper is skipped.
                wr.setListener(null);
                if (listener != null) {
                    try {
                        listener.onRequest(wr);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unregisters the request and then handles the key as a story response.
     */
    @Override
    public boolean onKeyChanged(String key, int requestId) {
        List requests = null;
        synchronized (lock) {
            requests = getRequests(requestId, true);
        }
        if (requests != null) {
            try {
                // keeps the checked catch clause valid
                if (false) {
                    throw (JSONException) null;
                }
                processStoryResponse(requests, key, requestId);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called at the start of each response handler, before the wrapper list is read.
     */
    public final void notifyStart() {
        if (listener != null) {
            listener.onResponseStart();
        }
    }

    /**
     * The list must not be empty, because the type comes from its first wrapper. The key string is
     * handed to the response parsers, and appRequestId is the feed id the callback received.
     */
    public final void processStoryResponse(List requests, String requestId, int appRequestId) {
        notifyStart();
        RequestWrapper first = (RequestWrapper) requests.get(0);
        NftaRequest.Type uiRequestType = first.getNftaRequest().getType2();
        // The feed id is already removed when this runs from onKeyChanged, so this call then finds
        // nothing and only notifies feedClient.setCapacity.
        removeRequests(appRequestId);
        switch (uiRequestType) {
            case GET_ANALYSIS: {
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    GetAnalysisRequest getAnalysisReq = (GetAnalysisRequest) rw.getNftaRequest();
                    // Each wrapper gets its own JSON text, built from its own request's timeframe
                    // and aid, and its listener gets the parsed analysis data.
                    String headline = "{\"rt\":6,\"tf\":" + getAnalysisReq.getTimeframe() + ",\"aid\":" + getAnalysisReq.getAid() + "}";
                    AnalysisResponse ar = new AnalysisResponse(requestId, headline, rw.getTag());
                    if (rw.getListener() != null) {
                        rw.getListener().onAnalysisDetail(ar.getAnalysisData());
                    }
                }
                break;
            }
            case OTHER: {
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                }
                break;
            }
            case GET_ANALYSIS_STORY: {
                AnalysisStoryResponse res = new AnalysisStoryResponse(requestId);
                GetAnalysisRequest grq = (GetAnalysisRequest) first.getNftaRequest();
                // The story is cached once under the first wrapper's aid and timeframe, and then
                // passed to every listener.
                cacheStore.putStory(res.getStory(), grq.getAid(), grq.getTimeframe());
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    if (rw.getListener() != null) {
                        rw.getListener().onSeriesSubscribed(res.getStory());
                    }
                }
                break;
            }
            case GET_SIGNALS_STORY: {
                SignalsStoryResponse res = new SignalsStoryResponse(requestId);
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    if (rw.getListener() != null) {
                        rw.getListener().onSeriesUnsubscribed(res.getStoryId());
                    }
                }
                break;
            }
            case GET_SIGNAL: {
                Iterator it = requests.iterator();
                if (!it.hasNext()) {
                    break;
                }
                RequestWrapper rw = (RequestWrapper) it.next();
                rw.setFlag(false);
                CastChecks.throwIfNotNull(rw.getNftaRequest());
                new StringBuilder().append("{\"rt\":8,\"tf\":");
                throw null;
            }
            default:
                break;
        }
    }

    /**
     * The list must not be empty: the request type, the timeframe and the parser tag all come from
     * its first wrapper. Each case clears the flag on each wrapper it visits.
     */
    public final void processResponse(List requests, boolean singleItem, RawPayload... payload) throws JSONException {
        notifyStart();
        RequestWrapper first = (RequestWrapper) requests.get(0);
        NftaRequest grq = first.getNftaRequest();
        NftaRequest.Type uiRequestType = grq.getType2();
        final int timeframe = grq.getTimeframe();
        // Holds instruments already written to the cache in this call, so that wrappers sharing an
        // instrument cause one cache write but still receive their own dispatch.
        Set processedInstruments = new HashSet();
        switch (uiRequestType) {
            case MONITOR_ANALYSES: {
                EntryListResponse res = new MonitorAnalysesResponse(payload, first.getTag());
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    String instrument = rw.getInstrumentId();
                    if (processedInstruments.add(instrument)) {
                        cacheStore.putAnalyses(instrument, timeframe, res.getItems());
                    }
                    // onItemUpdated passes true and the first parsed item alone is dispatched; the
                    // batch callbacks pass false and the whole list is dispatched.
                    if (singleItem) {
                        dispatchStory((AnalysisDetail) res.getItems().get(0), instrument, timeframe, rw.getListener());
                    } else {
                        dispatchAnalyses(res.getItems(), instrument, timeframe, rw.getListener(), null);
                    }
                }
                break;
            }
            case MONITOR_ANALYSES_HEADLINES: {
                ResponseBase2 res = new MonitorAnalysesHeadlinesRequest(payload, first.getTag());
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    String instrument = rw.getInstrumentId();
                    if (processedInstruments.add(instrument)) {
                        cacheStore.putHeadlines(instrument, timeframe, res.getItems());
                    }
                    if (singleItem) {
                        dispatchItem((AnalysisSimpleHeadline) res.getItems().get(0), instrument, timeframe, rw.getListener());
                    } else {
                        dispatchList(res.getItems(), instrument, timeframe, rw.getListener());
                    }
                }
                break;
            }
            case SNAPSHOT_ANALYSES: {
                EntryListResponse res = new SnapshotAnalysesResponse(payload, first.getTag());
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    // Snapshot cases use the first wrapper's instrument for every wrapper, so the
                    // cache is written once and every listener is called with that instrument id.
                    String instrument = first.getInstrumentId();
                    if (processedInstruments.add(instrument)) {
                        cacheStore.putAnalyses(instrument, timeframe, res.getItems());
                    }
                    SnapshotAnalysisRequest saq = (SnapshotAnalysisRequest) rw.getNftaRequest();
                    // Each wrapper passes the limit of its own snapshot request as the count.
                    dispatchAnalyses(res.getItems(), instrument, timeframe, rw.getListener(), saq.getLimit());
                }
                break;
            }
            case SNAPSHOT_ANALYSES_HEADLINES: {
                ResponseBase2 res = new SnapshotAnalysesHeadlinesResponse(payload, first.getTag());
                for (int i = 0; i < requests.size(); i++) {
                    RequestWrapper rw = (RequestWrapper) requests.get(i);
                    rw.setFlag(false);
                    String instrument = first.getInstrumentId();
                    if (processedInstruments.add(instrument)) {
                        cacheStore.putHeadlines(instrument, timeframe, res.getItems());
                    }
                    dispatchList(res.getItems(), instrument, timeframe, rw.getListener());
                }
                break;
            }
            case MONITOR_SIGNALS: {
                new MonitorSignalsRequest(payload, first.getTag());
                break;
            }
            case SNAPSHOT_SIGNALS: {
                new SnapshotSignalsResponse(payload, first.getTag());
                break;
            }
            case MONITOR_SIGNALS_HEADLINES: {
                new MonitorSignalsHeadlinesResponse(payload, first.getTag());
                break;
            }
            case SNAPSHOT_SIGNALS_HEADLINES: {
                new SnapshotSignalsHeadlinesResponse(payload, first.getTag());
                break;
            }
            case GET_ANALYSES_INSTRUMENTS: {
                // A null payload makes the case do nothing; no flags are cleared and no listener
                // is called.
                if (payload != null) {
                    final List instruments = new ArrayList();
                    for (int i = 0; i < payload.length; i++) {
                        instruments.add(new InstrumentDetails(new JSONObject(payload[i].getJson())));
                    }
                    final InstrumentsRequest aggr = (InstrumentsRequest) grq;
                    // A first page (offset 0 or less) that does not hold exactly limit + 1 rows is
                    // complete: it is stored whole and listeners are notified. For example, with
                    // limit 100 a first page of 100 rows is final, while 101 rows, or any later
                    // page, is appended, and the next page is fetched only while a page holds
                    // more than limit rows. The last argument of
                    // appendInstruments is true once a page holds limit rows or fewer. Listeners
                    // are not called on the append path.
                    if (instruments.size() != aggr.getLimit() + 1 && aggr.getOffset() <= 0) {
                        cacheStore.putInstruments(timeframe, instruments, first.getTag(), aggr.getSource());
                        for (int i = 0; i < requests.size(); i++) {
                            RequestWrapper rw = (RequestWrapper) requests.get(i);
                            rw.setFlag(false);
                            StudyListener listener = rw.getListener();
                            if (listener != null) {
                                listener.onPriceQuotes(instruments);
                            }
                        }
                    } else {
                        getStore().appendInstruments(timeframe, instruments, first.getTag(), aggr.getSource(), instruments.size() <= aggr.getLimit());
                        if (instruments.size() <= aggr.getLimit()) {
                            break;
                        }
                        // The next page is requested from a copy of the request, so the request
                        // held by the waiting wrappers keeps its offset.
                        final InstrumentsRequest aggrClone = new InstrumentsRequest(aggr);
                        aggrClone.nextPage();
                        // Issued on a new thread named after the copied request;
                        // issueSearchHeadlines2 takes the lock itself, so this does not depend on
                        // the caller's locking.
                        Thread runTh = new Thread(aggrClone.toString()) {
                            @Override
                            public void run() {
                                // Wrapper with no listener, whose instrument id is built from the
                                // source and the timeframe; its pages are only appended to the
                                // cache.
                                RequestWrapper rw = new RequestWrapper(aggrClone, "allowed_instruments_" + aggr.getSource() + "_" + timeframe, null);
                                issueSearchHeadlines2(rw, first.getTag());
                            }
                        };
                        runTh.start();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers a wrapper under the tag. The first wrapper of a distinct request gets a new
     * internal id and a feed id from indexOfNameOr, keyed by the request JSON plus the tag. A
     * RuntimeException is thrown if no feed id was set. Later equal wrappers join the existing
     * list.
     */
    public final void issueMonitorHeadlines2(RequestWrapper srw, String tag) {
        synchronized (lock) {
            srw.setTag(tag);
            Integer requestId = (Integer) idsByRequest.get(srw);
            if (requestId == null) {
                requestId = nextId.getAndIncrement();
                idsByRequest.put(srw, requestId);
                srw.setAppReqId(feedClient.indexOfNameOr(srw.getNftaRequest().toJson().toString() + "|" + tag, 1));
                if (!srw.hasAppReqId()) {
                    throw new RuntimeException("Application broke the contract, request id not set during issueMonitorHeadlines()");
                }
                int appRequestId = srw.getAppReqId();
                idByRequestId.put(appRequestId, requestId);
            }
            List reqs = (List) requestsById.get(requestId);
            if (reqs == null) {
                reqs = new ArrayList();
                requestsById.put(requestId, reqs);
            } else {
                RequestWrapper first = (RequestWrapper) reqs.get(0);
                // A joining wrapper takes the flag of the first wrapper; only this issue method
                // does so.
                srw.setFlag(first.getFlag());
                if (!first.getInstrumentId().equals(srw.getInstrumentId())) {
                    // A joining wrapper for a different instrument has its instrument linked in
                    // the cache to the first wrapper's instrument.
                    cacheStore.linkInstruments(first.getInstrumentId(), srw.getInstrumentId());
                }
            }
            reqs.add(srw);
        }
    }

    /**
     * Same registration as issueMonitorHeadlines2, but the feed id comes from indexOfName and a
     * joining wrapper keeps its own flag.
     */
    public final void issueStory2(RequestWrapper srw, String tag) {
        synchronized (lock) {
            srw.setTag(tag);
            Integer requestId = (Integer) idsByRequest.get(srw);
            if (requestId == null) {
                requestId = nextId.getAndIncrement();
                idsByRequest.put(srw, requestId);
                srw.setAppReqId(feedClient.indexOfName(srw.getNftaRequest().toJson().toString() + "|" + tag));
                if (!srw.hasAppReqId()) {
                    throw new RuntimeException("Application broke the contract, request id not set during issueStory()");
                }
                int appRequestId = srw.getAppReqId();
                idByRequestId.put(appRequestId, requestId);
            }
            List reqs = (List) requestsById.get(requestId);
            if (reqs == null) {
                reqs = new ArrayList();
                requestsById.put(requestId, reqs);
            } else {
                RequestWrapper first = (RequestWrapper) reqs.get(0);
                if (!first.getInstrumentId().equals(srw.getInstrumentId())) {
                    cacheStore.linkInstruments(first.getInstrumentId(), srw.getInstrumentId());
                }
            }
            reqs.add(srw);
        }
    }

    /**
     * Same registration again, but the feed id comes from indexOfItem applied to a news request
     * whose tag is the request JSON plus the tag.
     */
    public final void issueSearchHeadlines2(RequestWrapper srw, String tag) {
        synchronized (lock) {
            srw.setTag(tag);
            Integer requestId = (Integer) idsByRequest.get(srw);
            if (requestId == null) {
                requestId = nextId.getAndIncrement();
                idsByRequest.put(srw, requestId);
                // Every builder field other than the tag is set to an empty or negative value, so
                // the tag carries the request.
                NewsRequestBuilder newsRequest = NewsRequestBuilder.newBuilder()
                        .maxResults(-1)
                        .startTime(-1L)
                        .endTime(-1L)
                        .query("")
                        .flags((byte) 0)
                        .tag(srw.getNftaRequest().toJson().toString() + "|" + tag)
                        .build();
                srw.setAppReqId(feedClient.indexOfItem(newsRequest));
                if (!srw.hasAppReqId()) {
                    throw new RuntimeException("Application broke the contract, request id not set during issueSearchHeadlines()");
                }
                int appRequestId = srw.getAppReqId();
                idByRequestId.put(appRequestId, requestId);
            }
            List reqs = (List) requestsById.get(requestId);
            if (reqs == null) {
                reqs = new ArrayList();
                requestsById.put(requestId, reqs);
            } else {
                RequestWrapper first = (RequestWrapper) reqs.get(0);
                if (!first.getInstrumentId().equals(srw.getInstrumentId())) {
                    cacheStore.linkInstruments(first.getInstrumentId(), srw.getInstrumentId());
                }
            }
            reqs.add(srw);
        }
    }

    /**
     * Passes every registered feed id to feedClient.setIds, then empties all three maps; the cache
     * is kept, and reset clears that too.
     */
    public void clearAll() {
        synchronized (lock) {
            int[] allRequests = new int[idByRequestId.keySet().size()];
            int i = 0;
            for (Object cl : idByRequestId.keySet()) {
                allRequests[i] = (Integer) cl;
                i++;
            }
            feedClient.setIds(allRequests);
            idByRequestId.clear();
            requestsById.clear();
            idsByRequest.clear();
        }
    }

    /**
     * Drops the waiters of one instrument on a request; once none are left the feed request is
     * cancelled.
     */
    public final void unsubscribe(NftaRequest request, String instrumentId) {
        synchronized (lock) {
            // Finds the request through a fresh wrapper with no listener, so it matches only if
            // RequestWrapper equality treats such a wrapper as equal to the registered one.
            Integer id = (Integer) idsByRequest.get(new RequestWrapper(request, instrumentId, null));
            if (id == null) {
                return;
            }
            List requests = (List) requestsById.get(id);
            if (requests != null) {
                for (Iterator it = requests.iterator(); it.hasNext(); ) {
                    if (instrumentId.equals(((RequestWrapper) it.next()).getInstrumentId())) {
                        it.remove();
                    }
                }
                if (!requests.isEmpty()) {
                    return;
                }
            }
            // Iterates over a copy of the keys, because removeRequestId removes entries from
            // idByRequestId during the loop.
            for (Object key : new ArrayList(idByRequestId.keySet())) {
                if (id.equals(idByRequestId.get(key))) {
                    removeRequestId((Integer) key);
                }
            }
        }
    }

    /**
     * Clears the registrations first and the cache after.
     */
    public void reset() {
        clearAll();
        cacheStore.clear();
    }

    /**
     * Removes every wrapper whose listener equals the one given. A null listener removes nothing,
     * but the request is still dropped when its list is already empty or absent.
     */
    public final void removeListener(int requestId, StudyListener listener) {
        synchronized (lock) {
            Integer id = (Integer) idByRequestId.get(requestId);
            if (id != null) {
                List requests = (List) requestsById.get(id);
                if (requests != null) {
                    for (int i = 0; i < requests.size(); i++) {
                        RequestWrapper rw = (RequestWrapper) requests.get(i);
                        if (listener != null) {
                            if (listener.equals(rw.getListener())) {
                                requests.remove(i);
                                // the next element moved into this index
                                i--;
                            }
                        }
                    }
                    if (requests.isEmpty()) {
                        removeRequestId(requestId);
                    }
                } else {
                    removeRequestId(requestId);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; pass null to stop the start notifications.
     */
    public void setListener(ResponseStartListener listener) {
        this.listener = listener;
    }
}
