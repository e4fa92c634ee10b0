/*
 * Chart activity that builds both fragments from the given quote and workspace and keeps the last
 * workspace passed to either factory method; it is an NftaModule listener, but both callbacks do
 * nothing.
 */
package com.veldefen.ui.chart;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.nfta.NftaModule;

import java.util.List;

import unnamed.ChartFragment2;
import unnamed.QuoteItem;
import unnamed.WorkspaceEntry2;

/**
 * Chart activity that keeps the workspace it was created with.
 */
public class QuoteListChartInstrumentActivity extends AbstractChartInstrumentActivity implements NftaModule.Listener {
    /**
     * Set once onDestroy has run.
     */
    public boolean destroyed;
    public Workspace workspace;

    @Override
    public void onUpdate(String groupId, boolean favorite) {
    }

    @Override
    public void onList(String key, List instruments) {
    }

    @Override
    public WorkspaceEntry2 createRendererFragment(QuoteItem quoteItem, Workspace chartWorkspace) {
        workspace = chartWorkspace;
        return new WorkspaceEntry2(chartWorkspace);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Covariant return type; the chart fragment receives both the quote item and the workspace.
     */
    @Override
    public ChartFragment2 createChartFragment(QuoteItem quoteItem, Workspace chartWorkspace) {
        workspace = chartWorkspace;
        return new ChartFragment2(quoteItem, chartWorkspace);
    }
}
