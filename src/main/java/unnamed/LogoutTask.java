/*
 * Logs the user out and then queues the next screen. onStarted shows a spinner unless silent.
 * doInBackground clears the saved credentials and tears down the session, caches and push
 * registration. When reopenTabs is set, it logs in again with the same credentials and queues the
 * tab screen. onComplete and onFailure queue the entry activity through openMainActivity. Every
 * navigation is handed to the application as a pending ActivityLaunchRequest rather than started
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.alert.template.DeleteAccountType;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

import org.xml.sax.SAXException;

public class LogoutTask extends AbstractAsyncTask<Void> {

    public final AppContext appNavigator;
    public LoadingDialog progressDialog;
    public final Activity activity;
    /**
     * When true, no progress dialog is shown and a successful logout opens nothing; onFailure
     * still navigates.
     */
    public boolean silent;
    /**
     * When true, the saved login preferences survive and doInBackground logs in again after the
     * teardown.
     */
    public boolean reopenTabs;
    public String activityToOpen;
    public final String username;
    public final String password;
    /**
     * Optional intent whose data is merged into the intent that openMainActivity builds.
     */
    public Intent intent;
    /**
     * When set, its enum name is passed to the next screen as the "account_manage" extra.
     */
    public DeleteAccountType accountType;

    public LogoutTask(Activity activity, AppContext appNavigator, UserAccount userAccount, String activityToOpen, boolean silent, boolean reopenTabs) {
        // Delegates to the five-argument silent constructor, then sets reopenTabs.
        this(activity, appNavigator, userAccount, activityToOpen, silent);
        this.reopenTabs = reopenTabs;
    }

    public LogoutTask(Activity activity, AppContext appNavigator, UserAccount userAccount, String activityToOpen, boolean silent) {
        this(activity, appNavigator, userAccount, activityToOpen, (Intent) null);
        this.silent = silent;
    }

    /**
     * Account-management variant; silent and reopenTabs keep their default false.
     */
    public LogoutTask(Activity activity, AppContext appNavigator, UserAccount userAccount, DeleteAccountType accountType, String activityToOpen) {
        this(activity, appNavigator, userAccount, activityToOpen, (Intent) null);
        this.accountType = accountType;
    }

    public LogoutTask(Activity activity, AppContext appNavigator, UserAccount userAccount, String activityToOpen) {
        this(activity, appNavigator, userAccount, activityToOpen, (Intent) null);
    }

    /**
     * Every other constructor ends here; userAccount must be non-null because it is dereferenced
     * at once.
     */
    public LogoutTask(Activity activity, AppContext appNavigator, UserAccount userAccount, String activityToOpen, Intent intent) {
        this.activity = activity;
        this.appNavigator = appNavigator;
        // The username and password are captured at construction for the login screen,
        // independent of the session teardown in doWork.
        this.username = userAccount.getEmail();
        this.password = userAccount.getPassword();
        this.activityToOpen = activityToOpen;
        this.intent = intent;
    }

    public final Activity getActivity() {
        return activity;
    }

    private AbstractBaseApplication getBaseApplication() {
        return (AbstractBaseApplication) activity.getApplication();
    }

    /**
     * Resets the device manager and news loader and sets the three AlertManagerActivity selection
     * indexes back to -1.
     */
    public static void resetAppState() {
        DeviceManager.reset();
        AlertManagerActivity.lastSelectedTab = -1;
        AlertManagerActivity.lastSelectedGroup = -1;
        AlertManagerActivity.lastSelectedItem = -1;
        NewsLoader.reset();
    }

    /**
     * Every category gets the device, calendar, news and selection resets below; category 0 also
     * runs resetAppState first, so those resets happen twice.
     */
    public static void resetAppStateFor(int category) {
        if (category == 0) {
            resetAppState();
        }
        DeviceManager.reset();
        CalendarEventManager2.getInstance().reset();
        AlertManagerActivity.lastSelectedTab = -1;
        AlertManagerActivity.lastSelectedGroup = -1;
        AlertManagerActivity.lastSelectedItem = -1;
        NewsLoader.reset();
    }

    @Override
    public void onComplete(final Exception error, final Void result) {
        // The spinner is closed before branching so it never outlives the task, whatever the
        // outcome.
        dismissProgress();
        if (error == null) {
            if (!silent)
                openMainActivity();
        } else {
            // On error only the message dialog is shown; no screen is queued from this path.
            showErrorDialog(AbstractBaseApplication.appResources.getString(StringRes.logoutFailed));
        }
    }

    private void showErrorDialog(String message) {
        ThemedAlertDialog dialog = new ThemedAlertDialog(activity);
        dialog.setTitle(activity.getString(StringRes.error));
        dialog.setMessage(message);
        // The OK listener is empty; the button serves only to close the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringRes.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        dialog.show();
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while logout the user.";
    }

    @Override
    public final void onStarted() {
        if (!silent) {
            progressDialog = new LoadingDialog(activity) {
                @Override
                public void onBackPressed() {
                    // A back press cancels the logout task before passing on to the dialog's own
                    // back handling.
                    LogoutTask.this.cancel();
                    super.onBackPressed();
                }
            };
            progressDialog.setCanceledOnTouchOutside(false);
            // Touches outside the dialog and the normal cancel path are both blocked, so back is
            // the only way out.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(StringRes.loggingOut));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        // The null check covers silent runs, where onStarted never creates the dialog.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public final Void doInBackground(final ResponseBody response) throws IOException, InterruptedException, SAXException {
        SharedPreferences prefs = AppPreferences3.getPreferences(activity);

        // Skipped when reopenTabs is set, so the re-login below can still read
        // "external_user_name" from these prefs.
        if (!reopenTabs) {
            /*Remove the saved auth string*/
            SharedPreferences.Editor saveLoginInfoEditor = prefs.edit();

            // Writing null removes the key in SharedPreferences; commit writes synchronously and
            // its result is ignored.
            saveLoginInfoEditor.putString("PASSWORD_MD5", null);
            saveLoginInfoEditor.putString("GROUP", null);
            saveLoginInfoEditor.putString("external_user_name", null);
            saveLoginInfoEditor.commit();
        }

        AbstractBaseApplication app = getBaseApplication();
        BaseAppController appSession = app.getAppSession();
        UserAccount account = appSession.getSession();
        // These locals shadow the fields: they come from the live session, while openMainActivity
        // uses the values captured at construction.
        String username = account.getEmail();
        String password = account.getPassword();
        // Teardown order: trading session reset, user removed from the module, data store cleared
        // and push unregistered, all while the account object is still available.
        appSession.getTradingSession().core().resetSession(response);
        appSession.getNftaModule().removeUser(account.getEmail());

        app.getDataStore().clear();

        if (app.isPushEnabled()) {
            PushPreferences.unregisterPushDeviceId(activity, account);
        }

        // The per-user prefs are keyed by the account, so the last tab title is saved before the
        // session is reset.
        SharedPreferences prefsLogin = PreferenceStore.getUserPreferences(activity, account);
        SharedPreferences.Editor editor = prefsLogin.edit();
        editor.putString("last_tab_id", QuoteNavigator.getTitle());
        editor.commit();

        LogoutTask.resetAppStateFor(0);

        // The trading account is disconnected only after the local state above has been reset; the
        // repositories and AppContext singleton are cleared after it.
        appSession.disconnectTradingAccount(response, true, true);
        app.clearRepositoriesAndReturn();

        AppContext.getInstance().reset();

        if (reopenTabs) {
            TradingOrderState tradingAccount = new TradingOrderState(username, password);
            tradingAccount.setType(this.getBaseApplication().getMfaCallback());
            // The environment defaults to 1 when it was never stored.
            tradingAccount.setCount(prefs.getInt("environment", 1));
            tradingAccount.setTitle(prefs.getString("external_user_name", null));
            tradingAccount.setActive(true);

            TradingLoginHandler tradingLoginHandler = new TradingLoginHandler((BaseApplication) app, false, false, tradingAccount);
            tradingLoginHandler.performLogin(response, false);

            final Intent newTabIntent = new Intent(getActivity(), EditableTabActivity.class);
            // CLEAR_TOP with NEW_TASK lets the tab screen start from a non-activity context and
            // removes activities above it.
            newTabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLaunchRequest request = new ActivityLaunchRequest(getActivity(), newTabIntent, 0, 0, false);
            getBaseApplication().setPendingNavigation(request);
        }

        return null;
    }

    public final void openMainActivity() {
        String username = this.username;

        if (username != null) {
            // Drops everything from the first slash on; for example "user/2" becomes "user", and a
            // name without a slash is kept whole.
            int index = username.indexOf('/');
            if (index >= 0) {
                username = username.substring(0, index);
            }
        }

        final ChartSettings2 settings = appNavigator.getSettings();
        final Intent intent = new Intent(activity, settings.getActivityClass());

        if (this.intent != null)
            intent.fillIn(this.intent, Intent.FILL_IN_DATA);

        // CLEAR_TASK with NEW_TASK empties the back stack, so the user cannot go back into the
        // logged-out screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("USERNAME", username);
        intent.putExtra("REMEMBER_PASSWORD", password);
        intent.putExtra("activity_name_to_open", activityToOpen);
        if (accountType != null)
            intent.putExtra("account_manage", accountType.name());

        ActivityLaunchRequest request = new ActivityLaunchRequest(activity, intent, 0, 0, false);
        getBaseApplication().setPendingNavigation(request);
    }

    @Override
    public void onFailure(final Exception e, final Void result) {
        super.onFailure(e, result);
        openMainActivity();
    }

}
