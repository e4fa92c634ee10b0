/*
 * Fragment that follows analyses for one quote through nftaClient. setQuote stores the quote and
 * its channel name, then either starts a monitor via loadQuoteFrom when the client is not yet
 * accessible, or refreshes the list, releases the old request with loadData and starts a new one
 * with fetchData. Trackers come from the symbol's analyses config, with a general config as
 * fallback. fetchData stores the returned request id, which onRequestClosed resets to 0. Incoming
 * analyses, single updates and headlines go to the list under the category from getCategory.
 */
package unnamed;

import com.veldefen.nfta.client.custom.NftaClient;

import java.util.List;

/**
 * Subscribes for quotes of a single instrument.
 * <p>
 * Callers set the instrument to monitor via {@link QuoteSubscription#setQuote(QuoteItem)}.
 */

public class QuoteSubscription extends AnalysisListFragment implements AnalysisListener {
    
    /**
     * Channel name taken from quoteSource in setQuote and used as the key for config lookups.
     */
    public String symbol = null;
    public QuoteItem quoteSource;
    /**
     * Id of the active monitor request, where 0 means none; loadData checks it before releasing.
     */
    public int requestId;
    
    @Override
    public void refreshQuote() {
        // Asks for 20 more analyses of the timeframe shown, under the current request id.
        nftaClient.requestMore(requestId, getSelectedIndex(), 20);
    }
    
    /**
     * Releases the current monitor but leaves requestId as it is; the id is reset only when
     * onRequestClosed reports the request closed.
     */
    @Override
    public void loadData() {
        if (requestId != 0) {
            nftaClient.releaseMonitor(requestId, this);
        }
    }
    
    /**
     * Create a monitor analysis tracker for the loaded quote
     *
     * @return the quote tracker object
     */
    public final MonitorAnalysisParams createQuoteTracker() {
        // Falls back to the "Veldefen_General" config when the symbol has none, and returns null
        // if neither config exists.
        AnalysesConfig config = controller.getConfig(symbol);
        if (config == null) {
            config = controller.getConfig("Veldefen_General");
        }
        if (config == null) {
            return null;
        }
        MonitorAnalysisParams query = new MonitorAnalysisParams(config, this);
        // If the query cannot be filled from the quote, no tracker is returned.
        if (!AnalysisUtils.populate(quoteSource, query, getAppComponent().getListCache())) {
            return null;
        }
        // Asks for at least 20 items, the same count refreshQuote requests per page.
        query.setMinCount(20);
        return query;
    }
    
    /**
     * Create a quote tracker for the loaded quote using the given provider
     *
     * @return the quote tracker object
     */
    public final MonitorAnalysisParams createQuoteTrackerFor(AnalysesProvider provider, BaseAppController x) {
        // Unlike createQuoteTracker, this sets no minimum count and reads the list cache from the
        // controller passed in.
        AnalysesConfig config = provider.getConfig(symbol);
        if (config == null) {
            config = provider.getConfig("Veldefen_General");
        }
        MonitorAnalysisParams query = new MonitorAnalysisParams(config, this);
        if (!AnalysisUtils.populate(quoteSource, query, x.getListCache())) {
            return null;
        }
        return query;
    }
    
    @Override
    public void fetchDetail(InstrumentInfoWrapper item, DetailCallback callback) {
        callback.onResult(quoteSource);
    }
    
    @Override
    public void reloadAll() {
        setQuote(quoteSource);
    }
    
    @Override
    public String getCategory() {
        // Category is the quote's account number, or null while no quote is set.
        return quoteSource == null ? null : AnalysisUtils.getAccountNumber(quoteSource);
    }
    
    /**
     * Initializes the page for given instrument.
     *
     * @param quoteItem instrument to display quotes individually.
     */
    public void setQuote(QuoteItem quoteItem) {
        // quoteSource is replaced before any check, so reloadAll later repeats this call with
        // whatever quote was last set, even one that failed here.
        quoteSource = quoteItem;
        symbol = AnalysisUtils.getChannelName(quoteSource);
        if (quoteItem == null || quoteItem.getProvider() == null || nftaClient == null) {
            if (listView != null) {
                listView.refreshView();
            }
        }
        else {
            if (!isAccessible(nftaClient)) {
                loadQuoteFrom(nftaClient, (AnalysesProvider) controller);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
            else {
                if (listener != null) {
                    listener.onItemSelected(null, null);
                }
                // Without a list view the fetch is skipped too, although the listener has already
                // been told.
                if (listView == null) {
                    return;
                }
                listView.refreshView();
                // Order matters: loadData releases the monitor under the current requestId, so
                // calling it after fetchData would release the new request instead of the old one.
                loadData();
                fetchData();
            }
        }
    }
    
    /**
     * Loads data for the quote that was set via {@link #setQuote(QuoteItem)}
     *
     * @see #setQuote(QuoteItem)
     */
    public void loadQuote(BaseAppController x) {
        loadQuoteWith(x.getCustomClient(), x.getAnalysesProvider(), x);
    }
    
    public void loadQuoteFrom(NftaClient client, AnalysesProvider analysesProvider) {
        loadQuoteWith(client, analysesProvider, null);
    }
    
    public void loadQuoteWith(NftaClient client, AnalysesProvider analysesProvider, BaseAppController x) {
        if (quoteSource == null) {
            throw new RuntimeException("loadForQuote() must be called before this.");
        }
        else {
            // If the client is already accessible, only the listener is notified. Otherwise a
            // monitor starts when a config exists, and the listener is notified only if the client
            // becomes accessible afterwards.
            if (!isAccessible(client)) {
                AnalysesConfig config = analysesProvider.getConfig(symbol);
                if ((config == null ? analysesProvider.getConfig("Veldefen_General") : config) == null) {
                    return;
                }
                // Uses the given controller's list cache, or the fragment's own app component when
                // none was passed.
                MonitorAnalysisParams tracker = createQuoteTrackerFor(analysesProvider, x == null ? getAppComponent() : x);
                if (tracker != null) {
                    client.startMonitor(tracker);
                    if (isAccessible(client)) {
                        notifyListener(null, null);
                    }
                }
            }
            else {
                notifyListener(null, null);
            }
        }
    }
    
    @Override
    public void fetchData() {
        MonitorAnalysisParams logic = createQuoteTracker();
        if (logic == null) {
            return;
        }
        // Avoids a duplicate monitor for the same query and listener; in that case requestId keeps
        // its previous value.
        if (!nftaClient.isSubscribed(logic, this)) {
            requestId = nftaClient.startMonitor((MonitorAnalysisParams) logic);
        }
    }

    @Override
    public void onAnalyses(String instrumentId, int timeframe, List analyses, Integer count) {
        // A non-null count is passed on as the final flag of onDataLoaded.
        onDataLoaded(getCategory(), timeframe, analyses, count != null);
    }

    @Override
    public void onAnalysis(String instrumentId, int timeframe, AnalysisDetail detail) {
        onRowsChanged(getCategory(), timeframe, detail);
    }

    @Override
    public void onHeadlines(String instrumentId, int timeframe, List headlines) {
        // Empty headline lists are dropped and not passed on.
        if (!headlines.isEmpty()) {
            onPageLoaded(getCategory(), timeframe, headlines, false);
        }
    }

    @Override
    public void onRequestClosed(RequestWrapper request) {
        // After this, loadData no longer tries to release the closed request.
        requestId = 0;
    }
}
