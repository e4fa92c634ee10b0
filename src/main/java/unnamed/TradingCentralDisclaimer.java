/*
 * Decides when to show the Trading Central terms screen and tracks the user's answer. onAppReady
 * starts the flow once, on a quote list screen. showDisclaimerOrFetch either shows an information
 * dialog when no analyses feature is active, or fetches the disclaimer state in the background and
 * then, on the main thread, has launchDisclaimer open the terms activity when the answer is
 * unknown or forced. setTradingEnabled and updatePushSourceStatus push the enabled state to the
 * device's push source status.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.veldefen.alerts.component.Device;
import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.swsapi.PushSource;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.preferences.BasePreferenceActivity;
import com.veldefen.ui.quotelist.AbstractQuoteListActivity;
import com.veldefen.ui.termsandcond.TradingCentralTCActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TradingCentralDisclaimer implements AppReadyListener {

    public ApiClient service;

    /**
     * Null means no answer is known yet; both fetch paths set it from fetched disclaimer data.
     */
    public Boolean accepted = null;
    public AbstractBaseApplication app;
    /**
     * Set once the automatic flow has started, so onAppReady triggers it at most once per
     * instance.
     */
    public boolean autoShown = false;
    public boolean enabled;

    public TradingCentralDisclaimer(ApiClient service, AbstractBaseApplication app) {
        this.service = service;
        this.app = app;
    }

    @Override
    public void onAppReady() {
        // Falls back to the main activity when no current one is known; a destroyed activity stops
        // the flow.
        Activity currentActivity = QuoteNavigator.getCurrentActivity();
        if (currentActivity == null) {
            currentActivity = QuoteNavigator.mainActivity;
        }

        if (currentActivity == null || currentActivity.isDestroyed()) {
            return;
        }

        Class activityClass = currentActivity.getClass();
        // The comparison is on the exact class, so subclasses of these two activities do not
        // trigger the automatic flow.
        if (activityClass == TradingQuoteListActivity.class
                || activityClass == AbstractQuoteListActivity.class) {
            if (!autoShown) {
                showDisclaimerOrFetch(null,
                        currentActivity,
                        app.getUserProfile().getIsoCountryCode(),
                        QuoteNavigator.languageCode,
                        false, null);
                // Set even when showDisclaimerOrFetch returns early, for example with no service
                // or no analyses feature, so the automatic attempt is never repeated.
                autoShown = true;
            }
        }
    }

    public DisclaimerInfo fetchDisclaimer(String countryCode, String token, String languageCode) {
        // Returns whatever fetchUserConfig returns; the success callback also stores the accepted
        // flag, a failure leaves it unchanged, and a JSON error only prints its stack trace.
        return getService().fetchUserConfig(countryCode, token, languageCode,
                new ResponseCallback() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            DisclaimerInfo config = DisclaimerInfo.fromJson(jsonObject);
                            if (config != null) {
                                setAccepted(TradingCentralDisclaimer.this, config.getAccepted());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void launchDisclaimer(Fragment fragment,
                                                     Context context,
                                                     final int version,
                                                     final int id,
                                                     Boolean accepted, boolean force, Callback callback) {

        // A known answer skips the screen unless force is set; in that case only the callback
        // runs.
        if (accepted == null || force) {
            Intent intent = new Intent();
            intent.setClass(context, TradingCentralTCActivity.class);
            intent.putExtra("com.veldefen.tcdisclaimer.accepted", accepted);
            intent.putExtra("com.veldefen.tcdisclaimer.version", version);
            intent.putExtra("com.veldefen.tcdisclaimer.id", id);
            if (fragment != null) {
                // Direct launches use request code 123, while the preference path below uses
                // ActivityRequestCodes.tradingCentralTerms instead.
                fragment.startActivityForResult(intent, 123);
            } else if (context instanceof BasePreferenceActivity) {
                Activity activity = (Activity) context;
                ActivityLaunchRequest request = new ActivityLaunchRequest(activity, intent, 0,
                        ActivityRequestCodes.tradingCentralTerms, false, false, Integer.valueOf(1));
                app.setPendingNavigation(request);
                return;
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 123);
                return;
            }
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public Boolean getAccepted() {
        return accepted;
    }

    /** The user's answer as a flag value; null while no answer is known. */
    public Boolean getFlagValue() {
        return accepted;
    }

    /**
     * Static, so the anonymous callback and the background task can set the field on the enclosing
     * instance.
     */
    public static void setAccepted(TradingCentralDisclaimer disclaimer, Boolean accepted) {
        disclaimer.accepted = accepted;
    }

    public static AbstractBaseApplication getApplication(TradingCentralDisclaimer disclaimer) {
        return disclaimer.app;
    }

    public ApiClient getService() {
        return service;
    }

    /**
     * Only premium or terminal sessions get a result: the first push source named Trading Central
     * with parent id 0, else null.
     */
    public PushSource findTradingCentralSource() {
        List sources = app.getAppSession().getAnalysisView().getPushSources();
        if (sources != null && (AppContext.getInstance().getSession().isPremium()
                || AppContext.getInstance().getSession().isTerminal())) {
            for (int i = 0; i < sources.size(); i++) {
                PushSource source = (PushSource) sources.get(i);
                if ("Trading Central".equals(source.getName())
                        && source.getParentPushSourceId() == 0) {
                    return source;
                }
            }
        }
        return null;
    }

    public boolean isAutoShown() {
        return autoShown;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void updatePushSourceStatus(boolean enabled) {
        Device device = DeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            PushSource source = findTradingCentralSource();
            if (source != null) {
                List statusList = device.getPushSourceStatus();
                DevicePushSourceStatus status = null;
                // Looks up the device's existing status for that source by id; the first match is
                // used.
                for (int i = 0; i < statusList.size(); i++) {
                    DevicePushSourceStatus candidate = (DevicePushSourceStatus) statusList.get(i);
                    if (candidate.getPushSourceId() == source.getPushSourceId()) {
                        status = candidate;
                        break;
                    }
                }
                // A device with no status for the source gets a new one, as the push settings do.
                if (status == null) {
                    status = new DevicePushSourceStatus();
                    status.setPushSourceId(source.getPushSourceId());
                }
                // The status is sent for the device and, when an activity is current, also saved
                // to preferences under the source id.
                status.setActive(enabled);
                PushRegistry.sendStatus(device.getDeviceId(), status);
                if (QuoteNavigator.getCurrentActivity() != null) {
                    PushSourceStatusStore.saveStatus(new AppPreferences2(QuoteNavigator.getCurrentActivity(),
                            app.getAppSession().getSession()).getPreferences(), status.getPushSourceId(), status);
                }
            }
        }
    }

    public void setTradingEnabled(boolean enabled) {

        BillingSubscriptionManager.SubscriptionUtils utils = BillingSubscriptionManager.subscriptionUtils;

        // True only when neither the forex nor the US analyses feature is active.
        boolean noForexOrUS = !utils.isFeatureActive(app, FeatureTypeEnum.FOREX_ANALYSES.toString()) &&
                !utils.isFeatureActive(app, FeatureTypeEnum.US_ANALYSES.toString());

        // Without terminal, premium, the signals feature or at least one analyses feature, the
        // call returns and leaves enabled and the push status untouched.
        if (!(app.getAppSession().getSession().isTerminal()
                || app.getAppSession().getSession().isPremium()
                || app.getAppSession().getPreferences().hasFeature("signals") || !noForexOrUS)) {
            return;
        }

        this.enabled = enabled;
        app.getAppSession().getNftaModule().setPaused(enabled);
        updatePushSourceStatus(enabled);
    }

    public void showDisclaimerOrFetch(final Fragment fragment,
                                      final Context context,
                                      final String countryCode,
                                      final String languageCode,
                                      final boolean force, final Callback callback) {
        // Without a service nothing happens, and the callback is not run.
        if (service == null) {
            return;
        }

        BillingSubscriptionManager.SubscriptionUtils utils = BillingSubscriptionManager.subscriptionUtils;

        boolean noForexOrUS = !utils.isFeatureActive(app, FeatureTypeEnum.FOREX_ANALYSES.toString()) &&
                !utils.isFeatureActive(app, FeatureTypeEnum.US_ANALYSES.toString());

        // Users with neither analyses feature get an information dialog and no fetch; unlike
        // setTradingEnabled, terminal, premium or signals do not let a user past this check.
        if (noForexOrUS) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, ThemedAlertDialog.getThemeResId()));

            builder.setTitle(ResourceIds.title)
                    .setMessage(StringRes.message)
                    .setPositiveButton(StringRes.okButton, (d, which) -> {

                        // User clicked OK button
                        d.dismiss();

                    });

            builder.show();
            return;
        }


        new AsyncTask() {

            @Override
            public Object doInBackground(Object[] objects) {
                // Runs on the AsyncTask worker thread; the accepted flag is set here as well as in
                // the fetch callback.
                DisclaimerInfo disclaimer = fetchDisclaimer(countryCode,
                        app.getUserProfile().getToken(), languageCode);
                if (disclaimer != null) {
                    setAccepted(TradingCentralDisclaimer.this, disclaimer.getAccepted());
                    // The launch is posted to the main looper so the fragment and activity calls
                    // run on the UI thread; a null result launches nothing and skips the callback.
                    new Handler(Looper.getMainLooper()).post(() -> launchDisclaimerFor(TradingCentralDisclaimer.this,
                            fragment,
                            context,
                            disclaimer.getVersion(),
                            disclaimer.getId(),
                            disclaimer.getAccepted(),
                            force, callback));
                }
                return disclaimer;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
            }
        }.execute();
    }


    /**
     * Static entry used from the posted lambda; forwards every argument unchanged.
     */
    public static void launchDisclaimerFor(TradingCentralDisclaimer tradingCentralDisclaimer, Fragment fragment, Context context, int tcVersion, int id, Boolean accepted, boolean force, Callback callback) {
        tradingCentralDisclaimer.launchDisclaimer(fragment,
                context,
                tcVersion,
                id,
                accepted, force, callback);
    }

    /**
     * Run only when launchDisclaimer decides no terms screen is needed.
     */
    public interface Callback {
        void onComplete();
    }
}
