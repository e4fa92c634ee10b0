package unnamed;

import android.app.Activity;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

/**
 * Saves an edited quote list: the workspace's items when the quotes changed (bit 2 of changes;
 * bit 4 is the field order, already applied to the workspace), then the user's workspaces.
 */
public class SaveQuotesTask extends ActivityTask {
    public final Integer changes;
    public final Workspace workspace;

    public SaveQuotesTask(Activity activity, Integer changes, Workspace workspace, Runnable onDone) {
        super(activity, 0, onDone);
        this.changes = changes;
        this.workspace = workspace;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while saving the quote list.";
    }

    @Override
    public void execute(ResponseBody response, AbstractBaseApplication application) throws IOException {
        if (changes != null && (changes & 2) != 0) {
            workspace.saveItems();
        }
        BaseAppController controller = application.getAppController();
        new PreferenceStore(this.context, controller.getUserAccount()).sync(controller.getSettingsRegistry(), false, controller.getUserAccount().getSyncFlag());
    }
}
