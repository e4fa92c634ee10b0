/*
 * Click handler for placing an alert on one instrument. If the session's workspaces include the
 * place-alert entry and the user is not a guest, it opens the alerts screen for that instrument's
 * quote and workspace. Otherwise it shows a confirm dialog built from string resources.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

public class PlaceAlertClickListener implements View.OnClickListener {

    public final Activity activity;
    public final QuoteItem instrument;
    public final Workspace workspace;

    public PlaceAlertClickListener(Activity activity, QuoteItem instrument, Workspace workspace) {
        this.activity = activity;
        this.instrument = instrument;
        this.workspace = workspace;
    }

    @Override
    public void onClick(View v) {
        AbstractBaseApplication application = (AbstractBaseApplication)activity.getApplication();
        BaseAppController appSession = application.getAppSession();

        // Both conditions must hold: a guest is sent to the dialog even when the workspace entry
        // is present.
        if(appSession.getWorkspaces().contains("com.veldefen.alert.place_alert") && !appSession.getSession().isGuest()) {
            QuoteNavigator.openAlertsForWorkspace(instrument.getQuote(), activity, null, null, appSession.getRequestHelper(), workspace);
        } else {
             AlertDialogHelper dialog = new AlertDialogHelper(activity, AppContext.getNavigator(), appSession.getSession());
             dialog.showConfirmDialog(activity.getString(StringRes.alertDialogMessage), StringRes.alertDialogPositiveButton, StringRes.alertDialogNegativeButton);
        }

    }
}
