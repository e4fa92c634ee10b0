/*
 * Reports the result of a trial activation to the user on the current activity's UI thread. The
 * forex, US or generic text is chosen by the trial's feature type and filled with the leading
 * number of its duration. On success it also hides the trial button and refreshes the trial
 * manager for the stored account string. When ActivityHolder has no current activity, nothing
 * happens at all, including the refresh.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;

import com.veldefen.ui.nfta.NftaTrialManager;

public final class TrialCallback implements NftaTrialManager.ActivationListener {

    public final Button trialButton;

    public final NftaTrialManager.Trial trial;

    public final BillingSubscriptionManager manager;

    /**
     * Comes from the cookieKey passed to createTrialCallback, and is the id refreshed in the trial
     * manager on success.
     */
    public final String account;

    public TrialCallback(Button trialButton, NftaTrialManager.Trial trial, BillingSubscriptionManager manager, String account) {
        this.trialButton = trialButton;
        this.trial = trial;
        this.manager = manager;
        this.account = account;
    }

    @Override
    public void onFailure()
    {
        Activity activity = ActivityHolder.getCurrentActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> showTrialInfoMessage(trial, activity));
        }
    }

    @Override
    public void onSuccess()
    {
        Activity activity = ActivityHolder.getCurrentActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> showTrialActivatedMessage(
                    trialButton,
                    trial,
                    activity,
                    manager,
                    account
            ));
        }
    }

    public static void showTrialInfoMessage(final NftaTrialManager.Trial stateHolder, final Activity activity)
    {
        // The checks run in order, so a type that matches neither forex_analyses nor us_analyses
        // under xv4.F gets the generic message.
        if (xv4.F(stateHolder.getFeatureType(), "forex_analyses", true)) {
            AppUtils.showTitledMessage(activity, null, activity.getString(Strings.forexTrialFailedMessage, new Object[] { AppUtils.parseLeadingInt(stateHolder.getDuration()) }));
        }
        else if (xv4.F(stateHolder.getFeatureType(), "us_analyses", true)) {
            AppUtils.showTitledMessage(activity, null, activity.getString(Strings.usTrialFailedMessage, new Object[] { AppUtils.parseLeadingInt(stateHolder.getDuration()) }));
        }
        else {
            AppUtils.showTitledMessage(activity, null, activity.getString(Strings.trialFailedMessage, new Object[] { AppUtils.parseLeadingInt(stateHolder.getDuration()) }));
        }
    }

    public static void showTrialActivatedMessage(final Button alertButton, final NftaTrialManager.Trial stateHolder, final Activity activity, final BillingSubscriptionManager manager, final String str)
    {
        // 8 is View.GONE, so the button is hidden and gives up its layout space.
        alertButton.setVisibility(8);
        if (xv4.F(stateHolder.getFeatureType(), "forex_analyses", true)) {
            AppUtils.showTitledMessage(activity, null, activity.getString(Strings.forexTrialStartedMessage, new Object[] { AppUtils.parseLeadingInt(stateHolder.getDuration()) }));
        }
        else if (xv4.F(stateHolder.getFeatureType(), "us_analyses", true)) {
            AppUtils.showTitledMessage(activity, null, activity.getString(Strings.usTrialStartedMessage, new Object[] { AppUtils.parseLeadingInt(stateHolder.getDuration()) }));
        }
        else {
            AppUtils.showTitledMessage(activity, null, activity.getString(Strings.trialStartedMessage, new Object[] { AppUtils.parseLeadingInt(stateHolder.getDuration()) }));
        }

        // The refresh happens after the message and only on this success path; a failed activation
        // leaves the trial list unchanged.
        final BaseAppController session = BillingSubscriptionManager.getSession(manager);
        session.getTrialManager().refresh(str);
    }

}
