package unnamed;

import android.content.SharedPreferences;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

/**
 * Stores a changed workspace: its items go into its definition, and the workspace configuration in
 * use is written to the given preferences under the key of the user's demo or live configuration.
 */
public final class WorkspaceStore {
    private WorkspaceStore() {
    }

    public static void save(Workspace workspace, SharedPreferences preferences) {
        // A null workspace leaves the definitions unchanged; the configuration is still written.
        if (workspace != null) {
            workspace.saveItems();
        }
        try {
            String xml = ConfigXmlWriter2.writeConfig(AppContext.getInstance().getWorkspaceController().getModel(), AbstractBaseApplication.instance.getShortMapper());
            preferences.edit().putString(PreferenceStore.workspaceKey(AppContext.getInstance().getUserAccount().getSyncFlag()), xml).commit();
        } catch (IOException e) {
            throw new IllegalStateException("The workspace configuration could not be written", e);
        }
    }
}
