package unnamed;

import com.veldefen.core.data.model.Workspace;

/**
 * The chart of a trading screen: orders and positions are drawn on it only while trading is
 * enabled.
 */
public class TradingChartFragment extends ChartFragment2 {

    public boolean tradingEnabled;

    public TradingChartFragment(QuoteItem quoteItem, Workspace workspace) {
        super(quoteItem, workspace);
    }

    public void setTradingEnabled(boolean enabled) {
        this.tradingEnabled = enabled;
        TradingChartView chart = getTradingChart();
        if (chart != null) {
            chart.setTradingVisible(enabled);
        }
    }

    @Override
    public void onChartReady(TradingChartView tcv) {
        tcv.setTradingVisible(tradingEnabled);
    }
}
