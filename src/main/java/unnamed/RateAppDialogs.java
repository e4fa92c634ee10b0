/*
 * Decides, each time it is called, whether to offer a prompt to rate the app, tracking a launch
 * count and the first launch time in the APPRATER shared preferences. maybeShowRateDialog counts
 * the call, records the first-launch time once, and returns a dialog for the caller to show once
 * both thresholds are met. The dialog's buttons write back through the same editor to postpone the
 * prompt, silence it, or open the store. Nothing is returned when a boolean resource turns the
 * feature off or the user has opted out.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.veldefen.ui.AbstractBaseApplication;

public abstract class RateAppDialogs {

	public static Dialog maybeShowRateDialog(Activity activity) {

		Resources resources = AbstractBaseApplication.appResources;
		// The switch is read from the application-wide resources. When it is off, the call returns
		// before counting, so launches are not tracked.
		if (!resources.getBoolean(ResourceIdHolder.RES_ID_3)) {
			return null;
		}
		SharedPreferences prefs = activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE);
		if (prefs.getBoolean("DONT_SHOW_AGAIN", false)) {
			return null;
		}
		SharedPreferences.Editor editor = prefs.edit();

		// Increment 'launch count'
		long launect = prefs.getLong("LAUNCH_COUNT", 0) + 1;
		// The count goes up on every call that gets past the checks, including the call that
		// returns a dialog.
		editor.putLong("LAUNCH_COUNT", launect);
		Long firstDate = Long.valueOf(prefs.getLong("DATE_FIRSTLAUNCH", 0L));
		if (firstDate.longValue() == 0) {
			firstDate = Long.valueOf(System.currentTimeMillis());
			editor.putLong("DATE_FIRSTLAUNCH", firstDate.longValue());
		}
		Dialog dialog = null;
		// Both conditions must hold: at least 21 counted calls, and at least 604800000 ms (seven
		// days) since the first recorded launch. For example, the 21st call on day 8 builds the
		// dialog, but the 30th call on day 3 does not.
		if (launect >= 21 && System.currentTimeMillis() >= firstDate.longValue() + 604800000L) {
			dialog = buildRateDialog(activity, editor);
		}
		// The commit comes after the dialog is built, so the new count and first date are saved
		// even though the listener keeps using the same editor.
		editor.commit();
		return dialog;
	}

	public static Dialog buildRateDialog(Activity activity, SharedPreferences.Editor editor) {
		final Resources resources = activity.getResources();

		ThemedAlertDialog dialog = new ThemedAlertDialog(activity);
		dialog.setTitle(resources.getString(Strings.rate_app, AbstractBaseApplication.appResources.getString(Strings.app_name)));
		dialog.setMessage(resources.getString(Strings.rate_app_message, AbstractBaseApplication.appResources.getString(Strings.app_name)));
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					default:
						break;
					// "Later" resets the count to 0 and keeps the first-launch date. The prompt
					// then returns after another 21 calls, since the seven-day condition stays
					// met.
					case DialogInterface.BUTTON_NEUTRAL:
						if (editor != null) {
							editor.putLong("LAUNCH_COUNT", 0L);
							editor.commit();
						}
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						if (editor != null) {
							editor.putBoolean("DONT_SHOW_AGAIN", true);
							editor.commit();
						}
						break;
					// Opt-out is saved before the store is opened, so the prompt stops even when
					// the store cannot be launched.
					case DialogInterface.BUTTON_POSITIVE:
						if (editor != null) {
							editor.putBoolean("DONT_SHOW_AGAIN", true);
							editor.commit();
						}
						try {
							// Try to launch market
							ChartSettings2 c = AppContext.getInstance().getChartSettings();
							activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="
									+ c.getTheme())));
						} catch (ActivityNotFoundException e) {
							// When no app handles the market link, a long toast is shown instead.
							Toast.makeText(activity.getApplicationContext(), Strings.market_not_available, Toast.LENGTH_LONG).show();
						}

						break;
				}
			}

		};
		// One listener serves all three buttons and tells them apart by the which argument.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE,
				resources.getString(Strings.rate_app, AbstractBaseApplication.appResources.getString(Strings.app_name)), listener);
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
				resources.getString(Strings.rate_app_later, AbstractBaseApplication.appResources.getString(Strings.app_name)), listener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				resources.getString(Strings.rate_app_never, AbstractBaseApplication.appResources.getString(Strings.app_name)), listener);
		return dialog;
	}
}
