/*
 * Routes the result of the email opt-in request back into the checker, reading every input from
 * the FetchTask it was built with.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchCallback implements JsonResponseCallback {
    public final FetchTask task;

    public FetchCallback(FetchTask task) {
        this.task = task;
    }

    @Override
    public void onError(int i) {
        // Non-blocking mode with a non-zero code finishes the activity; a zero code or blocking
        // mode proceeds with a null policy, which opens the screen only when the task has a user
        // id.
        if (!task.blocking && i != 0) {
            ((Activity) task.context).finish();
        } else {
            EmailPolicyChecker.proceed(task.checker, null, task.application, task.context,
                    task.notificationMessage, task.disclaimerUpdated, task.userId, task.blocking);
        }
    }

    @Override
    public void onProceed() {
        // Unlike onError, the non-blocking case here finishes the activity whatever happened.
        if (!task.blocking) {
            ((Activity) task.context).finish();
        } else {
            EmailPolicyChecker.proceed(task.checker, null, task.application, task.context,
                    task.notificationMessage, task.disclaimerUpdated, task.userId, task.blocking);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        EmailPolicy emailPolicy = null;
        try {
            EmailOptInResponse parsed = EmailOptInResponse.parse(response);
            emailPolicy = parsed != null ? parsed.getEmailPolicy() : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EmailPolicyChecker.proceed(task.checker, emailPolicy, task.application, task.context,
                task.notificationMessage, task.disclaimerUpdated, task.userId, task.blocking);
    }

    @Override
    public void onArray(JSONArray jsonArray) {
    }
}
