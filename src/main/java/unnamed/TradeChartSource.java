/*
 * Serves chart series for one trading account by routing requests to two services. createSeries
 * asks the chart service for a historical chart. addHistoricalSeries sends time scale 0 to the
 * history service when the account lacks it, and otherwise subscribes through the chart service.
 * Ids come from a shared counter, a failure returns -1, and the inner request classes hand updates
 * back to the enclosing source under their ids.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.price.HistoricalData;
import com.veldefen.trade.api.price.TradeHistoricalDataListener;

import java.util.HashMap;

public class TradeChartSource extends TradeChartBase
{
    /**
     * Starts at 0 and is incremented before use, so ids run 1, 2, 3 and never collide with -1.
     */
    public final Counter idGenerator;
    public final TradingSessionRegistry chartService;
    public final VeldeFenTradingAccount account;
    public final TradingAccountService historyService;
    /**
     * Maps an id to its request; filled only by addHistoricalSeries and not cleared by any code
     * here.
     */
    public final HashMap<Integer, SeriesRequest> requests;
    /**
     * Ignores every callback; it is the listener passed to requestChartAndSubscribe.
     */
    public final TradeHistoricalDataListener historyListener;
    
    public TradeChartSource(final TradingSessionRegistry chartService, final VeldeFenTradingAccount account, final TradingAccountService historyService, final ChartDataContext dataContext, final boolean b) {
        super(dataContext, b);
        this.idGenerator = new Counter(0);
        this.requests = new HashMap<Integer, SeriesRequest>();
        this.historyListener = new TradeHistoricalDataListener() {
            @Override
            public void tradingHistoricalDataReceived(final HistoricalData historicalData) {
            }
        };
        this.chartService = chartService;
        this.historyService = historyService;
        this.account = account;
    }
    
    @Override
    public void removeSeries(final int n) {
        // Only addHistoricalSeries stores requests, so an id from createSeries, or an unknown id,
        // looks up null.
        this.chartService.addDataListener(this.account, this.requests.get(n));
    }
    
    @Override
    public int createSeries(final String s, final String s2, final int n, final int n2, final int n3, final int n4, final NDChartField ndChartField, final ChartHost chartHost) {
        // The id is taken before the request, so a failed call still advances the counter; nothing
        // is stored in requests either way.
        final int nextId = this.nextId();
        final LiveSeries liveSeries = new LiveSeries(nextId, ndChartField);
        if (this.chartService.requestHistoricalChart(this.account, liveSeries, s, n, ndChartField, n2, n4)) {
            return nextId;
        }
        return -1;
    }
    
    public final int nextId() {
        return this.idGenerator.addAndGet(1);
    }
    
    @Override
    public final long[] getHistoryTimes() {
        return this.historyService.getUnusedIds(this.account);
    }
    
    @Override
    public final long[] getHistoryVolumes() {
        return this.historyService.getAccountIds(this.account);
    }
    
    @Override
    public String getSourceKey() {
        // Joins the provider id and the trading username with a bar; for example, provider 7 and
        // user u1 give "7|u1".
        return this.account.getProviderId() + "|" + this.account.getTradingUsername();
    }
    
    @Override
    public int addHistoricalSeries(final String s, final String s2, final int n, final NDChartField ndChartField) {
        final int nextId = this.nextId();
        final LiveSeries liveSeries = new LiveSeries(nextId, ndChartField);
        liveRequest: {
            // Time scale 0 goes to the history service unless the account supports it directly.
            if (n == 0) {
                final long[] supportedChartHistoryTimeScales = this.chartService.getTradingSettings2(this.account).getSupportedChartHistoryTimeScales();
                // A null list means no scale is supported, so the history path runs.
                if (supportedChartHistoryTimeScales != null) {
                    for (long n2 : supportedChartHistoryTimeScales) {
                        // n is 0 here, so only an entry of 0 sends the request to the live path:
                        // scales [0, 60] go live, [60] or null go to history, and any nonzero n
                        // skips the block.
                        if (n2 == n) {
                            break liveRequest;
                        }
                    }
                }
                final HistorySeries historySeries = new HistorySeries(nextId, ndChartField);
                // The request is recorded under the id and the id returned; no result is checked,
                // so this path never returns -1.
                this.historyService.modifyOrder(this.account, s, historySeries);
                this.requests.put(nextId, historySeries);
                return nextId;
            }
        }
        // Only a true result records the live request; false returns -1 after the id was consumed.
        if (this.chartService.requestChartAndSubscribe(this.account, this.historyListener, liveSeries, s, n, 1)) {
            this.requests.put(nextId, liveSeries);
            return nextId;
        }
        return -1;
    }
    
    /**
     * Forwards data and status updates to the enclosing source, and wraps received historical data
     * with this series' field before delivering it under this series' request id.
     */
    public class LiveSeries extends SeriesRequest implements TradeHistoricalDataListener
    {
        public LiveSeries(final int n, final NDChartField ndChartField) {
            super(n, ndChartField);
        }
        
        @Override
        public void onDataUpdate(final int n, final ChartDataUpdate dataUpdate) {
            TradeChartSource.this.deliverDataUpdate(n, dataUpdate);
        }
        
        @Override
        public void onStatusUpdate(final int n, final ChartStatusUpdate statusUpdate) {
            TradeChartSource.this.deliverStatusUpdate(n, statusUpdate);
        }
        
        @Override
        public void tradingHistoricalDataReceived(final HistoricalData historicalData) {
            final TradeChartHistory history = new TradeChartHistory(historicalData, this.getField());
            TradeChartSource.this.deliverHistory(this.getRequestId(), history);
        }
    }
    
    /**
     * Same update forwarding as LiveSeries, without a historical-data callback.
     */
    public class HistorySeries extends SeriesRequest
    {
        public HistorySeries(final int n, final NDChartField ndChartField) {
            super(n, ndChartField);
        }
        
        @Override
        public void onDataUpdate(final int n, final ChartDataUpdate dataUpdate) {
            TradeChartSource.this.deliverDataUpdate(n, dataUpdate);
        }
        
        @Override
        public void onStatusUpdate(final int n, final ChartStatusUpdate statusUpdate) {
            TradeChartSource.this.deliverStatusUpdate(n, statusUpdate);
        }
    }
}
