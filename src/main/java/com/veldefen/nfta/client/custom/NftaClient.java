package com.veldefen.nfta.client.custom;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AnalysesConfig;
import unnamed.AnalysisCache;
import unnamed.AnalysisDetail;
import unnamed.AnalysisFilter;
import unnamed.AnalysisListener;
import unnamed.AnalysisStore;
import unnamed.AppReadyListener;
import unnamed.BaseService;
import unnamed.FeedRequestManager;
import unnamed.InstrumentRequest;
import unnamed.MonitorAnalysesResponse;
import unnamed.MonitorAnalysisParams;
import unnamed.NameLookup;
import unnamed.QuoteKey;
import unnamed.QuoteListener;
import unnamed.RawPayload;
import unnamed.ResponseStartListener;
import unnamed.TradeEventListener;

/**
 * The analyses (NFTA) client. Its requests go over the classic back end's channel as monitors whose
 * query is the request's JSON and a tag (the form FeedRequestManager uses); the channel hands the
 * answers to getChartListener. Monitors started here are answered here; every other id goes on to
 * the feed. What arrives is kept per instrument and per category and timeframe.
 */
public class NftaClient {
    public final NameLookup channel;
    public final FeedRequestManager feed;
    public final EventHub eventHub = new EventHub();
    public final DataManager dataManager = new DataManager();
    public final List configs = new CopyOnWriteArrayList();
    public final List filters = new CopyOnWriteArrayList();
    public final List quoteListeners = new CopyOnWriteArrayList();
    /** Channel request id to its monitor. */
    public final Map monitors = new ConcurrentHashMap();
    /** Instrument id to the details that arrived for it, newest first. */
    public final Map detailsByInstrument = new ConcurrentHashMap();
    /** "partner|timeframe" to the details that arrived for it, newest first. */
    public final Map detailsByCategory = new ConcurrentHashMap();
    public final ChartListener chartListener = new ChartListener();
    public volatile boolean enabled;

    public NftaClient(NameLookup channel) {
        this.channel = channel;
        this.feed = new FeedRequestManager(channel);
        this.feed.setListener(this.eventHub);
    }

    /** One monitor: the params it was started with and the query sent for it. */
    public static class Monitor {
        public final MonitorAnalysisParams params;
        public final NftaRequest request;
        public final String instrumentId;
        public final List listeners = new CopyOnWriteArrayList();
        /** Ids of the monitors requestMore started for this one. */
        public final List extraIds = new CopyOnWriteArrayList();
        /** Ids this monitor had before refresh sent it again. */
        public final List formerIds = new CopyOnWriteArrayList();

        public Monitor(MonitorAnalysisParams params, NftaRequest request, String instrumentId) {
            this.params = params;
            this.request = request;
            this.instrumentId = instrumentId;
        }
    }

    /** Tells its listeners when the first analyses answer starts coming in. */
    public class EventHub implements ResponseStartListener {
        public final List listeners = new CopyOnWriteArrayList();
        public volatile boolean started;

        public void register(AppReadyListener listener) {
            listeners.add(listener);
        }

        @Override
        public void onResponseStart() {
            if (started) {
                return;
            }
            started = true;
            for (Object l : listeners) {
                ((AppReadyListener) l).onAppReady();
            }
        }
    }

    public class DataManager {
        /** What the feed answered, kept per instrument and timeframe. */
        public AnalysisCache getAnalysisCache() {
            return feed.getStore();
        }

        public AnalysisStore getAnalysisStore() {
            return new AnalysisStore() {
                @Override
                public boolean isAccessible(String category, int timeframe) {
                    return enabled && detailsByCategory.containsKey(category + "|" + timeframe);
                }

                @Override
                public List getItems(String category, int type) {
                    List items = (List) detailsByCategory.get(category + "|" + type);
                    return items == null ? Collections.emptyList() : new ArrayList(items);
                }
            };
        }
    }

