package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

/**
 * Syncs the user's workspaces in the background, the step WorkspaceSaveTask takes before saving
 * one workspace (AppUtils.startSyncIfReady starts it).
 */
public class WorkspaceSyncTask extends AsyncTask<String, Void, Void> {
    public final BaseAppController controller;

    public WorkspaceSyncTask(BaseAppController controller) {
        this.controller = controller;
    }

    @Override
    protected Void doInBackground(String... params) {
        AbstractBaseApplication app = AbstractBaseApplication.instance;
        try {
            new PreferenceStore(app, controller.getSession()).sync(controller.getSettingsRegistry(), false, app.getSyncMode());
        } catch (IOException e) {
            Log.e("WorkspaceSyncTask", "Workspace sync failed", e);
        }
        return null;
    }
}
