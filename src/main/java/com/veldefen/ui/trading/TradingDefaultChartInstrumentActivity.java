/*
 * Provides chart and renderer fragments for a trading quote. Both factory methods first call
 * initChartContext, which picks the chart workspace and resolves the quote's account to its
 * trading session; getChartWorkspace and getInstrument then return those values.
 */
package com.veldefen.ui.trading;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.chart.AbstractChartInstrumentActivity;
import com.veldefen.ui.chart.ChartFieldRegistry;

import unnamed.AccountSelectionListener;
import unnamed.ChartFragment;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.TradingAccountService;
import unnamed.TradingSession;
import unnamed.WorkspaceEntry2;

public class TradingDefaultChartInstrumentActivity extends AbstractChartInstrumentActivity implements AccountSelectionListener {

    /**
     * Both fields are null until a create method has run initChartContext, and each later call
     * overwrites them with the latest quote's values.
     */
    public TradingSession instrument;
    public QuoteList chartWorkspace;

    @Override
    public QuoteList getChartWorkspace() {
        return this.chartWorkspace;
    }

    @Override
    public TradingSession getInstrument() {
        return this.instrument;
    }

    @Override
    public ChartFieldRegistry createChartFragment(QuoteItem item, Workspace w) {
        this.initChartContext(item, w);
        return new ChartFragment();
    }

    @Override
    public WorkspaceEntry2 createRendererFragment(QuoteItem item, Workspace w) {
        this.initChartContext(item, w);
        return new unnamed.WorkspaceItem(w);
    }

    public void initChartContext(QuoteItem item, Workspace w) {
        TradingAccountService ts = this.getSession().getTradingSession();
        // A QuoteList workspace is used as given; any other workspace type falls back to the
        // trading service's trade module list.
        if (w instanceof QuoteList) {
            this.chartWorkspace = (QuoteList)w;
        } else {
            this.chartWorkspace = ts.getTradeModule();
        }

        WorkspaceItem i = item.getQuote();
        // The account is found by the quote's account number and trading username, and its session
        // becomes the instrument.
        VeldeFenTradingAccount account = ts.getAccountByIds(i.getAccountNumber(), i.getTradingUsername());
        this.instrument = ts.getSession(account);
    }

}