    /** Takes the channel's answers: those to our monitors are read here, the rest go to the feed. */
    public class ChartListener implements TradeEventListener {
        @Override
        public boolean onItemsAdded(RawPayload[] rows, int subId) {
            Monitor m = monitor(subId);
            if (m == null) {
                return feed.onItemsAdded(rows, subId);
            }
            eventHub.onResponseStart();
            List items = new MonitorAnalysesResponse(rows, m.instrumentId).getItems();
            store(m, items);
            for (Object l : m.listeners) {
                ((AnalysisListener) l).onAnalyses(m.instrumentId, m.request.getTimeframe(), items, null);
            }
            return true;
        }

        @Override
        public boolean onItemUpdated(RawPayload update, int subId) {
            if (monitor(subId) == null) {
                return feed.onItemUpdated(update, subId);
            }
            return onItemsAdded(new RawPayload[]{update}, subId);
        }

        @Override
        public boolean onItemsRemoved(RawPayload[] rows, int subId) {
            return monitors.containsKey(subId) || feed.onItemsRemoved(rows, subId);
        }

        @Override
        public boolean onKeyChanged(String key, int subId) {
            return monitors.containsKey(subId) || feed.onKeyChanged(key, subId);
        }

        @Override
        public boolean onStatusChanged(int subId) {
            return monitors.containsKey(subId) || feed.onStatusChanged(subId);
        }
    }

    public ChartListener getChartListener() {
        return chartListener;
    }

