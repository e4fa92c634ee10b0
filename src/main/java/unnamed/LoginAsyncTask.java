/*
 * Sends an account request (registration, forgotten password, account info or password change) and
 * reports the outcome. onPreExecute shows a cancelable progress dialog. doInBackground sends a
 * DisclaimerRequest for loginType and records the server's r code and uid in fields. onPostExecute
 * then maps that code to a message, preference writes and dismissal behavior. A forgot-password
 * reply with code 1 instead offers the returned profiles and starts a new task for the chosen
 * profile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.core.login.LoginTypes;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAsyncTask extends AsyncTaskBase {
    public Activity activity;
    public LoadingDialog progressDialog;
    public Resources resources;

    public LoginTypes loginType;
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String company;
    public String username;
    public String phone;
    public String passwordMd5;
    public String country;
    public String userId;
    public String isoCountryCode;
    /**
     * This starts at -1, which matches no case, so a null response or an unreadable r shows the
     * default message.
     */
    public int resultCode = -1;
    public JSONObject response;
    public LoginSuccessListener listener;
    /**
     * When true, the OK button of the result dialog opens EditableTabActivity before closing this
     * screen.
     */
    public boolean openTabsOnDismiss;
    /**
     * The OK handler finishes the activity only when this is false.
     */
    public boolean exitOnDismiss;

    public LoginAsyncTask(Activity activity, LoginTypes loginType, String firstName, String lastName,
                          String email, String password, String company, String username, String phone,
                          String passwordMd5, String country, String isoCountryCode) {
        progressDialog = new LoadingDialog(activity);
        this.activity = activity;
        this.loginType = loginType;
        resources = activity.getResources();
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.company = company;
        this.username = username;
        this.phone = phone;
        this.passwordMd5 = passwordMd5;
        this.country = country;
        this.isoCountryCode = isoCountryCode;
    }

    @Override
    public void onPreExecute() {
        progressDialog.setCancelable(true);
        progressDialog.setMessage(resources.getString(StringRes.loggingIn));
        progressDialog.setProgressStyle(0);
        progressDialog.show();
        // Canceling the progress dialog cancels this task with interruption allowed.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                LoginAsyncTask.this.cancel(true);
            }
        });
    }

    /**
     * Always returns true; the outcome travels in resultCode and response, which handleResult
     * reads afterward. If r parses but uid does not, resultCode keeps its value and userId stays
     * null.
     */
    public Boolean requestLogin(Void... params) {
        publishProgress(new String[]{resources.getString(StringRes.loggingInMessage)});

        DisclaimerRequest req = new DisclaimerRequest(
                AppContext.getInstance().getConnectionSettings().getServerUrl(),
                firstName, lastName, email, password, company, username,
                phone, passwordMd5, country, isoCountryCode);

        response = req.execute(loginType);

        if (response != null) {
            try {
                resultCode = response.getInt("r");
                userId = response.getString("uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return requestLogin((Void[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        handleResult((Boolean) result);
    }

    /**
     * Example: r=0 with CHANGE_PASSWORD shows passwordChanged and saves the new hash. r=0 with
     * REGISTER skips the dialog, stores the username and notifies the listener with userId. Codes
     * 6 and 7 only set exitOnDismiss, and any code without a case keeps the default message.
     */
    public void handleResult(Boolean result) {
        int dialogContent = StringRes.defaultResultMessage;
        boolean closeCaller = false;

        switch (resultCode) {
            case 0: {
                dialogContent = StringRes.successMessage;

                if (loginType == LoginTypes.FORGOT_PASSWORD) {
                    dialogContent = StringRes.forgotPasswordMessage;
                    exitOnDismiss = true;
                }

                if (loginType == LoginTypes.CHANGE_ACCOUNT_INFO) {
                    dialogContent = StringRes.accountInfoUpdated;
                    savePasswordHash();
                }

                if (loginType == LoginTypes.CHANGE_PASSWORD) {
                    dialogContent = StringRes.passwordChanged;
                    savePasswordHash();
                }
                // closeCaller is set for every type here, but only REGISTER acts on it below.
                closeCaller = true;
            }
            break;
            case 1: {
                dialogContent = StringRes.resultMessage1;

                if (loginType == LoginTypes.FORGOT_PASSWORD) {
                    JSONArray list;
                    try {
                        list = response.getJSONArray("v");
                        // This returns early: showProfileChooser dismisses the progress dialog
                        // itself and no result dialog is shown. If v cannot be read, break leads
                        // to the resultMessage1 dialog instead.
                        showProfileChooser(list);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                }

            }
            break;
            case 2: {
                dialogContent = StringRes.resultMessage2;
                exitOnDismiss = true;
            }
            break;
            case 3: {
                dialogContent = StringRes.resultMessage3;
                exitOnDismiss = true;
            }
            break;
            case 4: {
                dialogContent = StringRes.resultMessage4;
                exitOnDismiss = true;
            }
            break;
            case 6: {
                exitOnDismiss = true;
            }
            break;
            case 7: {
                exitOnDismiss = true;
            }
            break;
        }

        // Checking isShowing avoids dismissing a dialog the user has already canceled.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (closeCaller && loginType == LoginTypes.REGISTER) {
            SharedPreferences.Editor editor = AppPreferences3.getPreferences(activity).edit();
            editor.putString("NEW_REGISTERED_USERNAME", username);
            // commit writes synchronously; its success flag is not checked.
            editor.commit();
            if (listener != null) {
                listener.onLoginSuccess(userId);
            }
        } else {
            showResultDialog(dialogContent, activity);
        }
    }

    /**
     * Users without an email are skipped. Only CHANGE_PASSWORD stores PASSWORD_MD5, so for
     * CHANGE_ACCOUNT_INFO the editor is committed with no changes.
     */
    public final void savePasswordHash() {
        UserAccount user = AppContext.getInstance().getUserAccount();
        if (user.getEmail() == null) return;

        SharedPreferences.Editor editor = PreferenceStore.forUser(activity, user).edit();

        if (loginType == LoginTypes.CHANGE_PASSWORD) {
            editor.putString("PASSWORD_MD5", passwordMd5);
        }

        editor.commit();
    }

    public void setListener(LoginSuccessListener listener) {
        this.listener = listener;
    }

    public void showResultDialog(int msgId, Context context) {
        AppUtils.showOkDialog(context, StringRes.resultTitle, msgId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (openTabsOnDismiss) {
                    Intent i = new Intent().setClass(LoginAsyncTask.this.activity, EditableTabActivity.class);
                    BaseAppController s = ((AbstractBaseApplication) LoginAsyncTask.this.activity.getApplication()).getAppSession();
                    // The current workspace is applied only when the user is logged in, the
                    // navigator has no workspace settings yet, and at least one workspace exists.
                    if ((s.getSession().isLoggedIn()) && (QuoteNavigator.getInstance().getWorkspaceSettings() == null) && (s
                            .getSettingsRegistry().getWorkspaces().size() > 0)) {
                        QuoteNavigator.getInstance().setWorkspace(s.getSettingsRegistry().getCurrentWorkspace());
                    }
                    i.addFlags(67108864);
                    i.addFlags(65536);
                    LoginAsyncTask.this.activity.startActivity(i);
                    LoginAsyncTask.this.activity.finish();
                    LoginAsyncTask.this.activity.overridePendingTransition(0, ActivityRequestCodes.exitAnim);
                }
                dialog.cancel();
                if (!exitOnDismiss) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * The profile names come from the v array. With exactly one profile, the request is resent at
     * once with that name passed as the isoCountryCode argument; otherwise the user picks from a
     * list. Each new task gets its own progress dialog, but not this task's listener or dismissal
     * flags.
     */
    public void showProfileChooser(JSONArray profiles) throws JSONException {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        AppContext app = AppContext.getInstance();
        final CharSequence[] profileNames = app.getComponents().getProfileNames(DisclaimerRequest.parseProfiles(profiles));

        if (profileNames.length == 1) {
            LoginAsyncTask loginTask = new LoginAsyncTask(activity, loginType, firstName,
                    lastName, email, password, company, username, phone, passwordMd5, country, (String)profileNames[0]);

            loginTask.startTask(new Void[0]);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                    ThemedAlertDialog.getThemeResId()));
            builder.setTitle(StringRes.selectProfile);

            ThemedArrayAdapter adapter = new ThemedArrayAdapter(activity,
                    android.R.layout.simple_list_item_1, profileNames);

            builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    Toast.makeText(activity, "Profile: " + profileNames[item], Toast.LENGTH_SHORT).show();
                    LoginAsyncTask loginTask = new LoginAsyncTask(activity, loginType, firstName,
                            lastName, email, password, company, username, phone, passwordMd5, country, (String)profileNames[item]);

                    loginTask.startTask(new Void[0]);
                    // The chooser closes only after the new task has been started.
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
