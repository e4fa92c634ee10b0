/*
 * Callback interface with one method that receives a ToolbarChartInner.Action.
 */
package unnamed;

import com.veldefen.ui.chart.ToolbarChartInner;

public interface ToolbarListener {
    public void onToolbarAction(ToolbarChartInner.Action action);
}