    public EventHub getEventHub() {
        return eventHub;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public FeedRequestManager getFeed() {
        return feed;
    }

    public List getConfigs() {
        return configs;
    }

    public void registerFilter(AnalysisFilter filter) {
        filters.add(filter);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addQuoteListener(QuoteListener listener) {
        quoteListeners.add(listener);
    }

    public void removeQuoteListener(QuoteListener listener) {
        quoteListeners.remove(listener);
    }

    /** A quote is online while the client is enabled and its channel reaches the server. */
    public boolean isOnline(QuoteKey key) {
        return enabled && key != null && (!(channel instanceof BaseService) || ((BaseService) channel).isConnected());
    }

    /** Starts a monitor of the instrument the params name; its id, or 0 when disabled. */
    public synchronized int startMonitor(MonitorAnalysisParams params) {
        if (!enabled) {
            return 0;
        }
        String instrumentId = instrumentId(params);
        NftaRequest request = buildRequest(params, 0, params.minCount, 0);
        Monitor m = new Monitor(params, request, instrumentId);
        if (params.getListener() != null) {
            m.listeners.add(params.getListener());
        }
        int id = channel.indexOfNameOr(request.toJson().toString() + "|" + instrumentId, 1);
        monitors.put(id, m);
        return id;
    }

    /**
     * The monitor of the request id. A monitor's request goes out at once and its answer may come on
     * the channel's thread before the id is filed: filing and this lookup hold the client's lock.
     */
    public synchronized Monitor monitor(int requestId) {
        return (Monitor) monitors.get(requestId);
    }

    /** Whether a monitor of the instrument the params name already tells the listener. */
    public boolean isSubscribed(MonitorAnalysisParams params, AnalysisListener listener) {
        String instrumentId = instrumentId(params);
        for (Object value : monitors.values()) {
            Monitor m = (Monitor) value;
            if (java.util.Objects.equals(m.instrumentId, instrumentId) && m.listeners.contains(listener)) {
                return true;
            }
        }
        return false;
    }

    public int monitorAnalysis(MonitorAnalysisParams params) {
        return startMonitor(params);
    }

    /** Asks for count more analyses of the timeframe, after those already held. */
    public synchronized void requestMore(int requestId, int timeframe, int count) {
        Monitor m = (Monitor) monitors.get(currentId(requestId));
        if (m == null) {
            return;
        }
        List held = (List) detailsByInstrument.get(m.instrumentId);
        NftaRequest request = buildRequest(m.params, timeframe, count, held == null ? 0 : held.size());
        Monitor more = new Monitor(m.params, request, m.instrumentId);
        more.listeners.addAll(m.listeners);
        int moreId = channel.indexOfNameOr(request.toJson().toString() + "|" + m.instrumentId, 1);
        monitors.put(moreId, more);
        m.extraIds.add(moreId);
    }

    /** Drops the listener; the monitor ends when no listener is left. */
    public void releaseMonitor(int requestId, AnalysisListener listener) {
        requestId = currentId(requestId);
        Monitor m = (Monitor) monitors.get(requestId);
        if (m == null) {
            return;
        }
        m.listeners.remove(listener);
        if (m.listeners.isEmpty()) {
            monitors.remove(requestId);
            channel.setCapacity(requestId);
        }
        for (Object extra : m.extraIds) {
            releaseMonitor((Integer) extra, listener);
        }
    }

    /** The id a monitor is filed under now, following the ids it had before a refresh. */
    private int currentId(int requestId) {
        if (monitors.containsKey(requestId)) {
            return requestId;
        }
        for (Object entry : monitors.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (((Monitor) e.getValue()).formerIds.contains(requestId)) {
                return (Integer) e.getKey();
            }
        }
        return requestId;
    }

    public void stopMonitor(int requestId, AnalysisListener listener) {
        releaseMonitor(requestId, listener);
    }

    public void stopMonitoring(int requestId, AnalysisListener listener) {
        releaseMonitor(requestId, listener);
    }

    /** The analyses held for the instrument, newest first. */
    public List getDetails(String instrumentId) {
        List items = (List) detailsByInstrument.get(instrumentId);
        return items == null ? Collections.emptyList() : new ArrayList(items);
    }

    /** Sends every monitor again (new requests take the current language) and refreshes the feed. */
    public synchronized void refresh() {
        feed.reset();
        for (Object key : new ArrayList(monitors.keySet())) {
            Monitor m = (Monitor) monitors.remove(key);
            channel.setCapacity((Integer) key);
            NftaRequest request = buildRequest(m.params, m.request.getTimeframe(), m.params.minCount, 0);
            Monitor again = new Monitor(m.params, request, m.instrumentId);
            again.listeners.addAll(m.listeners);
            again.extraIds.addAll(m.extraIds);
            again.formerIds.addAll(m.formerIds);
            again.formerIds.add(key);
            monitors.put(channel.indexOfNameOr(request.toJson().toString() + "|" + m.instrumentId, 1), again);
        }
    }

    public void stop() {
        enabled = false;
        for (Object key : new ArrayList(monitors.keySet())) {
            monitors.remove(key);
            channel.setCapacity((Integer) key);
        }
        feed.clearAll();
    }

    public final NftaRequest buildRequest(MonitorAnalysisParams params, int timeframe, int count, int startIndex) {
        InstrumentRequest request = new InstrumentRequest(NftaRequest.Type.MONITOR_ANALYSES, timeframe, null) {
        };
        request.setMic(params.getMic());
        request.setRic(params.getRic());
        request.setIsin(params.getIsin());
        request.setTicker(params.getTicker());
        request.setParam(Field.COUNT, count);
        request.setParam(Field.INDEX, startIndex);
        return request;
    }

    public static String instrumentId(MonitorAnalysisParams params) {
        if (params.getSymbol() != null) {
            return params.getSymbol();
        }
        if (params.getRic() != null) {
            return params.getRic();
        }
        return params.getIsin() != null ? params.getIsin() : params.getTicker();
    }

    /** Newest first, per instrument and per category ("partner|timeframe"). */
    public final void store(Monitor m, List items) {
        List list = (List) detailsByInstrument.get(m.instrumentId);
        if (list == null) {
            list = new CopyOnWriteArrayList();
            detailsByInstrument.put(m.instrumentId, list);
        }
        list.addAll(0, items);
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            // the category is the analysis' partner
            AnalysisDetail detail = (AnalysisDetail) item;
            String key = (detail.getNewsHeadline() == null ? null : detail.getNewsHeadline().getPartner()) + "|" + m.request.getTimeframe();
            List byCategory = (List) detailsByCategory.get(key);
            if (byCategory == null) {
                byCategory = new CopyOnWriteArrayList();
                detailsByCategory.put(key, byCategory);
            }
            byCategory.add(0, item);
        }
    }
}
