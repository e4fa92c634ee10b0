/*
 * Shows a dialog whose body is a ConditionEditor built from the constructor's Bundle, and hands
 * the edited expression to the ResultListener when OK is pressed. The constructor stores the
 * Context and Bundle. onCreateDialog builds the window, inflates the layout and wires both
 * buttons. setResultListener has to be called before OK is pressed; otherwise the OK handler skips
 * all its work, including its own dismiss() call. The editor is created inside onCreateDialog, so
 * it exists only after the dialog has been built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.veldefen.ui.AbstractBaseApplication;

public class AlertExpressionDialog extends DialogFragment
{
	public Bundle arguments;
	public Context context;
	public ConditionEditor expressionEditor;

	public AddAlertDialog.ResultListener resultListener;

	public AlertExpressionDialog(Context context, Bundle args)
	{
		this.context = context;
		this.arguments = args;
		// With this set, the fragment shows the Dialog returned by onCreateDialog instead of
		// embedding a view in the activity.
		setShowsDialog(true);
	}


	public void setResultListener(AddAlertDialog.ResultListener resultListener)
	{
		this.resultListener = resultListener;
	}


	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		ThemedAlertDialog builder = new ThemedAlertDialog(context);
		// Window features can only be requested before content is added, so this comes before
		// setView.
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Clearing both flags lets the window take focus and work with the input method, so the
		// editor's fields can receive typing; the next call still keeps the soft keyboard hidden
		// at first.
		builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		FrameLayout ll = (FrameLayout) getActivity().getLayoutInflater().inflate(LayoutIds.alert_expression_dialog, null, false);
		ll.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
		ll.setPadding(10, 10, 10, 20);
		// The editor fills the inflated layout and takes its starting state from the arguments
		// Bundle.
		expressionEditor = new ConditionEditor(context, ll, arguments);
		
		builder.setView(ll);
		builder.setTitle("Alert Expression");
		
		builder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				if (resultListener != null)
				{
					// Invalid input shows a long toast and delivers no result, but the dismiss()
					// below still closes the dialog.
					if (expressionEditor.isValid())
					{
						Intent i = new Intent();
						String text = expressionEditor.buildExpression();
						// buildExpression may return null; in that case the editor's raw text goes
						// under the "conditionText" extra, and 123 is the request code the
						// listener receives.
						i.putExtra("conditionText", text != null ? text : expressionEditor.getText());
						resultListener.onActivityResult(i, 123);
					}
					else
						Toast.makeText(context, AbstractBaseApplication.appResources.getString(StringRes.invalid_expression), Toast.LENGTH_LONG).show();
					dismiss();
				}

			}
		});
		builder.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.appResources.getString(StringRes.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dismiss();
			}
		});
		return builder;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Adds nothing to the base class; the visible content comes from the Dialog built in
		// onCreateDialog.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
