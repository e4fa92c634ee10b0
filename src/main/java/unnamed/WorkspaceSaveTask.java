/*
 * Saves one workspace for the current session user as a BaseTask. doWork syncs the preference
 * store with the settings registry and the app's sync mode, then saves the workspace under the
 * user's account id. The inherited eventId is finished whether or not those steps throw. onError
 * shows a short toast naming the workspace, and getExceptionMessage supplies fixed text for
 * failures.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

/**
 * Task that saves a workspace.
 */
public class WorkspaceSaveTask extends BaseTask {

    public final Workspace workspace;

    public WorkspaceSaveTask(
            Activity activity, int taskId, Workspace workspace, Runnable postTask
    ) {
        super(activity, taskId, postTask);
        this.workspace = workspace;
    }

    @Override
    public final String getExceptionMessage() {
        return "Exception while saving the workspace quotes.";
    }

    @Override
    public void onError() {
        // The workspace name is formatted into the StringRes.workspaceSaveError string as its
        // argument.
        String msg = activity.getString(
            StringRes.workspaceSaveError,
                    this.workspace.getBasic().getName()
        );
        Toast.makeText(
                activity, msg, Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public Void doWork(ResponseBody rawResponse) throws IOException {
        AbstractBaseApplication app = (AbstractBaseApplication) activity.getApplication();
        try {
            BaseAppController aController = app.getAppController();
            UserAccount userAccount = aController.getSession();

            // Create instance of preference store
            PreferenceStore preferenceStore = new PreferenceStore(
                activity, userAccount
            );
            // The sync finishes before saveWorkspace is called, and an IOException from either
            // step propagates out of doWork.
            preferenceStore.sync(
                aController.getSettingsRegistry(),
                        false,
                        app.getSyncMode()
            );

            preferenceStore.saveWorkspace(
                    this.workspace,
                    userAccount.getAccountId()
            );

        } finally {
            app.getEventTracker().finishEvent(eventId);
        }
        // Reached only when sync and save both return normally; a thrown exception skips it,
        // though the finally above still finishes the event.
        setResult(null);

        return null;
    }
}
