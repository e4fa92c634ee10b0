/*
 * Saves a workspace's item list to a file and then syncs the preference store. Either constructor
 * stores the workspace name, the items and the account identifiers. doWork picks a per-account
 * file (saveFileFor, with username and provider) or a named file (saveNamedFile, without
 * username), depending on the isPersistTradeboardInstrumentsPerAccount preference. The tracked
 * event is finished whether saving succeeds or throws.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

public class WorkspaceSaveTask2
extends BaseTask {
    public final WorkspaceItems items;
    public final String workspaceName;
    public final String tradingUsername;
    public final String providerId;

    public WorkspaceSaveTask2(Activity activity, int n, String string, String string2, String string3, WorkspaceItems workspaceItems, Runnable runnable) {
        super(activity, n, runnable);
        this.workspaceName = string;
        this.tradingUsername = string2;
        this.providerId = string3;
        this.items = workspaceItems;
    }

    public WorkspaceSaveTask2(Activity activity, int n, Workspace workspace, VeldeFenTradingAccount veldeFenTradingAccount, Runnable runnable) {
        // A null account leaves both tradingUsername and providerId null.
        this(activity, n, workspace.getName(), veldeFenTradingAccount != null ? veldeFenTradingAccount.getTradingUsername() : null, veldeFenTradingAccount != null ? veldeFenTradingAccount.getProviderId() : null, workspace.getItems(), runnable);
    }

    @Override
    public final String getExceptionMessage() {
        return "Exception while saving the workspace quotes.";
    }

    @Override
    public final void onError() {
        // Shows a short toast (0 is LENGTH_SHORT) built from the error format with an empty
        // argument.
        Toast.makeText(this.activity, (CharSequence)this.activity.getString(StringRes.errorMessageFormat, (Object[])new Object[]{""}), (int)0).show();
    }

    @Override
    public final Void doWork(ResponseBody input) throws IOException {
        // The input is not read. An IOException from saving or syncing propagates after the
        // finally block, so setResult is reached only on success.
        AbstractBaseApplication application = (AbstractBaseApplication)this.activity.getApplication();
        try {
            BaseAppController controller = application.getAppSession();
            AccountFileStore accountFileStore = new AccountFileStore(this.activity, controller.getSession());
            if (new AppPreferences2(this.activity, controller.getSession()).isPersistTradeboardInstrumentsPerAccount()) {
                accountFileStore.saveFileFor(this.items, this.workspaceName, this.tradingUsername, this.providerId);
            } else {
                accountFileStore.saveNamedFile(this.items, this.workspaceName, this.providerId);
            }
            PreferenceStore preferenceStore = new PreferenceStore(this.activity, controller.getSession());
            preferenceStore.sync(controller.getSettingsRegistry(), false, application.getSyncMode());
        }
        finally {
            // Runs even when saving or syncing throws, so the event with eventId is always
            // finished.
            application.getEventTracker().finishEvent(this.eventId);
        }
        this.setResult(null);
        return null;
    }
}
