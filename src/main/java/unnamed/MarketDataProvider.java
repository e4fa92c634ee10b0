package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.finchart.nfta.RecentAnalysesManager;
import com.veldefen.nfta.client.custom.NftaClient;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Shared access to quote caches, the NftaClient, settings, session and account state, and chart
 * loading.
 */
public interface MarketDataProvider {

    QuoteData getQuoteCache();

    HashMap getHashCache();

    NftaClient getNftaClient();

    RecentAnalysesManager getRecentAnalysesManager();

    TradingGateway getDataCache();

    AppSettings getSettings();

    Session getSession();

    AccountStore getAccountStore();

    QuoteData getQuoteSource();

    AccountSessionManager getMarketState();

    Executor getExecutor();

    MarketDataManager getCoroutineScope();

    ChartInterest loadChart(
        ChartSpec spec,
        ChartHost host,
        int i,
        int i1,
        ChartDataListener.ChartDataObserver observer) throws MarketDataException;


    /**
     * Takes the same arguments as loadChart but returns a ChartFuture instead of a ChartInterest.
     * Both may throw MarketDataException.
     */
    ChartFuture loadChartAsync(ChartSpec spec,
                               ChartHost host,
                               int i,
                               int i1,
                               ChartDataListener.ChartDataObserver observer) throws MarketDataException;


    TradeChartBase createRequest(RequestParams params);
}
