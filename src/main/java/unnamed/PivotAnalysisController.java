/*
 * Keeps pivot point analysis lines on a trading chart in step with an analysis feed. Live
 * subscriptions are stored per timeframe in subscriptionsById and fed through loadLine,
 * subscribeAll and applyLineUpdate. Work that needs a session waits in pendingTasks until
 * setSession, setEnabled or flushPendingTasks runs it, and work that needs an offline quote waits
 * in waitersByQuote until onQuoteStatusChanged reports that quote online. showPanel opens a dialog
 * whose AnalysisPanel lists monitor results by timeframe; ticking a row adds its line and
 * unticking removes it. drawAnalysis paints each shown line's pivot, resistance and support
 * levels, and isNearLevel hit-tests the same levels.
 */
package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.finchart.LineTradingAnalysis;
import com.veldefen.finchart.nfta.RecentAnalysesManager;
import com.veldefen.nfta.client.custom.NftaClient;
import com.veldefen.nfta.client.requests.NftaRequest;
import com.veldefen.ui.views.HoloRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.achartengine.model.Line;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Controller for the pivot point analyses shown on a chart.
 */
public class PivotAnalysisController extends QuoteCallback implements QuoteListener {
    /**
     * Source of view ids for the panel's radio buttons, list and empty view. The first
     * incrementAndGet yields 2, so every id is positive and never equals View.NO_ID.
     */
    private final AtomicInteger requestCounter = new AtomicInteger(1);

    /**
     * Maps a boxed timeframe id to the Set of RequestWrapper objects subscribed for it. Every
     * access synchronizes on this map, and the presence of a key is what marks a timeframe as
     * subscribed.
     */
    private final Map subscriptionsById;
    /**
     * Maps a QuoteKey to a List of Runnables waiting for that quote to come online. It is guarded
     * by synchronizing on the map, and a key's whole list is removed when its tasks run.
     */
    private final Map waitersByQuote;
    private final NftaClient client;
    private final TradingChartView host;
    private final AnalysisController dataProvider;

    private final String partnerId;
    private final String providerId;
    private final String marketKey;
    /**
     * Same partner|provider text that getSubscriptionKey builds; both serve as the key for
     * AnalysisCache detail lookups.
     */
    private final String subscriptionKey;

    /**
     * Timeframe ids from NftaRequest.getTimeframes. They index loadedFlags, key subscriptionsById
     * and resultsById, and give the panel's radio buttons and their order.
     */
    private final int[] analysisIds;

    /**
     * Tasks deferred until a session exists. flushPendingTasks runs them in order under the list's
     * lock and then clears the list.
     */
    private List pendingTasks;
    /**
     * True while analysis lines are shown. New lines take it as their shown state, and
     * notifyChanged resumes the layer updater only while it holds.
     */
    private boolean active;
    private AnalysisPanel panel;
    private EventLogger session;
    /**
     * Set by removeAnalysis and cleared by createAnalysis. While it is set, hasActiveAnalyses
     * reports false and setEnabled changes nothing.
     */
    private boolean suspended;
    private RecentAnalysesManager recentAnalyses;

    /**
     * Dialog of the open panel, or null. showPanel sets it together with panel, and dismissal or
     * releaseResources clears both together.
     */
    private AlertDialogBuilder dialog;

    /**
     * Gate for every subscribing and requesting method; it changes only through setEnabled.
     */
    private boolean enabled;

    /**
     * Id that client.startMonitor returned for the panel's monitor, or -1 when none is running;
     * showPanel starts a monitor only at -1.
     */
    private int pendingRequestId;

    /**
     * Indexed directly by timeframe id. A true entry makes updateList show the load-more footer
     * for that timeframe, and onSnapshot stores each snapshot's historical flag here.
     */
    private boolean[] loadedFlags;

    /**
     * Maps a timeframe id to the last result list from onSnapshot. It lives on the controller, so
     * results outlive a dismissed panel and fill the next one.
     */
    private HashMap resultsById;

