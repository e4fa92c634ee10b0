/*
 * Supplies the two fragments the base chart activity asks for: a WorkspaceEntry2 wrapping the
 * given workspace, and a ChartFragment2 built with no arguments, so neither fragment receives the
 * quote item.
 */
package com.veldefen.ui.chart;

import com.veldefen.core.data.model.Workspace;

import unnamed.ChartFragment2;
import unnamed.QuoteItem;
import unnamed.WorkspaceEntry2;

/**
 * Chart activity that creates the default chart fragment.
 */
public class DefaultChartInstrumentActivity extends AbstractChartInstrumentActivity {

    @Override
    public WorkspaceEntry2 createRendererFragment(QuoteItem quoteItem, Workspace chartWorkspace) {
        return new WorkspaceEntry2(chartWorkspace);
    }

    @Override
    public ChartFieldRegistry createChartFragment(QuoteItem quoteItem, Workspace chartWorkspace) {
        // Built without the quote or the workspace, unlike QuoteListChartInstrumentActivity, which
        // passes both.
        return new ChartFragment2();
    }

}
