/*
 * Yes/No alert that asks about adding a shortcut. It is built from the alert_dialog layout, styled
 * from the app's chart style, and has a do-not-ask-again checkbox below the message. Both buttons
 * first save the checkbox choice and then call the subclass's onPositive or onNegative. buildView
 * must run before any click, because savePreference reads the checkbox it creates.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.HoloCheckBox;

public abstract class ShortcutConfirmDialog extends ThemedAlertDialog {
	
	public HoloCheckBox rememberCheckBox;
	public Activity activity;
	
	public ShortcutConfirmDialog(Activity activity, String message)
	{
		super(activity);
		this.activity = activity;
		// buildView reads the activity field, so the field is assigned first.
		ViewGroup view = buildView(message);
		
		setView(view);
		
		setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringRes.yes), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				savePreference();
				onPositive();
			}
		});
		
		setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(StringRes.no), new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				savePreference();
				onNegative();
			}
		});
		
	}

	public abstract void onNegative();
	
	public abstract void onPositive();
	
	public ViewGroup buildView(String msg) {
        // The background, divider and text colours all come from this style taken from the app
        // settings.
        ChartStyle style = QuoteNavigator.getAppSettings();
        Resources res = getContext().getResources();
        
        LinearLayout container = (LinearLayout) View.inflate(activity, LayoutIds.alert_dialog, null);
        
        container.setBackgroundColor(style.getColors().getBackgroundColor());

        View line = container.findViewById(ViewIds.title_divider);
        line.setBackgroundColor(style.getColors().getDividerColor());
        line.setVisibility(View.VISIBLE);

        // add title manually
        TextView titleTextView = (TextView) container.findViewById(ViewIds.alert_title);
        titleTextView.setTextColor(style.getCountsIndex());
        // Bold is only a fallback; when the app provides a regular typeface, that one replaces it.
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setText(res.getString(StringRes.shortcut_dialog_title));
        Typeface tf = AbstractBaseApplication.getRegularTypeface();
        if (tf != null)
        {
            titleTextView.setTypeface(tf);
        }

        ImageView iconView = (ImageView) container.findViewById(ViewIds.alert_icon);
        iconView.setImageResource(android.R.drawable.ic_dialog_alert);
        
        LinearLayout content = (LinearLayout)container.findViewById(ViewIds.content_panel);

        TextView messageTextView = (TextView) content.findViewById(ViewIds.message);
        messageTextView.setTextColor(style.getCountsIndex());
        

        // The caller's text is placed into the shortcut_dialog_message format rather than shown as
        // it is.
        String message =  res.getString(StringRes.shortcut_dialog_message, msg);
        messageTextView.setText(message);
        tf = AbstractBaseApplication.getRegularTypeface();
        if (tf != null)
        {
            messageTextView.setTypeface(tf);
        }
		
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), ThemeStyles.CheckBoxStyle);
        rememberCheckBox = new HoloCheckBox(context);
        // Starts unticked, so the question keeps being asked unless the user ticks it.
        rememberCheckBox.setChecked(false);
        rememberCheckBox.setText(getContext().getResources().getString(StringRes.do_not_ask_again));
        tf = AbstractBaseApplication.getRegularTypeface();
        if (tf != null)
        {
            rememberCheckBox.setTypeface(tf);
        }
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        content.addView(rememberCheckBox, layoutParams);
        
        return container;

	}

	public final void savePreference()
	{
		// On tick, askToAddShortcut is set to false in the current user's preferences, with the
		// account taken from the activity's application session; this assumes the activity is a
		// BaseActivity. Nothing is written while the box is unticked, so this method never sets
		// the flag back to true. commit writes synchronously.
		if (rememberCheckBox.isChecked())
    	{
        	UserAccount account = ((BaseActivity) activity).getAppInstance().getAppSession().getUserAccount();
    		SharedPreferences pref = PreferenceStore.getUserPreferences(getContext(), account);
			pref.edit().putBoolean("askToAddShortcut", false).commit();
    	}
	}
}
