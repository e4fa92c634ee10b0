/*
 * Chart screen variant whose tool configuration is a ThemeProvider bound to this fragment's
 * activity and chart, and which does nothing when the chart reports ready.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.chart.ChartFieldRegistry;
import com.veldefen.ui.chart.ThemeProvider;

public class ChartFragment2 extends ChartFieldRegistry {

    public ChartFragment2() {
    }

    public ChartFragment2(QuoteItem quoteItem, Workspace workspace) {
        super(quoteItem, workspace);
    }

    @Override
    public ThemeProvider createToolConfig() {

        return new ThemeProvider(getActivity()) {
            @Override
            public TradingChartView getChartView() {
                // The cast throws ClassCastException if the chart view's inner chart is not a
                // TradingChartView.
                return (TradingChartView) ChartFragment2.this.getChartView().getChart();
            }
        };
    }

    @Override
    public void onChartReady(TradingChartView tcv) {
    }
}
