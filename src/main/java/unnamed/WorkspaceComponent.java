package unnamed;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

/**
 * A chart page of a workspace that follows more than the workspace: what it subscribes to comes
 * and goes with the workspace's own subscription.
 */
public abstract class WorkspaceComponent extends ChartFragment {

    public WorkspaceComponent(Workspace workspace) {
        super(workspace);
    }

    public abstract void subscribe();

    public abstract void unsubscribe();

    public final BaseAppController getController() {
        return getAppComponent();
    }

    public final AbstractBaseApplication getApp() {
        return getApplication3();
    }

    @Override
    public void subscribeWorkspace() {
        super.subscribeWorkspace();
        subscribe();
    }

    @Override
    public void unsubscribeWorkspace() {
        unsubscribe();
        super.unsubscribeWorkspace();
    }
}
