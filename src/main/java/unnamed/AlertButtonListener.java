/*
 * Click handler that opens the alert manager screen when the session's workspaces contain the
 * place-alert entry and the session is not restricted. In every other case it shows an
 * informational confirm dialog, built from the current app context and the session, saying alerts
 * are unavailable.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertManagerActivity;

/**
 * Opens the alert manager when alerts are available, otherwise shows a dialog.
 */
public class AlertButtonListener implements View.OnClickListener {

    public final Activity activity;

    public AlertButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseAppController sessionController =
                ((AbstractBaseApplication) activity.getApplication()).getAppSession();
        // Both conditions must hold: a restricted session gets the dialog even when the alert
        // workspace is present.
        if ((sessionController.getWorkspaces().contains("com.veldefen.alert.place_alert")) &&
                !sessionController.getSession().isRestricted()) {
            Intent intent = new Intent();
            intent.setClass(activity, AlertManagerActivity.class);
            activity.startActivity(intent);
            // Passing 0 as the exit animation means the current screen leaves with no animation.
            activity.overridePendingTransition(ActivityRequestCodes.enter_transition, 0);
        } else {
            new AlertDialogHelper(activity, AppContext.current(), sessionController.getSession())
                    .showConfirmDialog(activity.getString(Strings.alerts_unavailable_message), Strings.info_title, Strings.alerts_dialog_button);
        }
    }
}
