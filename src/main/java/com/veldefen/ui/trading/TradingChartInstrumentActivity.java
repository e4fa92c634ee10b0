package com.veldefen.ui.trading;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.nfta.NftaModule;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ChartFragment2;
import unnamed.QuoteItem;
import unnamed.TradingChartFragment;

public class TradingChartInstrumentActivity extends TradingDefaultChartInstrumentActivity implements NftaModule.Listener {

    public VeldeFenTradingAccount account4;

    @Override
    public void onList(String name, List instruments) {
    }

    @Override
    public void onUpdate(String name, boolean enabled) {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getSession().getNftaModule().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again only if a fragment has resolved the account.
        if (this.account4 != null) {
            this.getSession().getNftaModule().register(this, this.account4.getTradingUsername());
        }
    }

    /**
     * Also resolves the quote's trading account and registers it with the Nfta module, until
     * onPause removes it. createChartFragment calls this each time; the module keeps the activity
     * once, under the latest key.
     */
    @Override
    public void initChartContext(QuoteItem item, Workspace w) {
        super.initChartContext(item, w);
        WorkspaceItem qi = item.getQuote();
        this.account4 = this.getSession().getTradingSession().getAccountByIds(qi.getAccountNumber(), qi.getTradingUsername());
        this.getSession().getNftaModule().register(this, this.account4.getTradingUsername());
    }

    @Override
    public ChartFragment2 createChartFragment(QuoteItem item, Workspace w) {
        this.initChartContext(item, w);
        TradingChartFragment tf = new TradingChartFragment(item, getChartWorkspace());
        // Trading is enabled only when startSyncIfReady returns true and hasPendingSave is set.
        // startSyncIfReady is always called.
        tf.setTradingEnabled(AppUtils.startSyncIfReady(this.getChartWorkspace(), this.getSession()) && this.hasPendingSave);
        return tf;
    }

}
