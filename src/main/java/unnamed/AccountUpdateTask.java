/*
 * Runs one account update as a background task. onStarted shows a progress dialog that cannot be
 * cancelled. doInBackground posts the fields given at construction to the configured login server
 * under the given login type. onComplete dismisses the dialog and shows one of three messages.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.core.login.LoginTypes;
import com.veldefen.utils.AbstractAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's account fields (a password change, new account information) to the login
 * server's page for the login type while a progress dialog shows, and tells the user how it went.
 * The server answers {r, v}; r 0 is success.
 */
public class AccountUpdateTask extends AbstractAsyncTask implements TaskHandle {
    public final Activity activity;
    public final LoginTypes loginType;
    public final String username;
    public final String fullName;
    public final String tel;
    public final String country;
    public final String region;
    public final String company;
    public final String password;
    public final String customerId;
    public final String sessionId;
    /**
     * Created in onStarted; handleResult checks for null and isShowing before dismissing, so it
     * also copes with a dialog that was never shown.
     */
    public LoadingDialog progressDialog;

    public AccountUpdateTask(Activity activity, LoginTypes loginType, String username, String fullName, String tel, String country,
                             String region, String company, String password, String customerId, String sessionId) {
        this.activity = activity;
        this.loginType = loginType;
        this.username = username;
        this.fullName = fullName;
        this.tel = tel;
        this.country = country;
        this.region = region;
        this.company = company;
        this.password = password;
        this.customerId = customerId;
        this.sessionId = sessionId;
    }

    /** The login server of the configuration in use. */
    public final String getServerUrl() {
        return AppContext.getInstance().getConnectionSettings().getServerUrl();
    }

    @Override
    public void onStarted() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(StringRes.pleaseWait));
        progressDialog.show();
    }

    @Override
    public Object doInBackground(ResponseBody context) throws Exception {
        // The cast picks the TaskHandle overload below, where the work is done; the ResponseBody
        // argument is not used.
        return doInBackground((TaskHandle) this);
    }

    public Boolean doInBackground(TaskHandle handle) throws JSONException {
        DisclaimerRequest request = new DisclaimerRequest(getServerUrl());
        request.fields.put("username", username);
        request.fields.put("fullName", fullName);
        request.fields.put("phone", tel);
        request.fields.put("country", country);
        request.fields.put("region", region);
        request.fields.put("company", company);
        // The password goes out under the key newPassword, and the phone number goes out under the
        // key phone.
        request.fields.put("newPassword", password);
        request.fields.put("customerId", customerId);
        request.fields.put("sessionId", sessionId);
        JSONObject answer = request.execute(loginType);
        // A null answer or any r other than 0 yields false; getInt throws JSONException when r is
        // absent or not numeric.
        return answer != null && answer.getInt("r") == 0;
    }

    @Override
    public void onComplete(Exception e, Object result) {
        // A null result casts without error and counts as failure below.
        handleResult(e, (Boolean) result);
    }

    public void handleResult(Exception e, Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        int message = StringRes.defaultResultMessage;
        if (e == null && Boolean.TRUE.equals(result)) {
            // For example, no exception and TRUE with CHANGE_PASSWORD shows passwordChanged, and
            // TRUE with any other login type shows accountInfoUpdated. An exception, false or null
            // keeps defaultResultMessage.
            message = loginType == LoginTypes.CHANGE_PASSWORD ? StringRes.passwordChanged : StringRes.accountInfoUpdated;
        }
        AppUtils.showTitledMessage(activity, null, activity.getString(message));
    }
}