    public PivotAnalysisController(TradingChartView chart, MarketDataProvider dataSource) {
        this.analysisIds = NftaRequest.getTimeframes();

        // Sized as the last timeframe id plus one so every id can index it directly, which relies
        // on the last id being the largest. For ids {1, 2, 3} the array has 4 slots.
        this.loadedFlags = new boolean[this.analysisIds[this.analysisIds.length - 1] + 1];
        this.pendingRequestId = -1;
        this.resultsById = new HashMap();
        this.pendingTasks = Collections.synchronizedList(new ArrayList());
        this.active = true;
        this.subscriptionsById = new HashMap();
        this.waitersByQuote = new HashMap();
        this.suspended = false;

        this.client = dataSource.getNftaClient();
        this.host = chart;
        this.dataProvider = dataSource.getAnalysisController();
        this.recentAnalyses = dataSource.getRecentAnalysesManager();
        ChartInfo chartInfo = chart.getChartInfo();
        this.providerId = chartInfo.getProviderId();
        this.partnerId = chartInfo.getPartnerId();
        this.marketKey = AnalysisUtils.getChannelName(chart.getSession());
        // Every timeframe starts as loaded, so its footer shows until a snapshot says otherwise.
        Arrays.fill(this.loadedFlags, true);
        this.subscriptionKey = this.partnerId + "|" + this.providerId;

        // register the analysis filter once a session is available
        this.pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                // This task runs from flushPendingTasks, so session is already set when
                // applyFilter is called below.
                AnalysesConfig cfg = dataProvider.getConfig(marketKey);

                if (cfg == null) {
                    cfg = dataProvider.getConfig("Veldefen_General");
                }

                if (cfg != null) {
                    AnalysisFilter fp = new AnalysisFilter(cfg, PivotAnalysisController.this);

                    applyFilter(fp);

                    // applyFilter fills the filter fields from the session; the filter is
                    // registered with the client only if at least one of the three filters was
                    // set.
                    if (fp.getInstrumentFilter() != null || fp.getMarketFilter() != null || fp.getSymbolFilter() != null) {
                        client.registerFilter(fp);
                    }
                }
            }
        });
    }

    /**
     * Redraws the chart on the UI thread after an analysis was modified.
     *
     * @param modified
     */
    private void scheduleRedraw(LineTradingAnalysis modified) {
        // Posted to AppContext.handler so that notifyChartChanged runs on that handler's thread
        // rather than in the feed callback.
        AppContext.handler.post(new Runnable() {
            @Override
            public void run() {
                PivotAnalysisController chartListener = PivotAnalysisController.this;
                chartListener.host.notifyChartChanged();
            }
        });
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    /**
     * Gets a list of all of the analysis objects that are currently under the lines of {@link LineSelector}
     *
     * @return a list that may be empty
     */
    public List getAnalyses() {
        // Index 0 of linesByIndex holds the chart's lines. A missing list yields a new empty list
        // rather than null.
        ArrayList lines = (ArrayList) host.getLineBase().linesByIndex.get(0);

        if (lines == null) {
            return new ArrayList();
        }

        List analyses = new ArrayList();

        // Locking the line list keeps the copy consistent with code that locks the same list, such
        // as removeAnalysis.
        synchronized (lines) {
            for (Object o : lines) {
                Line l = (Line) o;
                if (l instanceof LineTradingAnalysis) {
                    analyses.add((LineTradingAnalysis)l);
                }
            }
        }

        return analyses;
    }

    /**
     * Gets the list of ids that this controller has active subscriptions for.
     *
     * @return a list that may be empty
     */
    public List getActiveIds() {
        List ids = new ArrayList();

        synchronized (this.subscriptionsById) {
            // Walks analysisIds rather than the map keys, so the result follows timeframe order
            // and leaves out keys outside analysisIds.
            for(int id : this.analysisIds) {
                if (this.subscriptionsById.get(id) != null) {
                    ids.add(id);
                }
            }
        }

        return ids;
    }

    /**
     * Resolution order is the current market's config, then the general config, then each config
     * from client.getConfigs in order. The first non-null quote wins, and null means no config
     * matched the analysis's partner and provider.
     */
    private QuoteKey findResolvedQuote(AnalysisDetail detail) {
        // try the config of the current market first, then all known configs
        AnalysesConfig config = this.dataProvider.getConfig(this.marketKey);

        if (config == null) {
            config = this.dataProvider.getConfig("Veldefen_General");
        }

        QuoteKey quote = config == null ? null : this.resolveQuote(detail, config);

        if (quote != null) {
            return quote;
        }

        for(AnalysesConfig cfg : (List<AnalysesConfig>) this.client.getConfigs()) {
            if ((quote = resolveQuote(detail, cfg)) != null) {
                return quote;
            }
        }

        return null;
    }

    /**
     * Looks the quote up by the headline's partner and the detail's provider.
     */
    private QuoteKey resolveQuote(AnalysisDetail detail, AnalysesConfig config) {
        String providerId = detail.getProvider();
        return config.findQuote(detail.getNewsHeadline().getPartner(), providerId);
    }

    @Override
    public void onSnapshot(String providerId, final int id, final List results, final boolean historical) {
        // A null result list is ignored entirely, so neither the panel nor the chart changes.
        if (results == null) {
            return;
        }

        // Captured before posting because dismissing the dialog sets panel to null; the posted
        // task still updates the panel it was meant for.
        final AnalysisPanel target = this.panel;

        if (target != null) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // update the loaded flags for future requests
                    loadedFlags[id] = historical;
                    // cache the results
                    target.setResults(id, results);
                    // When the selected timeframe has no results yet, this timeframe is shown
                    // instead, so the first snapshot to arrive fills an empty list.
                    if (!target.hasResults()) {
                        target.showTimeframe(id);
                    }
                }
            };
            AppContext.handler.post(task);
        }

        if (results.size() == 1) {
            // a single result is treated as if the line was added
            applyLineEvent((AnalysisDetail)results.get(0));
            notifySubscription(id);
        }

        // Resumes the layer updater whenever lines are shown, whether or not a panel is open.
        notifyChanged();
    }

    /**
     * Returns false while suspended, even when the store holds analyses.
     */
    public boolean hasActiveAnalyses() {
        if (this.suspended) {
            return false;
        }

        return this.checkAnalysisAvailable();
    }

    /**
     * Tells whether the pivot analysis is enabled and we are not in suspended mode.
     * @return
     */
    public boolean isEnabledNow() {
        return !this.suspended && this.enabled;
    }

    /**
     * Checks whether an analysis is available for the current instrument.
     * @return true if the store has analyses for any of the timeframes
     */
    private boolean checkAnalysisAvailable() {
        // Needs both enabled and a config for the market or the general fallback; if either is
        // missing, no store lookup is made.
        AnalysesConfig cfg = this.dataProvider.getConfig(this.marketKey);

        if (cfg == null) {
            cfg = this.dataProvider.getConfig("Veldefen_General");
        }

        if (!this.enabled || cfg == null) {
            return false;
        }

        FeedRequestManager feed = this.client.getFeed();
        AnalysisCache store = feed.getStore();

        // see if the store has analyses for any of the timeframes
        for(int id : this.analysisIds) {
            // True as soon as any timeframe has details under the partner|provider key.
            if (store.hasDetails(this.getSubscriptionKey(), id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Key presence is what counts as a subscription; unsubscribeLine removes the key.
     */
    public boolean isSubscribed(int timeframe) {
        synchronized (this.subscriptionsById) {
            return this.subscriptionsById.containsKey(timeframe);
        }
    }

    /**
     * Checks whether a click is near enough to one of the pivot levels.
     * @param yDelta the maximum distance
     * @param xValue
     * @param yValue the vertical position of the click
     * @return
     */
    public boolean isNearLevel(LineTradingAnalysis tradingAnalysis, int primarySeries, float yDelta, float xValue, float yValue, float[] xAxisPositions, float[] yAxisPositions) {
        // Each level string goes through Double.parseDouble, so a non-numeric level throws
        // NumberFormatException and a null one throws NullPointerException.
        NewsChart levels = tradingAnalysis.getAnalysisDetail().getNewsHeadline().getChart();
        String pivotValue = levels.pivot;
        double priceValue = Double.parseDouble(pivotValue);
        float[] seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        // The second element of the array y1 returns for {0, price} is compared with yValue, first
        // for the pivot and then for R1 to R3 and S1 to S3, returning at the first level within
        // yDelta. With yDelta 8, a y1 result of 100 and a yValue of 104 differ by 4, so the method
        // returns true; a difference of exactly 8 fails the strict test.
        if(Math.abs(seriesValue[1] - yValue) < yDelta) {
            return true;
        }

        // check the levels R1, R2, R3, S1, S2, S3
        priceValue = Double.parseDouble(levels.res1);
        seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        if(Math.abs(seriesValue[1] - yValue) < yDelta){

            return true;
        }

        priceValue = Double.parseDouble(levels.res2);
        seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        if(Math.abs(seriesValue[1] - yValue) < yDelta){
            return true;
        }

        priceValue = Double.parseDouble(levels.res3);
        seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        if(Math.abs(seriesValue[1] - yValue) < yDelta){
            return true;
        }

        priceValue = Double.parseDouble(levels.sup1);
        seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        if(Math.abs(seriesValue[1] - yValue) < yDelta){
            return true;
        }

        priceValue = Double.parseDouble(levels.sup2);
        seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        if(Math.abs(seriesValue[1] - yValue) < yDelta){
            return true;
        }

        priceValue = Double.parseDouble(levels.sup3);
        seriesValue = host.getRenderer().y1(new double[]{0, priceValue}, 0, 0);

        if(Math.abs(seriesValue[1] - yValue) < yDelta){
            return true;
        }

        return false;
    }

    @Override
    public void onClosed(String startKey, int delta) { }

    public void enableAnalyses() {
        this.active = true;

        for(LineTradingAnalysis analysis : (List<LineTradingAnalysis>) this.getAnalyses()) {
            analysis.setShown(true);
        }

        this.host.refreshLines();

        // The layer updater is resumed only when the store has analyses and the controller is not
        // suspended.
        if (this.hasActiveAnalyses()) {
            this.notifyChanged();
        }
    }

    /** Whether the analysis lines are shown (enableAnalyses / disableAnalyses). */
    public boolean isTradingVisible() {
        return this.active;
    }

    public void setTradingVisible(boolean visible) {
        if (visible) {
            enableAnalyses();
        } else {
            disableAnalyses();
        }
    }

    public void disableAnalyses() {
        // Counterpart of enableAnalyses: it hides every line, refreshes, and then pauses the layer
        // updater through saveState.
        this.active = false;
        List analyses = this.getAnalyses();
        int c = analyses.size() - 1;

        for (; c >= 0; c--) {
            LineTradingAnalysis chart = (LineTradingAnalysis)analyses.get(c);
            chart.setShown(false);
        }

        this.host.refreshLines();
        this.saveState();
    }

    /**
     * Called when the online state of a quote changes.
     *
     * @param quoteKey the quote uniquely identifies the instrument and information provider
     */
    @Override
    public void onQuoteStatusChanged(QuoteKey quoteKey, boolean hasUpdate) {
        if (hasUpdate) {
            List waiters;

            // when quote support is now online, we try to show the corresponding analysis, a.s.a.p.
            synchronized (this.waitersByQuote) {
                // get and remove the one-timers
                waiters = (List)this.waitersByQuote.remove(quoteKey);

                if (waiters != null) {
                    // Tasks run while the map is locked. A task that calls addWaiter re-enters the
                    // same monitor on this thread, which Java's reentrant locks allow.
                    for (Runnable run : (List<Runnable>)waiters) {
                        run.run();
                    }
                }
            }

            return;
        }

        // When a quote is offline, resubscribe the subscribed analyses of this quote and remove the others
        List analyses = this.getAnalyses();

        for (LineTradingAnalysis analysis : (List<LineTradingAnalysis>)analyses) {
            AnalysisDetail detail = analysis.getAnalysisDetail();
            QuoteKey label = this.findResolvedQuote(detail);

            if (quoteKey.equals(label)) {
                // The unsubscribe must come first because loadLine returns early while the
                // timeframe's key exists, so subscribeLine alone would reissue nothing. The new
                // subscribeAll pass then queues waiters for the offline quote.
                if (analysis.getAutoUpdate()) {
                    unsubscribeLine(detail.getNewsId().getTf());
                    subscribeLine(detail.getNewsId().getTf());
                } else {
                    // Lines that don't auto-update are removed by identity, which also sets
                    // suspended.
                    AnalysisIdentity d = new AnalysisIdentity(analysis);
                    this.removeAnalysis(d);
                }
            }
        }
    }

    /**
     * Dismisses the dialog and stops every feed subscription, but leaves subscriptionsById and
     * waitersByQuote filled so reattachListeners can reissue the same wrappers.
     */
    public void releaseResources() {
        if(this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
            // panel is cleared only when a dialog existed, since showPanel sets the two together.
            this.panel = null;
        }

        synchronized (this.subscriptionsById) {
            for(int id : this.analysisIds) {
                Set requests = (Set)subscriptionsById.get(id);

                if (requests != null) {
                    for(RequestWrapper w : (Set<RequestWrapper>)requests) {
                        this.client.getFeed().unsubscribe(w.getNftaRequest(), w.getInstrumentId());
                    }
                }
            }
        }

        this.client.removeQuoteListener(this);
    }

    /**
     * Removes the first chart line whose AnalysisIdentity equals lineKey; a null key does nothing.
     */
    public void removeAnalysis(AnalysisKey lineKey) {
        if (lineKey != null) {
            LineSelector chart = this.host.getLineBase();

            ArrayList lineList = (ArrayList) chart.linesByIndex.get(0);

            if (lineList != null) {
                synchronized (lineList) {
                    // The break after the removal is required: the loop is a for-each over
                    // lineList, and continuing after remove can throw
                    // ConcurrentModificationException.
                    for(Object o : lineList) {
                        Line line = (Line) o;
                        if (line instanceof LineTradingAnalysis) {
                            LineTradingAnalysis analysis = (LineTradingAnalysis)line;
                            AnalysisIdentity id = new AnalysisIdentity(analysis);

                            if (lineKey.equals(id)) {
                                // The z() value is read before removal for the removeLineById
                                // fallback below.
                                int lineId = line.z();

                                lineList.remove(line);

                                if (line.l()) {
                                    this.host.getLayerUpdater().rebuild(true);
                                } else {
                                    this.host.refreshLines();
                                }

                                // remove(Object) drops only the first occurrence, so a second copy
                                // of the same line still in the list is removed through
                                // removeLineById with the saved z() value.
                                if (chart.linesByIndex.get(0) != null && ((ArrayList)chart.linesByIndex.get(0)).contains(line)) {
                                    chart.removeLineById(lineId);
                                }

                                break;
                            }
                        }
                    }
                }

                // suspended is set whenever the line list exists, even when no line matched the
                // key.
                this.suspended = true;
            }
        }
    }

    /**
     * Reissues every stored wrapper under its own tag after setAppReqId(-1), then listens for
     * quote changes again and replays the pending waiters.
     */
    public void reattachListeners() {
        synchronized (this.subscriptionsById) {
            for(int id : this.analysisIds) {
                Set requests = (Set)subscriptionsById.get(id);

                if (requests != null) {
                    for(RequestWrapper w : (Set<RequestWrapper>)requests) {
                        w.setAppReqId(-1);
                        this.client.getFeed().issueMonitorHeadlines2(w, w.getTag());
                    }
                }
            }
        }

        this.client.addQuoteListener(this);

        // fire events for the all quotes that we're awaiting.
        // A copy is iterated since online quotes are removed from the map.
        synchronized (this.waitersByQuote) {
            for(Map.Entry e : (List<Map.Entry>)new ArrayList(this.waitersByQuote.entrySet())) {
                // Each waiting quote is checked against the client's current online state. Online
                // quotes run and drop their waiters; offline ones take the offline path of
                // onQuoteStatusChanged.
                this.onQuoteStatusChanged((QuoteKey)e.getKey(), this.client.isOnline((QuoteKey)e.getKey()));
            }
        }
    }

    @Override
    public void onDetail(String providerId, final int id, AnalysisDetail detail) {
        // A single detail event only adjusts which line of its timeframe is current; it doesn't
        // create lines.
        this.applyLineEvent(detail);
    }

    /**
     * Subscribes the timeframe for all entries of the config.
     *
     * @return true if none of the quotes was online
     */
    private boolean subscribeAll(final int primarySeries, AnalysesConfig cfg, StudyListenerAdapter listener, MonitorAnalysisParams request) {
        // Stays true until one entry's quote is online and gets subscribed at once; loadLine takes
        // true as a sign to try further configs.
        boolean stop = true;

        for(final AnalysisGroup group : (List<AnalysisGroup>)cfg.getGroups()) {
            for(final QuoteProvider entry : (List<QuoteProvider>)group.getEntries()) {
                // create the subscription task here
                final StudyListenerAdapter l = listener;
                final MonitorAnalysisParams p = request;
                final Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // Builds one IndexedInstrumentRequest for the timeframe and the entry's
                        // code. Filters are copied by precedence: instrument, then symbol, then
                        // market. Only the first one present is set, and the symbol and market
                        // cases also copy the filter mode.
                        String source = group.getSource();
                        String code = entry.getCode();
                        IndexedInstrumentRequest r = new IndexedInstrumentRequest(primarySeries, code);

                        if (p.getInstrumentFilter() != null) {
                            r.setInstrumentFilter(p.getInstrumentFilter());
                        } else if (p.getSymbolFilter() != null) {
                            r.setFilterMode(p.getFilterMode());
                            r.setSymbolFilter(p.getSymbolFilter());
                        } else if (p.getMarketFilter() != null) {
                            r.setFilterMode(p.getFilterMode());
                            r.setMarketFilter(p.getMarketFilter());
                        }

                        final RequestWrapper w = new RequestWrapper(r, p.getRequestKey(), l);

                        // The timeframe's set is created on first use. Adding and issuing happen
                        // under the same lock, so releaseResources and unsubscribeLine see a
                        // wrapper only after it has been issued.
                        synchronized (subscriptionsById) {
                            Set requests = (Set)subscriptionsById.get(primarySeries);

                            if (requests == null) {
                                requests = new HashSet();
                                subscriptionsById.put(primarySeries, requests);
                            }

                            requests.add(w);
                            client.getFeed().issueMonitorHeadlines2(w, source);
                        }
                    }
                };

                // Each QuoteProvider is used as the QuoteKey of its waiter. The queued task runs
                // once when onQuoteStatusChanged sees that entry online.
                if (!this.client.isOnline(entry)) {
                    // queue the subscription until the quote comes online
                    this.addWaiter(entry, run);
                } else {
                    run.run(); // run now
                    // One online entry is enough for the whole call to report success.
                    stop = false;
                }
            }
        }

        return stop;
    }

    /**
     * Creates the analyses panel and shows it in a dialog.
     */
    public void showPanel(Context context) {
        // Only one panel can exist at a time, and none while the lines are hidden.
        if (this.panel != null || !this.active) {
            return;
        }

        this.panel = new AnalysisPanel(context);

        int width;

        // On wide screens the width is 400 scaled by AppContext.density, so a density of 2.0 gives
        // 800. Otherwise the panel fills the parent's width.
        if (AppContext.isWide) {
            width = (int)(AppContext.density * 400);
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT);
        panel.setLayoutParams(layout);

        dialog = new AlertDialogBuilder(context);

        dialog.setTitle(context.getString(StringIds.analysesTitle));
        dialog.setView(this.panel);
        // Dismissing releases the panel's monitor and resets pendingRequestId, so the next
        // showPanel starts a fresh one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // when the user stops viewing the dialog
                PivotAnalysisController.this.dialog = null;
                PivotAnalysisController.this.panel = null;
                client.releaseMonitor(pendingRequestId, PivotAnalysisController.this);
                pendingRequestId = -1;
            }
        });

        AnalysesConfig cfg = dataProvider.getConfig(this.marketKey);

        if (cfg == null) {
            cfg = dataProvider.getConfig("Veldefen_General");
        }

        // A monitor is started only when none is running. With no config or no groups, the dialog
        // still opens without a new request.
        if (cfg != null && this.pendingRequestId == -1) {
            // request information for all of the groups and entries
            if (cfg.getGroups() != null) {
                MonitorAnalysisParams request = new MonitorAnalysisParams(cfg, this);

                applyFilter(request);

                // With no filter for this instrument, the dialog is dropped before it is shown and
                // the method returns.
                if (request.getInstrumentFilter() == null && request.getMarketFilter() == null && request.getSymbolFilter() == null) {
                    this.dialog = null;
                    this.panel = null;
                    return;
                }

                // Requests 20 results at a time; sendRefresh pages with the same count.
                request.setLimit(20);
                this.pendingRequestId = client.startMonitor(request);
            }
        }

        dialog.show();
    }

    /**
     * Requests the story of the specified analysis and shows it in a dialog.
     *
     * @param detail the analysis object declaring the object of the query
     */
    public void showInfo(Context context, final AnalysisDetail detail) {
        // Nothing is requested while disabled.
        if (!this.enabled) {
            return;
        }

        FeedRequestManager feed = this.client.getFeed();
        StoryIdentifier2 key = detail.getNewsId();
        // The story is requested by the detail's timeframe and analysis id, and the wrapper is
        // keyed by the analysis id as text. InfoDialogCallback opens the dialog on the handler
        // once the reply arrives.
        AnalysisStoryRequest request = new AnalysisStoryRequest(key.getTf(), key.getAid());
        InfoDialogCallback listener = new InfoDialogCallback(this, context, detail);
        String id = String.valueOf(key.getAid());

        RequestWrapper w = new RequestWrapper(request, id, listener);
        // Issued through the detail's own provider.
        feed.issueStory2(w, detail.getProvider());
    }

    public void unsubscribeAll() {
        // Stops the panel's monitor first, then drops every timeframe's subscription.
        // pendingRequestId is reset so showPanel may start a new monitor.
        this.client.stopMonitor(this.pendingRequestId, this);
        this.pendingRequestId = -1;

        for(int id : this.analysisIds) {
            this.unsubscribeLine(id);
        }
    }

    public void unsubscribeLine(int timeframe) {
        synchronized (this.subscriptionsById) {
            // Removing the key, and not only the wrappers, lets a later loadLine subscribe this
            // timeframe again. It also makes the loadLine listeners drop further updates for it.
            Set requests = (Set)subscriptionsById.remove(Integer.valueOf(timeframe));

            if (requests != null) {
                for(RequestWrapper r : (Set<RequestWrapper>)requests) {
                    this.client.getFeed().unsubscribe(r.getNftaRequest(), r.getInstrumentId());
                }
            }
        }
    }

    /**
     * Adds the analysis to the chart and shows it.
     *
     * @param detail
     * @return the new line, or null if the quote of the analysis is offline
     */
    public LineTradingAnalysis createAnalysis(AnalysisDetail detail) {
        // An unresolved quote (null) doesn't block creation; only a resolved quote that is offline
        // does, and then the method returns null.
        QuoteKey quoteKey = this.findResolvedQuote(detail);

        // in case the provider is not online, don't do anything
        if (quoteKey != null && !this.client.isOnline(quoteKey)) {
            return null;
        }

        AnalysisCache store = this.client.getFeed().getStore();
        List analyses = store.getDetails(this.getSubscriptionKey(), detail.getNewsId().getTf());
        boolean visible = false;

        // The new line is current only when it equals the first stored detail of its timeframe.
        // For example, adding a detail of timeframe 2 that isn't first in the store leaves it not
        // current and the existing current line untouched.
        if (analyses != null && !analyses.isEmpty()) {
            AnalysisDetail m = (AnalysisDetail)analyses.get(0);
            if (m.equals(detail)) {
                visible = true;
            }
        }

        LineTradingAnalysis line = new LineTradingAnalysis();
        line.setAnalysisDetail(detail);
        line.setCurrent(visible);
        // The analysis id as text and the parsed last price go to b0 and i0. A non-numeric last
        // value throws NumberFormatException here, before anything is added.
        line.b0(String.valueOf(detail.getNewsId().getAid()));
        line.i0(Double.parseDouble(detail.getNewsHeadline().getChart().last));
        // New lines follow the visibility last set by enableAnalyses or disableAnalyses.
        line.setShown(this.active);

        ArrayList newAnalyses = new ArrayList();
        newAnalyses.add(line);

        // Other lines of the same timeframe in overlay index 0 lose their current mark, leaving
        // the new line as the current one among them.
        if (visible) {
            ArrayList oldAnalyses = (ArrayList) this.host.getOverlayMap().get(0);

            if (oldAnalyses != null) {
                for(Object o : oldAnalyses) {
                    Line l = (Line) o;
                    if (l instanceof LineTradingAnalysis) {
                        LineTradingAnalysis tl = (LineTradingAnalysis)l;
                        if (tl.getAnalysisDetail().getNewsId().getTf() == detail.getNewsId().getTf()) {
                            // unselect the old one
                            tl.setCurrent(false);
                        }
                    }
                }
            }
        }

        this.host.getLineBase().addLines(0, newAnalyses);
        this.host.refreshLines();
        // Adding a line ends the suspended state that removeAnalysis set.
        this.suspended = false;
        return line;
    }

    /**
     * Returns if a line with this identity is already on the chart. Otherwise it searches the
     * stored details of every timeframe and creates the first match.
     */
    public void selectAnalysis(AnalysisKey lineKey) {
        List analyses = this.getAnalyses();

        for(LineTradingAnalysis line : (List<LineTradingAnalysis>)analyses) {
            AnalysisIdentity id = new AnalysisIdentity(line);

            if (lineKey.equals(id)) {
                // already added
                return;
            }

            if (lineKey.getTimeframe().value() == line.getAnalysisDetail().getNewsId().getTf()) {
                line.isCurrent();
            }
        }

        AnalysisCache store = this.client.getFeed().getStore();

        for(int id : this.analysisIds) {
            List details = store.getDetails(this.subscriptionKey, id);

            if (details != null) {
                for(AnalysisDetail d : (List<AnalysisDetail>)details) {
                    // A temporary line is built only to compute the detail's AnalysisIdentity for
                    // comparison; it is never added to the chart.
                    LineTradingAnalysis line = new LineTradingAnalysis();
                    line.setAnalysisDetail(d);

                    AnalysisIdentity lnkey = new AnalysisIdentity(line);

                    if (lnkey.equals(lineKey)) {
                        // createAnalysis may return null for an offline quote; the search stops
                        // either way.
                        this.createAnalysis(d);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Restores a list of saved analyses.
     *
     * @param prefs a list of saved analyses to resume
     */
    public void subscribeLines(final List prefs) {
        if (!this.enabled) {
            return;
        }

        StudyListenerAdapter listener = new StudyListenerAdapter() {
            @Override
            public void onAnalysisDetail(AnalysisDetail value) {
                AnalysisDetail line = value;

                // A detail without a positive timestamp takes the saved time of an entry with the
                // same id and timeframe. If several entries match, the last one in the list wins.
                if (line.getTimestamp() <= 0) {
                    for (SavedAnalysis param : (List<SavedAnalysis>)prefs) {
                        // reuse the saved time of an analysis with the same id and timeframe
                        if (param.getAnalysisId() == line.getNewsId().getAid() && param.getTimeframe() == line.getNewsId().getTf() && param.getTime() > 0) {
                            line = AnalysisDetail.withTimestamp(line, param.getTime());
                        }
                    }
                }

                createAnalysis(line);
            }
        };

        // Saved entries with analysis id 0 restore a live subscription of their timeframe; any
        // other id fetches that single analysis, which the listener above then adds.
        for(SavedAnalysis param : (List<SavedAnalysis>)prefs) {
            if (param.getAnalysisId() == 0) {
                this.subscribeLine(param.getTimeframe());
            } else {
                GetAnalysisRequest r = new GetAnalysisRequest(param.getTimeframe(), param.getAnalysisId());
                RequestWrapper w = new RequestWrapper(r, String.valueOf(param.getAnalysisId()), listener);
                this.client.getFeed().issueStory2(w, param.getProvider());
            }
        }
    }

    /**
     * A live subscription whose new lines are marked as saved.
     */
    public void subscribeLine(final int primarySeries) {
        if (!this.enabled) {
            return;
        }

        this.loadLine(primarySeries, true);
    }

    /**
     * Subscribes the timeframe to live updates, deferring itself to pendingTasks while no session
     * exists. save is passed on to applyLineUpdate for new lines.
     */
    public void loadLine(final int primarySeries, final boolean save) {
        if (!this.enabled) {
            return;
        }

        // The deferred call reruns this method with the same arguments from flushPendingTasks,
        // where every check is repeated.
        if (this.session == null) {
            this.pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    loadLine(primarySeries, save);
                }
            });
            return;
        }

        AnalysesConfig cfg = this.dataProvider.getConfig(this.marketKey);

        if (cfg == null) {
            cfg = this.dataProvider.getConfig("Veldefen_General");
        }

        if (cfg == null) {
            return;
        }

        // A timeframe already in subscriptionsById is never subscribed twice.
        synchronized (this.subscriptionsById) {
            if (subscriptionsById.get(primarySeries) != null) {
                return;
            }
        }

        StudyListenerAdapter listener = new StudyListenerAdapter() {
            @Override
            public void onPricePrints(String providerId, int id, List results, Integer timeHorizon) {
                super.onPricePrints(providerId, id, results, timeHorizon);

                // Updates are applied under the map lock and only while the timeframe is still
                // subscribed, so results arriving after unsubscribeLine are dropped. An empty
                // print list is ignored, and only its first detail is used.
                synchronized (subscriptionsById) {
                    if (subscriptionsById.get(id) == null || results.isEmpty()) {
                        return;
                    }

                    applyLineUpdate(id, (AnalysisDetail)results.get(0), true, save);
                }
            }

            @Override
            public void onStudyAnalysisDetail(String providerId, int id, AnalysisDetail value) {
                super.onStudyAnalysisDetail(providerId, id, value);

                synchronized (subscriptionsById) {
                    if (subscriptionsById.get(id) == null) {
                        return;
                    }

                    applyLineUpdate(id, value, true, save);
                }
            }

            @Override
            public void onRequest(RequestWrapper request) {
                super.onRequest(request);
            }
        };

        // use an analysis that is already in the store when its quote is online
        AnalysisCache store = this.client.getFeed().getStore();
        List studies = store.getDetails(this.subscriptionKey, primarySeries);

        if (studies != null && !studies.isEmpty()) {
            for (AnalysisDetail detail : (List<AnalysisDetail>)studies) {
                QuoteKey id = this.findResolvedQuote(detail);

                // Unresolved or offline quotes are skipped here, unlike createAnalysis, which
                // accepts an unresolved quote.
                if (id == null || !this.client.isOnline(id)) {
                    continue;
                }

                // take the first accessible study in the list
                this.applyLineUpdate(primarySeries, detail, false, save);
                break;
            }
        }

        // A request with no config or listener that only carries the filter; subscribeAll copies
        // its filters into each per-entry request.
        MonitorAnalysisParams request = new MonitorAnalysisParams(null, null);

        // apply the filter to the new request
        if (this.applyFilter(request) && this.subscribeAll(primarySeries, cfg, listener, request)) {
            // keep subscribing through all known configs while none of the quotes is online
            for(AnalysesConfig cfg2 : (List<AnalysesConfig>)this.client.getConfigs()) {
                // Stops at the first config that has an online quote; if none has one, every
                // config has queued waiters.
                if (!this.subscribeAll(primarySeries, cfg2, listener, request)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onHeadline(String providerId, int id, AnalysisSimpleHeadline headline, List updatedFields) {
        this.notifyChanged();
    }

    /**
     * Resumes the layer updater so the chart redraws. It does nothing while lines are hidden, and
     * saveState pauses the updater again.
     */
    private void notifyChanged() {
        if (this.active) {
            this.host.getLayerUpdater().resume();
        }
    }

    @Override
    public void onPartial(String provider, int id, List detail, boolean updated) {
        this.notifyChanged();

        // As in onSnapshot, a single-item update also refreshes the analysis bar for that
        // timeframe.
        if (detail.size() == 1) {
            this.notifySubscription(id);
        }
    }

    /**
     * Scans lines from the end of the list, so lines added later are checked first. The first line
     * of the timeframe that is both current and auto-updating takes the new detail in place;
     * otherwise a new line is created and marked saved according to save, current and
     * auto-updating.
     */
    private void applyLineUpdate(int primarySeries, AnalysisDetail detail, boolean editable, boolean save) {
        QuoteKey quoteKey = this.findResolvedQuote(detail);

        // When the resolved quote is offline, the update is dropped without touching existing
        // lines.
        if (quoteKey != null && !this.client.isOnline(quoteKey)) {
            return;
        }

        List lines = this.getAnalyses();

        for (int i = lines.size() - 1; i >= 0; i--) {
            LineTradingAnalysis line = (LineTradingAnalysis)lines.get(i);

            if (line.getAnalysisDetail().getNewsId().getTf() == primarySeries) {
                if (line.isCurrent() && line.getAutoUpdate()) {
                    line.setAnalysisDetail(detail);
                    this.host.refreshLines();
                    this.scheduleRedraw(line);
                    return;
                }
            }
        }

        LineTradingAnalysis line = this.createAnalysis(detail);
        line.setSaved(save);
        line.setCurrent(true);
        line.setAutoUpdate(true);
        this.scheduleRedraw(line);
    }

    public void flushPendingTasks() {
        // Returns early when disabled, or when a session exists and nothing is queued. Without a
        // session it tries to fetch one from the host.
        if (!this.enabled || (this.session != null && this.pendingTasks.isEmpty())) {
            return;
        }

        if(this.session == null) {
            this.session = this.host.getSession().getSessionInfo();
        }

        if (this.session == null) {
            return;
        }

        // Tasks run in order while the list is locked; a failure is printed and doesn't stop the
        // rest, and the list is cleared only after all have run. Because session is set by now, a
        // deferred loadLine doesn't queue itself again during this loop.
        synchronized(this.pendingTasks) {
            for(Runnable task : (List<Runnable>)this.pendingTasks) {
                try {
                    task.run();
                } catch (Exception e) { e.printStackTrace(); }
            }

            this.pendingTasks.clear();
        }
    }

    public void setEnabled(boolean enabled) {
        // While suspended the call is ignored, including a request to turn the feature off.
        if(this.suspended) {
            return;
        }

        // Only an off-to-on change fetches the session and flushes tasks; any other call just
        // stores the value.
        boolean changed = this.enabled != enabled;
        this.enabled = enabled;

        // when the feature was just turned on, fetch the session and run the pending tasks
        if (changed && enabled) {
            this.session = this.host.getSession().getSessionInfo();

            if (this.hasActiveAnalyses()) {
                this.notifyChanged();
            }

            if (this.session != null) {
                this.flushPendingTasks();
            }
        }
    }

    /**
     * Sets the session. This will also trigger the pending requests to be dispatched, if needed
     * @param session
     */
    public void setSession(EventLogger session) {
        // A null session is ignored, so an existing session is never cleared here.
        if (session == null) {
            return;
        }

        this.session = session;
        this.flushPendingTasks();
    }

    /**
     * Requests more analyses for the timeframe selected in the panel.
     */
    private void sendRefresh() {
        if (!this.enabled) {
            return;
        }

        // Pages the running monitor for 20 more results of the panel's selected timeframe. It is
        // reached only from the panel's footer, so panel is set when it runs.
        this.client.requestMore(this.pendingRequestId, this.panel.selectedTimeframe, 20);
    }

    /**
     * Unselects the other lines of the same timeframe as the given analysis.
     *
     * @param detail the analysis being added or updated
     */
    private void applyLineEvent(AnalysisDetail detail) {
        // Offline resolved quotes and timeframes with a live subscription are left alone;
        // applyLineUpdate handles the latter.
        QuoteKey quoteKey = this.findResolvedQuote(detail);

        // in case the provider is not online, don't do anything
        if (quoteKey != null && !this.client.isOnline(quoteKey)) {
            return;
        }

        synchronized (this.subscriptionsById) {
            // skip timeframes that have their own subscription
            if (subscriptionsById.get(detail.getNewsId().getTf()) != null) {
                return;
            }
        }

        // Only lines of the same timeframe that differ from the detail lose their current mark;
        // the detail's own line, if present, keeps its state.
        ArrayList lines = (ArrayList) this.host.getOverlayMap().get(0);

        if (lines != null) {
            for(Object o : lines) {
                Line l = (Line) o;
                if (l instanceof LineTradingAnalysis) {
                    LineTradingAnalysis tl = (LineTradingAnalysis)l;
                    AnalysisDetail c = tl.getAnalysisDetail();

                    StoryIdentifier2 key1 = c.getNewsId();
                    StoryIdentifier2 key2 = detail.getNewsId();

                    if (key1.getTf() != key2.getTf()) {
                        continue;
                    }

                    if (!c.equals(detail)) {
                        // unselect the old one
                        tl.setCurrent(false);
                    }
                }
            }
        }
    }

    /**
     * Unlike hasActiveAnalyses, this ignores suspended.
     */
    public boolean hasAnalyses() {
        return this.checkAnalysisAvailable();
    }

    /**
     * Fills the filter of the request for the current instrument.
     * @return false when there is no session yet
     */
    private boolean applyFilter(ResponseBase request) {
        // Without a session no filter can be built, and loadLine then skips subscribing.
        if (this.session == null) {
            return false;
        }

        // Returns the result of AnalysisUtils.prepareFilter unchanged; showPanel and the
        // constructor check the filter fields rather than this value.
        return AnalysisUtils.prepareFilter(host.getSession(), this.session, request, host.getGraphicalView().getAccountType());
    }

    /**
     * Adds a runnable to run when the quote comes online.
     * @param key
     * @param task
     */
    private void addWaiter(QuoteKey key, Runnable task) {
        // Several tasks can wait on one key; onQuoteStatusChanged runs each of them once and drops
        // them together.
        synchronized(this.waitersByQuote) {
            List requests = (List)this.waitersByQuote.get(key);

            if (requests == null) {
                requests = new ArrayList();
                this.waitersByQuote.put(key, requests);
            }

            requests.add(task);
        }
    }

    /**
     * Updates the analysis bar for the timeframe and redraws the chart.
     *
     * @param primarySeries
     */
    private void notifySubscription(final int primarySeries) {
        // Runs on the handler so the analysis bar update and the chart notification happen on that
        // thread.
        AppContext.handler.post(new Runnable() {
            @Override
            public void run() {
                host.getGraphicalView().getAnalysisBar().update(primarySeries, PivotAnalysisController.this);
                host.notifyChartChanged();
            }
        });
    }

    /**
     * Draws one analysis: a horizontal line and a label for the pivot and for R1 to R3 and S1 to
     * S3, each level skipped when its text equals the pivot text. Lines span left to right, both
     * ends shifted by lineOffset, and labels sit 4 units above their line. Both returns give
     * false.
     */
    public boolean drawAnalysis(Canvas canvas, 
            Paint linePaint, 
            TextPaint textPaint, 
            LineTradingAnalysis lineInfo, 
            int primarySeries, 
            float[] x, 
            float[] y, 
            int seriesIndex, 
            int scale, 
            int left, 
            int right, 
            int top, 
            int bottom, 
            float lineOffset, 
            ArrayList series, 
            double axisCenterLeft) {
                
        if (lineInfo.isShown() == false) {
            return false;
        }

        // Paint colors are saved here and restored at the end, so the caller's paints come back
        // unchanged.
        int col_old = linePaint.getColor();
        int col_text_old = textPaint.getColor();
        int curveType = lineInfo.getAnalysisDetail().getNewsId().getTf();
        String curveLabel;
        
        // Timeframes 1, 2 and 3 get a label prefix; any other timeframe gets none.
        if(curveType == 1){
            curveLabel = "Intraday - ";
        }
        else if(curveType == 2){
            curveLabel = "ST - ";
        }
        else if(curveType == 3){
            curveLabel = "MT - ";
        }
        else{
            curveLabel = "";
        }
        
        // bIsActive starts as the line's current flag and is turned off by the call that ends the
        // trend drawing, so no Y call follows that one.
        boolean bIsActive = lineInfo.isCurrent();
        float rowWidth = host.getRenderer().x0 / 2.0F;
        Boolean isBearish = null; // null = undecided; FALSE = bullish; TRUE = bearish
        float rowStart;
        float rowOffset;
        
        // For a current line the trend text sets the direction: containing "bearish" in any case
        // wins over "bullish", and containing neither leaves isBearish null, which skips every Y
        // call below. rowStart is the first element of y1 for the last bar, and rowOffset lies
        // rowWidth beyond it. With x0 at 30, rowWidth is 15, and the R2 or S2 call ends at
        // rowStart plus 60.
        if(bIsActive){
            
            String trend = lineInfo.getAnalysisDetail().getNewsHeadline().getTrend();
        
            if(trend.toLowerCase().contains("bearish")){
                isBearish = Boolean.TRUE;
            }
            else if(trend.toLowerCase().contains("bullish")){
                isBearish = Boolean.FALSE;
            }
            
            final int indicatorCol = host.getBarCount() - 1;
            rowStart = host.getRenderer().y1(new double[] {indicatorCol, 0}, scale, seriesIndex)[0]; 
            rowOffset = rowStart + rowWidth;
        }
        else{
            rowStart = 0;
            rowOffset = 0;
        }
        
        NewsChart values = lineInfo.getAnalysisDetail().getNewsHeadline().getChart();
        String s = values.last;
        float[] seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
        // p keeps the second y1 element for the last price; every Y call starts from it.
        float p = seriesValue[1];
        String pivot = values.pivot;
        int textXOffset = left;
        float lineStart = textXOffset + lineOffset;
        float lineEnd = right + lineOffset;
        textPaint.setColor(AppServices.getInstance().getPalette().getAnalysisColors().getTextColor());
        linePaint.setColor(AppServices.getInstance().getPalette().getAnalysisColors().getPivotColor());
        // p
        seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(pivot)}, scale, seriesIndex);
        float y1;
        y1 = seriesValue[1];
        canvas.drawLine(lineStart, y1, lineEnd, y1, linePaint);
        canvas.drawText(curveLabel + "P: " + pivot, textXOffset, y1 - 4, textPaint);
        
        // Once a direction is known and the pivot text equals R2 or S2, the trend call targets the
        // pivot itself and ends the trend drawing before any resistance or support call.
        if(bIsActive && (pivot.equals(values.res2) || pivot.equals(values.sup2))){
            if(isBearish != null){
                host.getRenderer().Y(canvas, linePaint, rowStart, p, rowOffset, y1); 
                bIsActive = false;
            } 
        }
        
        
        linePaint.setColor(AppServices.getInstance().getPalette().getAnalysisColors().getResistanceColor());
        // r1
        s = values.res1;
        
        if(!s.equals(pivot)){ 
            seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
            float y2 = seriesValue[1];
            canvas.drawLine(lineStart, y2, lineEnd, y2, linePaint);
            canvas.drawText(curveLabel + "R1: " + s, textXOffset, y2 - 4, textPaint);
            // Bullish lines get a call at R1 and then at R2, where the trend drawing ends; bearish
            // lines get the same pair at S1 and S2 below.
            if(bIsActive && isBearish != null){
                if(!isBearish){   
                    host.getRenderer().Y(canvas, linePaint, rowStart, p, rowOffset, y2); 
                } 
            }
        }
        // r2
        s = values.res2;
        if(!s.equals(pivot)){ 
            seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
            float y2 = seriesValue[1];
            canvas.drawLine(lineStart, y2, lineEnd, y2, linePaint);
            canvas.drawText(curveLabel + "R2: " + s, textXOffset, y2 - 4, textPaint);
            if(bIsActive && isBearish != null){
                if(!isBearish){   
                    // The R2 call reaches three row widths further than the R1 call.
                    host.getRenderer().Y(canvas, linePaint, rowStart, p, rowOffset + 3 * rowWidth, y2); 
                    bIsActive = false;
                } 
            }
        }
        // r3
        s = values.res3;
        if(!s.equals(pivot)){
            seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
            float y2 = seriesValue[1];
            canvas.drawLine(lineStart, y2, lineEnd, y2, linePaint);
            canvas.drawText(curveLabel + "R3: " + s, textXOffset, y2 - 4, textPaint);
        }

        linePaint.setColor(AppServices.getInstance().getPalette().getAnalysisColors().getSupportColor());
        // s1
        s = values.sup1;
        if(!s.equals(pivot)){
            seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
            float y2 = seriesValue[1];
            canvas.drawLine(lineStart, y2, lineEnd, y2, linePaint);
            canvas.drawText(curveLabel + "S1: " + s, textXOffset, y2 - 4, textPaint);
            // Bearish counterpart of the R1 call, using the same row span.
            if(bIsActive && (isBearish != null)){
                if(isBearish){   
                    host.getRenderer().Y(canvas, linePaint, rowStart, p, rowOffset, y2); 
                } 
            }
        }
        // s2
        s = values.sup2;
        if(!s.equals(pivot)){
            seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
            float y2 = seriesValue[1];
            canvas.drawLine(lineStart, y2, lineEnd, y2, linePaint);
            canvas.drawText(curveLabel + "S2: " + s, textXOffset, y2 - 4, textPaint);
            if(bIsActive && (isBearish != null)){
                if(isBearish){   
                    host.getRenderer().Y(canvas, linePaint, rowStart, p, rowOffset + 3 * rowWidth, y2); 
                } 
            }
        }
        // s3
        s = values.sup3;
        if(!s.equals(pivot)){
            seriesValue = host.getRenderer().y1(new double[]{0, Double.parseDouble(s)}, scale, seriesIndex);
            float y2 = seriesValue[1];
            canvas.drawLine(lineStart, y2, lineEnd, y2, linePaint);
            canvas.drawText(curveLabel + "S3: " + s, textXOffset, y2 - 4, textPaint);
        }
        
        
        textPaint.setColor(col_text_old);
        linePaint.setColor(col_old);
        return false;
    }


    /**
     * List of monitor results by timeframe. A radio header picks the timeframe, ticked rows mirror
     * lines already on the chart, and ticking or unticking a row adds or removes that line.
     */
    protected class AnalysisPanel extends RelativeLayout {
        private ListView listView;
        private AnalysisAdapter adapter;
        private TextView emptyView;
        private RadioGroup timeframeGroup;
        private View footerView;

        /**
         * Starts at the first timeframe and changes only through the radio group's listener.
         */
        private int selectedTimeframe = analysisIds[0];

        public View createHeader() {
            Context context = getContext();
            timeframeGroup = new RadioGroup(context);
            timeframeGroup.setOrientation(RadioGroup.HORIZONTAL);

            // One radio button per timeframe, tagged with the boxed id so setResults and
            // showTimeframe can find it by tag. All buttons start hidden and appear only once
            // results for their timeframe arrive.
            for (int id : analysisIds) {
                HoloRadioButton b = new HoloRadioButton(context);
                TextStyler.styleRadioButton(b, AppContext.getInstance().getTheme());
                b.setId(requestCounter.incrementAndGet());
                String name = getTimeframeLabel(id);
                if (name != null) {
                    b.setText(name);
                } else {
                    b.setText(String.valueOf(id));
                }
                b.setTag(Integer.valueOf(id));
                b.setVisibility(View.GONE);
                if (selectedTimeframe == id) {
                    b.setChecked(true);
                }
                timeframeGroup.addView(b);
            }

            timeframeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The checked button's tag becomes the selected timeframe; if no view matches,
                    // the previous selection is reloaded.
                    View b = radioGroup.findViewById(checkedId);

                    if (b != null) {
                        selectedTimeframe = (Integer) b.getTag();
                    }

                    updateList(selectedTimeframe);
                }
            });

            return timeframeGroup;
        }

        protected AnalysisAdapter createAdapter() {
            return new AnalysisAdapter(this.getContext());
        }

        /**
         * Looks for a string resource named analyses_<id> in the app's package. getIdentifier
         * returns 0 when none exists, and the caller then shows the bare number.
         */
        private String getTimeframeLabel(int id) {
            Resources res = this.getContext().getResources();
            int stringId = res.getIdentifier("analyses_" + id, "string", getContext().getPackageName());

            if (stringId != 0) {
                return res.getString(stringId);
            }

            return null;
        }

        public boolean hasResults() {
            // Reads the controller's shared cache, so results fetched for an earlier panel count
            // too.
            return PivotAnalysisController.this.resultsById.get(selectedTimeframe) != null;
        }

        /**
         * Text shown when the list is empty.
         *
         * @return the empty text
         */
        protected String getEmptyText() {
            return "";
        }

        public AnalysisPanel(Context context) {
            super(context);

            this.init();
        }

        private void init() {
            View configView = this.createHeader();

            if(configView != null) {
                this.addView(configView);

                // The header needs an id for the BELOW rules that place the list and the empty
                // view under it.
                if(configView.getId() == View.NO_ID) {
                    configView.setId(requestCounter.incrementAndGet());
                }

                LayoutParams bParams;

                if(configView.getLayoutParams() != null) {
                    bParams = new LayoutParams(configView.getLayoutParams());
                } else {
                    bParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                bParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
                configView.setLayoutParams(bParams);
            }

            // adds the results into a listview
            this.listView = new ListView(this.getContext());
            // Multiple choice lets several rows stay ticked, one for each line on the chart.
            this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            this.listView.setFastScrollEnabled(true);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AnalysisDetail l = (AnalysisDetail)parent.getItemAtPosition(position);
                    Checkable c = (Checkable)view;

                    // A checked row means the user has just ticked it, so its analysis is added.
                    if (c.isChecked()) {
                        addAnalysis(l);
                        return;
                    }

                    // unselect this one
                    List currentGroup = getAnalyses();

                    for(LineTradingAnalysis chart : (List<LineTradingAnalysis>) currentGroup) {
                        // When an auto-updating line shows this detail, the whole timeframe's
                        // subscription ends before the line is removed by identity.
                        if(chart.getAutoUpdate() && chart.getAnalysisDetail().equals(l)) {
                            unsubscribeLine(l.getNewsId().getTf());
                        }
                    }

                    LineTradingAnalysis line = new LineTradingAnalysis();
                    line.setAnalysisDetail(l);
                    AnalysisIdentity key = new AnalysisIdentity(line);
                    removeAnalysis(key);
                }
            });

            this.adapter = this.createAdapter();
            this.footerView = this.adapter.createFooterView();
            this.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // request more analyses
                    sendRefresh();
                }
            });

            // The footer's tag must be the adapter's ViewHolder. Only its title stays visible,
            // centered, as the load-more text.
            AnalysisAdapter.ViewHolder h = (AnalysisAdapter.ViewHolder)this.footerView.getTag();
            h.iconView.setVisibility(GONE);
            h.subtitleView.setVisibility(GONE);
            h.titleView.setText(StringIds.loadMore);
            h.titleView.setGravity(Gravity.CENTER);
            h.valueView.setVisibility(GONE);

            this.footerView.setBackgroundDrawable(ThemeUtils.createBackgroundDrawable(AppServices.getInstance().getPalette().getListColors().getFooterColor()));

            // The footer is added before setAdapter, which ListView requires on older Android
            // versions.
            this.listView.addFooterView(this.footerView);

            this.listView.setAdapter(this.adapter);
            ThemeUtils.styleListView(this.listView, AppServices.getInstance().getPalette());
            RelativeLayout.LayoutParams iParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (configView != null) {
                iParams.addRule(BELOW, configView.getId());
            }

            this.listView.setLayoutParams(iParams);
            this.listView.setId(requestCounter.incrementAndGet());

            this.emptyView = new TextView(this.getContext());
            this.emptyView.setId(requestCounter.incrementAndGet());
            TextStyler.styleTextView(this.emptyView, AppContext.getInstance().getTheme());
            this.emptyView.setText(this.getEmptyText());
            this.emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (configView != null) {
                t.addRule(BELOW, configView.getId());
            }

            this.emptyView.setLayoutParams(t);

            // The list shows the empty view while the adapter has no items.
            this.listView.setEmptyView(emptyView);
            this.addView(emptyView);
            this.addView(listView);

            this.setBackgroundColor(AppContext.getColors().getBackgroundColor());
        }

        /**
         * Reveals the timeframe's button, selects it when the list is still empty, and reloads the
         * list for that timeframe. Checking the button also fires the radio listener, which
         * reloads the selected list as well.
         */
        public void showTimeframe(int id) {
            View item = this.timeframeGroup.findViewWithTag(id);
            item.setVisibility(View.VISIBLE);

            if (this.adapter != null && this.adapter.isEmpty()) {
                this.timeframeGroup.check(item.getId());
            }

            this.updateList(id);
        }

        /**
         * Caches the results and reveals the button, but reloads the list only when this is the
         * timeframe on view.
         */
        public void setResults(int id, List results) {
            PivotAnalysisController.this.resultsById.put(id, results);

            if (this.timeframeGroup != null) {
                View v = this.timeframeGroup.findViewWithTag(id);
                v.setVisibility(View.VISIBLE);
            }

            if (id == selectedTimeframe) {
                this.updateList(id);
            }
        }

        private void updateList(final int id) {
            if (this.adapter == null) {
                return;
            }

            // A missing result list shows as an empty list.
            List results = (List)PivotAnalysisController.this.resultsById.get(id);

            if (results == null) {
                results = new ArrayList();
            }

            final List items = results;

            // update the list on the UI thread
            AppContext.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The footer follows the loaded flag that onSnapshot stores; every flag starts
                    // true.
                    if (loadedFlags[id]) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }

                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();

                    // Ticks are rebuilt from the chart: each item equal to a shown line's detail
                    // is ticked, found through indexOf and therefore through equals.
                    listView.clearChoices();
                    List analyses = getAnalyses();

                    for(LineTradingAnalysis chart : (List<LineTradingAnalysis>) analyses) {
                        int index = items.indexOf(chart.getAnalysisDetail());

                        if (index >= 0) {
                            listView.setItemChecked(index, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds the analysis to the chart unless it is already shown.
     *
     * @param detail the analysis to add
     */
    public void addAnalysis(final AnalysisDetail detail) {
        // A detail already on the chart, compared with equals, is ignored.
        List levels = this.getAnalyses();

        for(LineTradingAnalysis level:  (List<LineTradingAnalysis>)levels) {
            if(level.getAnalysisDetail().equals(detail)) {
                return;
            }
        }

        // The detail is recorded as recent before creation, so it is recorded even when
        // createAnalysis returns null for an offline quote. The chart notification and the
        // tracking event follow only for a created line.
        this.recentAnalyses.addAnalysis(this, detail);
        LineTradingAnalysis l = this.createAnalysis(detail);

        if (l == null) {
            return;
        }

        this.host.notifyChartChanged();
        this.logAnalysisEvent(detail);
    }

    private void logAnalysisEvent(AnalysisDetail detail) {
        // Tracking parameters are partner, provider, analysis id, timeframe name, the instrument
        // as feed|symbol with its name, market and type, and the chart time scale, all sent under
        // the event name analysis_tool.
        HashMap params = new HashMap();
        params.put("partner", detail.getNewsHeadline().getPartner());
        params.put("provider", detail.getProvider());

        params.put("analysis_id", Integer.toString(detail.getNewsId().getAid()));
        params.put("timeframe", AnalysisUtils.getPeriodName(detail.getNewsId().getTf()));

        QuoteItem instrument = this.host.getSession();
        params.put("instrument", instrument.getFeed() + "|" + instrument.getSymbol());
        params.put("instrument_name", instrument.getQuote().getName());
        params.put("market", instrument.getQuote().getMarketCode());
        params.put("instr_type", InstrumentColors.getInstrumentType(instrument));
        params.put("timescale", String.valueOf(this.host.getTimeScale()));
        AbstractBaseApplication.trackEvent("analysis_tool", params);
    }

    /**
     * Pauses the layer updater; notifyChanged resumes it.
     */
    private void saveState() {
        this.host.getLayerUpdater().pause();
    }

    /**
     * Extends the y-axis range of the renderer to include the R3 and S3 levels.
     */
    public void updateRenderer() {
        // For each analysis line, the values read from D0(0) and B0(0) are widened to include R3
        // and S3 and written back with q1 and p1, the max value plus the o0 amount. With 100 and
        // 120 read, an R3 of 125 and an S3 of 95, q1 gets 95 and p1 gets 125 plus that amount.
        ArrayList lines = (ArrayList) this.host.getLineBase().linesByIndex.get(0);

        if(lines != null) {
            for(Object o : lines) {
                Line l = (Line) o;
                if(l instanceof LineTradingAnalysis) {
                    XYMultipleSeriesRenderer renderer = this.host.getRenderer();
                    double minY = renderer.D0(0);
                    double maxY = renderer.B0(0);
                    NewsChart levels = ((LineTradingAnalysis)l).getAnalysisDetail().getNewsHeadline().getChart();
                    String r3 = levels.res3;
                    String s3 = levels.sup3;
                    double r3Val = Double.parseDouble(r3);
                    double s3Val = Double.parseDouble(s3);
                    maxY = (r3Val > maxY) ? r3Val : maxY;
                    minY = (r3Val < minY) ? r3Val : minY;
                    maxY = (s3Val > maxY) ? s3Val : maxY;
                    minY = (s3Val < minY) ? s3Val : minY;
                    
                    double marginAndLabel = renderer.o0(0, 0, renderer.f() + renderer.h());
                    renderer.q1(minY, 0);
                    renderer.p1(maxY + marginAndLabel, 0);
                }
            }
        }
    }

    public NftaClient getClient() {
        return client;
    }

    /** The analysis timeframes this chart subscribes to. */
    public int[] getTimeframes() {
        // Returns the array itself, so a caller's changes reach this controller.
        return analysisIds;
    }

    public String getSubscriptionKey() {
        // Builds the same text as the subscriptionKey field: partner and provider joined by '|'.
        return this.partnerId + '|' + this.providerId;
    }
}
