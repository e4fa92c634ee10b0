package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.utils.AbstractAsyncTask;
import com.veldefen.whitelabel.WhiteLabelApplication;

/**
 * The login a user starts from a screen: the application's login handler signs in with the
 * credentials given (or, in OTP mode, again with the handler that asked for the code) while a
 * progress dialog shows; once signed in, the hub opens in place of the screen.
 */
public class LoginTask extends AbstractAsyncTask<Boolean> {
    public final Activity activity;
    public final TradingOrderState credentials;
    public TradingLoginHandler handler;
    /** Sign in again with the session the handler already holds (an OTP was entered). */
    public boolean otpMode;
    public LoadingDialog progressDialog;

    public LoginTask(Activity activity, TradingOrderState credentials) {
        this.activity = activity;
        this.credentials = credentials;
    }

    public LoginTask(Activity activity, TradingLoginHandler handler) {
        this.activity = activity;
        this.credentials = handler.getSettings();
        this.handler = handler;
    }

    public void setOtpMode(boolean otpMode) {
        this.otpMode = otpMode;
    }

    @Override
    public void onStarted() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(StringRes.loggingIn));
        progressDialog.show();
    }

    @Override
    public Boolean doInBackground(ResponseBody context) throws Exception {
        if (handler == null) {
            // The handler reads its first flag as the configuration's refresh (no download): as at the start's login, a sign-in is none.
            handler = ((WhiteLabelApplication) activity.getApplication()).createLoginTask(false, false, credentials);
        }
        return handler.performLogin(context, otpMode);
    }

    @Override
    public void onComplete(Exception error, Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (error == null && Boolean.TRUE.equals(result)) {
            // Remember me (the screen's flag, "active"): the login screen fills in from these next
            // time (LoginApiAdapter.getSessionStore); without it only the user name is kept.
            new ConfigFileStore(activity).getPreferences().edit().putString("USERNAME", credentials.getKey())
                    .putString("REMEMBER_PASSWORD", credentials.isActive() ? credentials.getValue() : "").apply();
            Intent hub = new Intent(activity, EditableTabActivity.class);
            hub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(hub);
            activity.finish();
        }
    }
}
