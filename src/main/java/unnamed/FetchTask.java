/*
 * Carries one email policy check onto a background thread. doInBackground asks the checker's
 * fetcher for the opt-in response, using the application's connection settings. It hands the
 * fetcher a FetchCallback, which reads this task's fields to continue the flow.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.veldefen.ui.AbstractBaseApplication;

public class FetchTask extends AsyncTask {
    public final Context context;
    public final AbstractBaseApplication application;
    public final EmailPolicyChecker checker;
    public final String userId;
    public final boolean disclaimerUpdated;
    /**
     * Receives forceShow from checkPolicies; FetchCallback reads it to decide whether to finish
     * the activity.
     */
    public final boolean blocking;

    public final int notificationMessage;

    public FetchTask(EmailPolicyChecker checker, String userId, AbstractBaseApplication application, Context context,
                      int notificationMessage, boolean disclaimerUpdated, boolean blocking) {
        this.checker = checker;

        this.userId = userId;
        this.application = application;
        this.context = context;
        this.notificationMessage = notificationMessage;
        this.disclaimerUpdated = disclaimerUpdated;
        this.blocking = blocking;
    }

    @Override
    public Object doInBackground(Object[] params) {
        EmailOptInResponse response = this.checker.getFetcher()
                .requestEmailOptIn(this.userId, this.application.getConnectionSettings(), new FetchCallback(this));
        // A null response yields a null result.
        return response != null ? response.getEmailPolicy() : null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
