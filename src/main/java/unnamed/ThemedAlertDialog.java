/*
 * Wraps AlertDialog in a theme chosen from the current chart style and supports two layouts: the
 * default native one, where calls pass through to AlertDialog, and a custom inflated one set up by
 * initCustomLayout with its own title, message and two buttons. nativeLayout selects the branch in
 * each override. Listeners given to setButton are recorded in buttonListeners and bound in onStart
 * to the custom buttons, whose clicks pass through canDismiss before the listener runs and the
 * dialog closes. setCancelable only records its flag, which onStart applies.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class ThemedAlertDialog extends AlertDialog {

	public Context context;
	public View contentView;
	public boolean cancelable = true;
	public Button positiveButton;
	public Button negativeButton;
	/**
	 * Keyed by DialogInterface button constant; filled by setButton and read in onStart.
	 */
	public Map<Integer,OnClickListener> buttonListeners;
	public boolean nativeLayout = true;

	public ThemedAlertDialog(Context context) {
		super(new ContextThemeWrapper(context, getThemeResId()));
		buttonListeners = new HashMap<Integer, DialogInterface.OnClickListener>();
		this.context = context;
	}

	/**
	 * Unknown names and a missing chart style both fall back to themeBlack; for example "Gray"
	 * gives themeGray.
	 */
	public static int getThemeResId() {
		ChartStyle theme3 = AppServices.getChartStyle();
		if (theme3 != null) {
			if ("Black".equals(theme3.getTheme())) {
				return Styles.themeBlack; 
			}
			else if ("White".equals(theme3.getTheme())) {
				return Styles.themeWhite;
			}
			else if ("Blue".equals(theme3.getTheme())) {
				return Styles.themeBlue;
			}
			else if ("Gray".equals(theme3.getTheme())) {
				return Styles.themeGray;
			}
			else if ("NetStationDark".equals(theme3.getTheme())) {
				return Styles.themeNetStationDark;
			}
			else if ("DirectFX".equals(theme3.getTheme())) {
				return Styles.themeDirectFx;
			}
			else if ("CFH".equals(theme3.getTheme())) {
				return Styles.themeCfh;
			}
			else if ("VantageFX".equals(theme3.getTheme())) {
				return Styles.themeVantageFx;
			}
			else if ("NoorLight".equals(theme3.getTheme())) {
				return Styles.themeNoorLight;
			}
			else if ("NoorDark".equals(theme3.getTheme())) {
				return Styles.themeNoorDark;
			}
		}
		
		return Styles.themeBlack;
	}

	/**
	 * In the custom layout a null title hides the title view rather than clearing it; the native
	 * branch styles the title view after AlertDialog has set its text.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		if (nativeLayout)
		{
			super.setTitle(title);
			TextView alertTitle = (TextView)findViewById(IdResources.alertTitle);
			ThemeUtils.applyTitleStyle(alertTitle, AppServices.getTextStyle());
		}
		else
		{
			TextView alertTitle = (TextView)contentView.findViewById(IdResources.customTitle);
			if (title != null)
			{
				alertTitle.setText(title);
				ThemeUtils.applyTitleStyle(alertTitle, AppServices.getTextStyle()); 
			}
			else
			{
				alertTitle.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Unlike the CharSequence form, the custom branch always shows the resource text and never
	 * hides the view.
	 */
	@Override
	public void setTitle(int title)
	{
		if (nativeLayout)
		{
			super.setTitle(title);
			TextView alertTitle = (TextView)findViewById(IdResources.alertTitle);
			ThemeUtils.applyTitleStyle(alertTitle, AppServices.getTextStyle());
		}
		else
		{
			TextView alertTitle = (TextView)contentView.findViewById(IdResources.customTitle);
			alertTitle.setText(getContext().getString(title));
			ThemeUtils.applyTitleStyle(alertTitle, AppServices.getTextStyle());
		}
	}

	public Context getHostContext()
	{
		return context;
	}

	/**
	 * nativeLayout is cleared and contentView set before setTitle, because the custom title branch
	 * looks the title view up in contentView.
	 */
	public void initCustomLayout()
	{
		nativeLayout = false;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		contentView = inflater.inflate(LayoutResources.customDialog, null);
		setView(contentView);
		setTitle(DialogStrings.defaultTitle);
		// These fields stay null unless this method runs, which is why attachButtonListener
		// returns early in native mode.
		positiveButton = (Button)contentView.findViewById(IdResources.positiveButton);
		negativeButton = (Button)contentView.findViewById(IdResources.negativeButton);
	}

	public boolean canDismiss(DialogInterface dialog, int which)
	{
		return true;
	}

	/**
	 * In custom mode any constant other than BUTTON_POSITIVE, BUTTON_NEUTRAL included, returns the
	 * negative button.
	 */
	@Override
	public Button getButton(int whichButton)
	{
		if (nativeLayout)
			return super.getButton(whichButton);
		if (whichButton == AlertDialog.BUTTON_POSITIVE)
			return positiveButton;
		else
			return negativeButton;
	}

	/**
	 * Title and message backgrounds become transparent (0) so the color set on the scroll panel
	 * and on the content view or button panel shows through.
	 */
	public void applyBackgroundColor(int color)
	{
		if (nativeLayout)
		{
			TextView alertTitle = (TextView)findViewById(IdResources.alertTitle);
			if (alertTitle != null)
				alertTitle.setBackgroundColor(0);
		}
		else
		{
			TextView alertTitle = (TextView)contentView.findViewById(IdResources.customTitle);
			alertTitle.setBackgroundColor(0);
			TextView message = (TextView)contentView.findViewById(IdResources.message);
			message.setBackgroundColor(0);
		}
		ScrollView topPanel = (ScrollView)(nativeLayout ? findViewById(IdResources.scrollView) : contentView.findViewById(IdResources.scrollView));
		if (topPanel != null)
			topPanel.setBackgroundColor(color);

		if (!nativeLayout)
		{
			contentView.setBackgroundColor(color);
		}
		else
		{
			View buttonPanel = findViewById(IdResources.buttonPanel);
			if (buttonPanel != null)
				buttonPanel.setBackgroundColor(color);
		}
	}

	public void checkShowing()
	{
		isShowing();
	}
	
	/**
	 * Non-positive constants map to negativeButton; when canDismiss returns false the click does
	 * nothing, otherwise the listener, if any, runs before dismiss.
	 */
	public final void attachButtonListener(final int which, final DialogInterface.OnClickListener listener)
	{
		Button button;
		if (which == AlertDialog.BUTTON_POSITIVE)
			button = positiveButton;
		else
			button = negativeButton;
		
		if (button == null)
			return;
		
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (canDismiss(ThemedAlertDialog.this, which))
				{
					if (listener != null)
						listener.onClick(ThemedAlertDialog.this, which);
					ThemedAlertDialog.this.dismiss();
				}
			}
		});
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();

		// The stored flag is applied after the touch-outside setting so it decides the final
		// cancelable state; a change made after onStart waits for the next start.
		super.setCanceledOnTouchOutside(true);
		super.setCancelable(cancelable);
		
		attachButtonListener(DialogInterface.BUTTON_POSITIVE, buttonListeners.get(DialogInterface.BUTTON_POSITIVE));
		attachButtonListener(DialogInterface.BUTTON_NEGATIVE, buttonListeners.get(DialogInterface.BUTTON_NEGATIVE));
		// The neutral listener is bound only when no negative one was registered, and it lands on
		// the negative button, since attachButtonListener treats every non-positive constant as
		// negative.
		if (!buttonListeners.containsKey(DialogInterface.BUTTON_NEGATIVE))
			attachButtonListener(DialogInterface.BUTTON_NEUTRAL, buttonListeners.get(DialogInterface.BUTTON_NEUTRAL));
	}
	
	@Override
	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener)
	{
		// Native mode also hands the button to AlertDialog; the map entry is recorded in both
		// modes so onStart can bind custom buttons.
		if (nativeLayout)
			super.setButton(whichButton, text, listener);
		
		buttonListeners.put(whichButton, listener);
		
	}

	/**
	 * Only stored here; onStart passes it on to the dialog.
	 */
	@Override
	public void setCancelable(boolean flag)
	{
		cancelable = flag;
	}

	@Override
	public void setMessage(CharSequence message)
	{
		if (nativeLayout)
		{
			super.setMessage(message);
		}
		else
		{
			TextView messageTextView = (TextView)contentView.findViewById(IdResources.message);
			messageTextView.setText(message);
			ThemeUtils.applyMessageStyle(messageTextView, AppServices.getTextStyle());
		}
	}

	@Override
	public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom)
	{
		// Switches back to native mode. Side padding comes from dialogPreferredPadding in
		// dialogPaddingStyle, or -1 when absent; the top 20 is in dp, so at density 2.0 it becomes
		// 40 px.
		nativeLayout = true;
		int[] systemAttrs = { android.R.attr.dialogPreferredPadding };
		TypedArray styledAttributes = context.obtainStyledAttributes(Styles.dialogPaddingStyle, systemAttrs);
		int padding = styledAttributes.getDimensionPixelOffset(0, -1);
		styledAttributes.recycle();
		view.setPadding(padding, (int)(20.0f * context.getResources().getDisplayMetrics().density), padding, 0);
		super.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
	}
	
	@Override
	public void show()
	{
		// Skips showing when the owner activity is finishing or destroyed; with no owner activity
		// the dialog is shown.
		Activity ownerActivity = getOwnerActivity();
		if (ownerActivity != null)
		{
			if (ownerActivity.isFinishing() || ownerActivity.isDestroyed())
				return;
		}
		
		super.show();
	}


}
