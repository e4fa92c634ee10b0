/*
 * Search fragment whose only change from its parent is which single action it offers.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public class WorkspaceLayout extends GlobalSearchFragment {

    public WorkspaceLayout(Workspace workspace, boolean newTab, boolean showAllMarkets) {
        super(workspace, newTab, showAllMarkets);
    }

    @Override
    public String[] getActionOptions() {
        // A QuoteList workspace offers only add-to-workspace; every other workspace offers only
        // add-to-list.
        if (mWorkspace instanceof QuoteList) {
            return new String[]{ACTION_ADD_TO_WORKSPACE};
        } else {
            return new String[]{ACTION_ADD_TO_LIST};
        }
    }
}
