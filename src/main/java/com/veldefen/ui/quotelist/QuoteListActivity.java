package com.veldefen.ui.quotelist;

import android.content.Intent;
import android.view.View;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.chart.QuoteListChartInstrumentActivity;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.ChartFragment2;
import unnamed.FullQuoteView;
import unnamed.IconIds;
import unnamed.InstrumentChartFragment;
import unnamed.InstrumentDetailFragment2;
import unnamed.InstrumentSymbol;
import unnamed.R;
import unnamed.MenuItem;
import unnamed.MultiChartFragment;
import unnamed.QuoteItem;
import unnamed.WorkspaceScreenFactory;

/**
 * Quote list tab of one of the user's workspaces: the tab's "quoteListCode" names the workspace,
 * its quotes fill the list, and a selected quote opens its full quote.
 */
public class QuoteListActivity extends AbstractQuoteListActivity<UserListFragment, InstrumentDetailFragment2> {

    @Override
    public int getLayoutResId() {
        return R.layout.quote_list;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        workspace = getSession().getSettingsRegistry().findStudyByName(intent.getStringExtra("quoteListCode"));
    }

    @Override
    public QuoteListHost createTableFragment(int initialLayoutMode, QuoteListCallbacks.QuoteListener listener) {
        return new UserListFragment(workspace, initialLayoutMode, listener);
    }

    @Override
    public ChartFragment2 createDetailFragment(QuoteItem quoteItem, Workspace workspace) {
        return new InstrumentChartFragment(quoteItem, workspace);
    }

    @Override
    public FullQuoteView createFullQuoteFragment(QuoteListCallbacks.QuoteListener listener) {
        return new InstrumentDetailFragment2(listener, workspace);
    }

    @Override
    public MultiChartFragment createChartFragment() {
        return new WorkspaceScreenFactory();
    }

    /** A chart asks for its instrument's detail: it opens as a selection in the list would. */
    @Override
    public void handleInstrumentSelected(InstrumentSymbol instrument) {
        onItemSelected(instrument.getQuoteItem(), -1, tableFragment);
    }

    /**
     * A selected quote opens its full quote, handed over through the session by id; a quote
     * without a trading account opens its chart screen (the classic feed's bars), kept in the
     * session as the trading chart screen's instrument is (openTradingChartScreen).
     */
    @Override
    public void onItemSelected(QuoteItem item, int position, QuoteListHost host) {
        if (item == null) {
            return;
        }
        BaseAppController session = getSession();
        if (item.getQuote().getAccountRef() == null) {
            session.addPendingResult(new InstrumentSymbol(1, null, item, workspace));
            startActivity(new Intent(this, QuoteListChartInstrumentActivity.class).putExtra("ChartId", "1"));
            return;
        }
        Intent intent = new Intent(this, TradingFullQuoteActivity.class);
        intent.putExtra("quote.id", session.registerCallback(item));
        intent.putExtra("workspace.id", session.registerWorkspace(workspace));
        startActivity(intent);
    }

    /**
     * With a side chart or full quote next to the list, the action bar offers to switch between
     * the two.
     */
    @Override
    public void refreshDetailLayout() {
        List menuItems = new ArrayList();
        if (getDetailContainer() != null || getChartContainer() != null) {
            MenuItem toggleItem = new MenuItem(detailMode ? "Show details" : "Show charts", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleLayout();
                }
            });
            toggleItem.setLevel(detailMode ? IconIds.showDetails : IconIds.showCharts);
            menuItems.add(toggleItem);
        }
        if (actionBarController != null) {
            actionBarController.setMenuItems(menuItems);
        }
    }

    @Override
    public void refreshData() {
    }

    /** The quote in that row of the list; null without a list or outside it. */
    @Override
    public QuoteItem getAssetAt(int position) {
        if (tableFragment == null || tableFragment.getQuotesListView() == null) {
            return null;
        }
        QuoteListAdapter adapter = tableFragment.getQuotesListView().getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(position);
    }

    /** The listed quote whose key is asset, or null. */
    @Override
    public QuoteItem findAsset(String asset) {
        if (tableFragment == null || tableFragment.getQuotesListView() == null || tableFragment.getQuotesListView().getAdapter() == null) {
            return null;
        }
        QuoteListAdapter adapter = tableFragment.getQuotesListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            QuoteItem item = adapter.getItem(i);
            if (item != null && item.getQuote() != null && item.getQuote().getKey().equals(asset)) {
                return item;
            }
        }
        return null;
    }

    /** The list reloaded its workspace: its title may have changed. */
    public void onWorkspaceUpdated() {
        setPageTitle(workspace == null ? null : workspace.getTitle());
        refreshDetailLayout();
    }
}
