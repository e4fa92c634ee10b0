package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

/**
 * A background task started from an activity: a progress dialog shows while it runs (with the
 * given message, if any); on success the completion action runs, on failure the error message is
 * shown. Subclasses do their work in execute, or override doInBackground.
 */
public abstract class ActivityTask extends AbstractAsyncTask {
    public final Activity activity;
    public final Context context;
    public final int messageId;
    public final Runnable onCompleteAction;
    public ProgressDialog progressDialog;

    public ActivityTask(Activity activity) {
        this(activity, 0, null);
    }

    public ActivityTask(Activity activity, int messageId, Runnable onCompleteAction) {
        this.activity = activity;
        this.context = activity;
        this.messageId = messageId;
        this.onCompleteAction = onCompleteAction;
    }

    public AbstractBaseApplication getApp() {
        return (AbstractBaseApplication) activity.getApplication();
    }

    @Override
    public void onStarted() {
        progressDialog = new ProgressDialog(activity);
        if (messageId != 0) {
            progressDialog.setMessage(activity.getString(messageId));
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Object doInBackground(ResponseBody response) throws Exception {
        execute(response, getApp());
        return null;
    }

    /** The task's work, run in the background. */
    public void execute(ResponseBody response, AbstractBaseApplication application) throws IOException {
    }

    @Override
    public void onComplete(Exception error, Object result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (error != null) {
            showMessage(getErrorMessage());
        } else if (onCompleteAction != null) {
            onCompleteAction.run();
        }
    }

    public void showMessage(final String message) {
        activity.runOnUiThread(() -> AppUtils.showTitledMessage(activity, null, message));
    }
}
