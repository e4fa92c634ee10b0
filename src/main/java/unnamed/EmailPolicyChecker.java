/*
 * Decides whether to send the user to the email policy screen, and keeps disclaimer texts in
 * shared preferences. checkPolicies starts a FetchTask, and that task's callback passes the
 * fetched policy through proceed to handleResult. handleResult then gives the application a
 * pending launch request through showPolicyActivity instead of starting the activity itself.
 * saveDisclaimers and hasUnsavedDisclaimers build the same preference key from a disclaimer's id,
 * type and version, so the two must change together.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veldefen.communication.emailpolicy.EmailPolicyDisclaimer;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.emailpolicy.EmailPolicyActivity;

public class EmailPolicyChecker {
    public EmailPolicyApi fetcher;
    /**
     * Holds the last result of fetchDisclaimers and is overwritten on each call, including with
     * null.
     */
    public EmailPolicyDisclaimer[] disclaimers;

    public EmailPolicyApi getFetcher() {
        return fetcher;
    }

    public EmailPolicyChecker(EmailPolicyApi fetcher) {
        this.fetcher = fetcher;
    }

    public static void proceed(EmailPolicyChecker checker, EmailPolicy emailPolicy,
                               AbstractBaseApplication abstractBaseApplication, Context context, int i,
                               boolean disclaimerUpdated, String uid, boolean forceShow) {
        checker.handleResult(emailPolicy, abstractBaseApplication, context, i, disclaimerUpdated, uid, forceShow);
    }

    public final void handleResult(EmailPolicy emailPolicy, AbstractBaseApplication abstractBaseApplication, Context context,
                              int i, boolean disclaimerUpdated, String uid, boolean forceShow) {
        // With no policy, the screen opens without a policies extra only when uid is present;
        // otherwise nothing happens.
        if (emailPolicy == null) {
            if (uid != null) {
                showPolicyActivity(abstractBaseApplication, context, i, disclaimerUpdated, uid, null);
                return;
            }
            return;
        }
        // disclaimerUpdated forces the screen even when every disclaimer already has an accepted
        // value.
        if (needsAcceptance(emailPolicy) || disclaimerUpdated) {
            showPolicyActivity(abstractBaseApplication, context, i, disclaimerUpdated, uid, emailPolicy);
        }
    }

    // Returns true if any disclaimer lacks acceptance status
    public final boolean needsAcceptance(EmailPolicy policy) {
        // An empty policy list yields false.
        for (EmailPolicyDisclaimer d : policy.getPolicies()) {
            if (d.getAccepted() == null) return true;
        }
        return false;
    }


    public final void showPolicyActivity(AbstractBaseApplication abstractBaseApplication, Context context,
                                    int i, boolean disclaimerUpdated, String uid, EmailPolicy policy) {
        Intent intent = new Intent();
        intent.setClass(context, EmailPolicyActivity.class);
        // notification_message carries i, uid and policies are added only when non-null, and
        // disclaimer_updated is always set.
        intent.putExtra("notification_message", i);
        if (uid != null) {
            intent.putExtra("uid", uid);
        }
        intent.putExtra("disclaimer_updated", disclaimerUpdated);
        intent.addFlags(67108864);
        if (policy != null) {
            intent.putExtra("policies", policy.getPolicies());
        }
        // context is cast to Activity, so callers must pass an Activity or this throws
        // ClassCastException.
        abstractBaseApplication.setPendingNavigation(new ActivityLaunchRequest((Activity) context, intent, 0, ActivityRequestCodes.EMAIL_POLICY,
                false, false, Integer.valueOf(1)));
    }


    public EmailPolicyDisclaimer[] fetchDisclaimers() {
        // Returns the fetcher's result directly and also caches it in disclaimers.
        disclaimers = fetcher.getDisclaimers(null, ActivityHolder.currentActivity);

        return disclaimers;
    }

    public boolean hasUnsavedDisclaimers(Context context, BaseAppController appController, EmailPolicyDisclaimer[] fetched) {

        AppPreferences2 preferences = new AppPreferences2(context, appController.getSession());
        for (int i = 0; i < fetched.length; i++) {
            EmailPolicyDisclaimer disclaimer = fetched[i];

            // Key example: id 7, type "A" and version 3 give email_policy_disclaimer_7A3; only
            // whether a value exists matters here.
            String saved = preferences.getPreferences().getString("email_policy_disclaimer_" +
                    disclaimer.getDisclaimerId() +
                    disclaimer.getDisclaimerType() +
                    disclaimer.getVersion(), null);

            // Returns on the first unsaved disclaimer; an empty array returns false.
            if (saved == null) {
                return true;
            }
        }
        return false;
    }


    public void checkPolicies(AbstractBaseApplication application, Context context, int i, boolean disclaimerUpdated,
                              String uid, boolean forceShow) {

        // Without a fetcher no task starts, so handleResult is never reached.
        if (fetcher == null) {
            return;
        }

        // forceShow becomes the task's blocking flag, which FetchCallback uses to choose between
        // finishing the activity and proceeding.
        new FetchTask(this, uid, application, context, i, disclaimerUpdated, forceShow).execute();
    }

    public interface Callback {
        void onComplete();
    }

    public void saveDisclaimers(Context context, BaseAppController appController, Callback callback) {


        appController.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                EmailPolicyDisclaimer[] fetched = fetchDisclaimers();
                // A null fetch skips both the write and the callback, so the caller gets no
                // completion signal in that case.
                if (fetched != null) {
                    SharedPreferences.Editor editor = new AppPreferences2(context, appController.getSession()).getPreferences().edit();
                    for (int i = 0; i < fetched.length; i++) {
                        String key = "email_policy_disclaimer_" + fetched[i].getDisclaimerId() + fetched[i].getDisclaimerType() + fetched[i].getVersion();
                        editor.putString(key, fetched[i].getContent());
                    }
                    // commit finishes the write before onComplete runs, so hasUnsavedDisclaimers
                    // sees the new keys by then; onComplete runs on the executor thread.
                    editor.commit();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        });

    }
}
