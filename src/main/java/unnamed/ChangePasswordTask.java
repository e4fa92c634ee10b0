/*
 * Runs a password change as a background account task and reports the outcome to an optional
 * listener. doInBackground builds a request from the username, new password and confirmation,
 * executes it, and maps the numeric "r" code in the JSON reply to true, false or null, filling
 * errorMessages for codes 1 and 4. onComplete casts that value and passes it to handleResult,
 * which dismisses the progress dialog and then either calls onSuccess with the new password or
 * defers to the superclass and calls onFailure.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.core.login.LoginTypes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordTask extends AccountUpdateTask{


    /**
     * Filled by doInBackground only when the reply code is 1 or 4; other codes leave it as it was.
     */
    public CharSequence[] errorMessages;
    /**
     * The "r" value from the last reply; 0 is the only success code, and it stays null if the
     * request returned no JSON.
     */
    public Integer resultCode;
    public PasswordChangeListener listener;
    public String username;
    public String newPassword;
    public String confirmPassword;


    public ChangePasswordTask(Activity context, String clientId, String password, String confirmPassword) {
        // The client id is not passed to the superclass; it is kept in username and used only when
        // doInBackground builds its own request.
        super(context, LoginTypes.CHANGE_PASSWORD, null, null, null, null, null, null, password, confirmPassword, null);
        this.username = clientId;
        this.newPassword = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void handleResult(final Exception e, final Boolean result) {

        progressDialog.dismiss();
        // Success needs both no exception and Boolean.TRUE; a null result from a missing reply
        // takes the same failure path as false.
        if (e == null) {
            if (result != null && result) {

                if (listener != null) {
                    listener.onSuccess(newPassword);
                }
            } else {
                super.handleResult(e, result);
                listener.onFailure();
            }
        } else {
            super.handleResult(e, result);
            listener.onFailure();
        }
    }

    public DisclaimerHelper getDisclaimerHelper() {
        return new DisclaimerHelper(AppContext.getInstance());
    }

    public void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(final Exception e, final Object result) {
        // The background result is cast to Boolean, so it must be a Boolean or null.
        handleResult(e, (Boolean) result);

    }

    @Override
    public Boolean doInBackground(final TaskHandle params) throws JSONException {
        DisclaimerHelper disclaimerHelper = getDisclaimerHelper();
        AppContext appContext = disclaimerHelper.getAppContext();

        DisclaimerRequest loginRequest = new DisclaimerRequest(getServerUrl(), null,
                null, null, null, null, username, null, newPassword, confirmPassword, null);
        JSONObject jsonObject = loginRequest.execute(LoginTypes.CHANGE_PASSWORD);
        // A missing reply yields null, which handleResult treats as a failure just like false.
        if (jsonObject == null) {
            return null;
        }
        // getInt throws JSONException if "r" is absent or not numeric, so the task then completes
        // with an exception instead of a result.
        resultCode = jsonObject.getInt("r");
        if (resultCode == 0) {
            return true;
        } else if (resultCode == 1) {
            // For code 1, "v" holds an array of error details that are parsed and turned into
            // display texts.
            JSONArray details = jsonObject.getJSONArray("v");
            errorMessages = appContext.getTextProvider().getTexts(DisclaimerRequest.parseErrors(details));
        } else if (resultCode == 4) {
                // For code 4, "v" is a single string used as the only message; any other nonzero
                // code returns false with errorMessages untouched.
                errorMessages = new CharSequence[1];
                errorMessages[0] = jsonObject.getString("v");
        }
        return false;
    }

    public interface PasswordChangeListener {
        void onSuccess(String password);

        void onFailure();
    }
}
