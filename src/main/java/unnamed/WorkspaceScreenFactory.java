/*
 * Makes the multi-chart screen create an AccountSubscriber for each workspace it asks a chart for.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public class WorkspaceScreenFactory extends MultiChartFragment {

    @Override
    public WorkspaceComponent createChart(Workspace workspace) {
        return new AccountSubscriber(workspace);
    }

}
