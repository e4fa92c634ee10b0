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

    ChartFeed getQuoteCache();

    HashMap getHashCache();

    HashMap getListCache();

    NftaClient getNftaClient();

    AnalysisController getAnalysisController();

    RecentAnalysesManager getRecentAnalysesManager();

    TradingGateway getDataCache();

    SymbolRegistry getSettings();

    UserAccount getSession();

    AccountStore getAccountStore();

    ChartFeed getQuoteSource();

    AccountSessionManager getMarketState();

    Executor getExecutor();

    MarketDataManager getCoroutineScope();

    ChartInterest loadChart(
        DataRequest spec,
        ChartHost host,
        int i,
        int i1,
        ChartDataListener.ChartDataObserver observer) throws MarketDataException;


    /**
     * Takes the same arguments as loadChart but returns an InterestWindow instead of a ChartInterest.
     * Both may throw MarketDataException.
     */
    InterestWindow loadChartAsync(DataRequest spec,
                               ChartHost host,
                               int i,
                               int i1,
                               ChartDataListener.ChartDataObserver observer) throws MarketDataException;


    TradeChartBase createRequest(ChartRequestParams params);

    /** The open chart request of the quote's own instrument, or null when none is open. */
    CacheEntry findActiveRequest(com.veldefen.core.config.user.workspace.WorkspaceItem item);
}
