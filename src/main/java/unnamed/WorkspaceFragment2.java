/*
 * Fragment that lists the quote items of one workspace and listens to the app event bus only while
 * resumed. buildItems returns an empty list when workspace is null; otherwise it returns the items
 * ItemBuilder collects from quoteItems. onResume registers with the view model's sort order and
 * onPause unregisters, keeping the two calls paired.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.QuoteListCallbacks;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceFragment2 extends BaseFragment {
    public WorkspaceFragment2(DataSource2 dataSource, Workspace workspace, QuoteListCallbacks.QuoteListener quoteListener) {
        super(dataSource, workspace, quoteListener);
    }

    @Override
    public List buildItems() {
        List arrayList = new ArrayList<>();
        ItemBuilder itemBuilder = new ItemBuilder(getActivity());
        itemBuilder.setWorkspace(workspace);
        // The ItemBuilder is created and given the workspace before this check, so it is built
        // even when nothing is collected.
        if (workspace != null) {
            arrayList.addAll(itemBuilder.collectItems(quoteItems));
        }
        return arrayList;
    }

    @Override
    public void onPause() {
        super.onPause();
        getAppComponent().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getAppComponent().getEventBus().register(this, getViewModel().getSortOrder());
    }
}
