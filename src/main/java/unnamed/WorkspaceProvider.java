/*
 * Index-based lookups of a workspace, chart view, saved chart config and quote item, plus reload.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public interface WorkspaceProvider {
    void reload();

    Workspace getWorkspace(int index);

    TradingChartView getList(int index);

    SavedChartConfig getChart(int index);

    QuoteItem getSymbol(int index);
}
