package unnamed;

import com.veldefen.nfta.client.custom.NftaClient;
import com.veldefen.ui.nfta.Trend;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analyses trend of quotes: monitors the analyses of an instrument through the NFTA client,
 * keeps the newest analysis per quote key and tells its listeners the trend that analysis gives.
 */
public class QuoteService {

    public interface QuoteListener {
        void onQuoteUpdate(String key, Trend trend, AnalysisDetail detail);
    }

    public final NftaClient client;
    public final SymbolRegistry symbols;
    public final List listeners = new CopyOnWriteArrayList();
    /** Subscription key (account number or symbol) to the listener of its monitor. */
    public final Map subscriptions = new ConcurrentHashMap();
    /** Quote key to the newest analysis that arrived for it. */
    public final Map details = new ConcurrentHashMap();
    public volatile boolean enabled;

    public QuoteService(NftaClient client, SymbolRegistry symbols) {
        this.client = client;
        this.symbols = symbols;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addListener(QuoteListener listener) {
        listeners.add(listener);
    }

    public void removeListener(QuoteListener listener) {
        listeners.remove(listener);
    }

    /** A quote can be analysed while the service is on and the quote has its provider's fields. */
    public boolean isAvailable(QuoteItem item) {
        return enabled && item != null && !item.isPlaceholder() && item.getProvider() != null;
    }

    public boolean supportsTrend(QuoteItem item) {
        return isAvailable(item);
    }

    public boolean isTracked(QuoteItem item) {
        return isAvailable(item);
    }

    public boolean isSubscribed(String key) {
        return key != null && subscriptions.containsKey(key);
    }

    /** Starts monitoring the analyses of the quote, under the key, for the provider's analyses. */
    public void subscribe(String key, String providerId, QuoteItem quote, BaseAppController services) {
        if (!isAvailable(quote) || isSubscribed(key)) {
            return;
        }
        final String quoteKey = quote.getQuote().getKey();
        TrendListener listener = new TrendListener(quoteKey);
        MonitorAnalysisParams params = new MonitorAnalysisParams(null, listener);
        params.setSymbol(quoteKey);
        InstrumentDetails codes = AnalysisUtils.findMatchingEntry(quote, services == null ? null : services.getListCache());
        if (codes != null) {
            params.setRic(codes.getRic());
            params.setIsin(codes.getIsin());
            params.setMic(codes.getMic());
            params.setTicker(codes.getTicker());
        }
        listener.requestId = client.monitorAnalysis(params);
        if (listener.requestId != 0) {
            subscriptions.put(key, listener);
            if (providerId != null) {
                symbols.register(quoteKey, providerId);
            }
        }
    }

    public void unsubscribe(String key) {
        TrendListener listener = key == null ? null : (TrendListener) subscriptions.remove(key);
        if (listener != null) {
            client.stopMonitor(listener.requestId, listener);
        }
    }

    /** Asks for the analyses of the symbol once, unless they are monitored already. */
    public void requestStatus(String symbol, String feedType, QuoteItem quote, BaseAppController services) {
        if (!isSubscribed(symbol)) {
            subscribe(symbol, feedType, quote, services);
        }
    }

    public AnalysisDetail getAnalysisDetail(String key) {
        return key == null ? null : (AnalysisDetail) details.get(key);
    }

    public Trend getTrend(String key) {
        AnalysisDetail detail = getAnalysisDetail(key);
        return detail == null || detail.getNewsHeadline() == null ? null : toTrend(detail.getNewsHeadline().getTrend());
    }

    /** The analysis' trend text ("bullish", "strong bullish", ...) as a Trend, or null. */
    public static Trend toTrend(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Trend.valueOf(text.trim().toUpperCase(Locale.US).replace(' ', '_').replace('-', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public final void onDetail(String quoteKey, AnalysisDetail detail) {
        AnalysisDetail held = (AnalysisDetail) details.get(quoteKey);
        if (detail == null || held != null && held.getTimestamp() > detail.getTimestamp()) {
            return;
        }
        details.put(quoteKey, detail);
        Trend trend = getTrend(quoteKey);
        for (Object l : listeners) {
            ((QuoteListener) l).onQuoteUpdate(quoteKey, trend, detail);
        }
    }

    public class TrendListener implements AnalysisListener {
        public final String quoteKey;
        public int requestId;

        public TrendListener(String quoteKey) {
            this.quoteKey = quoteKey;
        }

        @Override
        public void onAnalyses(String instrumentId, int timeframe, List analyses, Integer count) {
            AnalysisDetail newest = null;
            for (Object o : analyses) {
                if (o instanceof AnalysisDetail && (newest == null || ((AnalysisDetail) o).getTimestamp() > newest.getTimestamp())) {
                    newest = (AnalysisDetail) o;
                }
            }
            onDetail(quoteKey, newest);
        }

        @Override
        public void onAnalysis(String instrumentId, int timeframe, AnalysisDetail detail) {
            onDetail(quoteKey, detail);
        }

        @Override
        public void onHeadlines(String instrumentId, int timeframe, List headlines) {
        }

        @Override
        public void onRequestClosed(RequestWrapper request) {
        }
    }
}
