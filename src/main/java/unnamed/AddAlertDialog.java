/*
 * Shows the alert condition editor in a themed dialog and turns its state into result extras when
 * OK is pressed. onCreateDialog inflates the layout, builds a ConditionEditorView over its
 * container with the hosting BaseActivity's session, and wires the two buttons. buildResultIntent
 * reads that editor, so it works only after onCreateDialog has run. onPause resets the editor's
 * left panel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;

/**
 * Tablet form of AddAlertConditionActivity: the same condition editor in a dialog. OK hands the
 * result to resultListener with request code 234 and the extras the activity returns.
 */
public class AddAlertDialog extends DialogFragment
{
	/** Receives the dialog's result as an activity result would arrive. */
	public interface Listener
	{
		void onActivityResult(Intent intent, int requestCode);
	}

	/** The listener type that the condition panel and the other alert dialogs name. */
	public interface ResultListener extends Listener
	{
	}

	public Context context;
	public QuoteItem condition;
	public Bundle arguments;
	public ConditionEditorView conditionEditor;
	/**
	 * Either setter fills this; when it is null, OK only closes the dialog.
	 */
	public Listener resultListener;

	public AddAlertDialog(Context context, QuoteItem condition, Bundle args)
	{
		this.context = context;
		this.condition = condition;
		this.arguments = args;
		// Makes the fragment show its content as a dialog window rather than embed it in the
		// activity's layout.
		setShowsDialog(true);
	}

	public void setResultListener(ResultListener resultListener)
	{
		this.resultListener = resultListener;
	}

	public void setListener(Listener listener)
	{
		this.resultListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		ThemedAlertDialog builder = new ThemedAlertDialog(context);
		// Requested right after construction, because a window's features must be set before its
		// content is installed.
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Clearing both flags lets the window take focus and the soft keyboard, which the editor's
		// text fields need.
		builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(LayoutIds.add_alert_condition, null, false);
		ll.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
		FrameLayout container = (FrameLayout) ll.findViewById(ViewIds.condition_container);
		// The hosting activity must be a BaseActivity, since the editor takes its session.
		conditionEditor = new ConditionEditorView(getActivity(), container, condition, arguments, ((BaseActivity) getActivity()).getSession());
		builder.setView(ll);

		builder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(Strings.done), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Invalid input leaves no result, as the activity's done button does.
				if (conditionEditor.isConditionValid() && resultListener != null)
				{
					resultListener.onActivityResult(buildResultIntent(), 234);
				}
				// Runs in both cases, so the dialog closes after OK even when no result was
				// delivered.
				dismiss();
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

	/** The extras AddAlertConditionActivity returns. */
	public final Intent buildResultIntent()
	{
		// Reads this class's arguments field, not the fragment's own arguments; a null bundle or a
		// missing key means a new condition.
		boolean isEdit = arguments != null && arguments.getBoolean("isEdit");
		Intent intent = new Intent();
		intent.putExtra("isPattern", conditionEditor.isRightTabSelected());
		intent.putExtra("isEdit", isEdit);
		if (isEdit) {
			// Only an edit carries the abbreviation of the edited condition.
			intent.putExtra("editedCondAbb", conditionEditor.getConditionAbbreviation());
		}
		// The right tab sends the five pattern extras; otherwise the left panel's bundle is merged
		// in as it is.
		if (conditionEditor.isRightTabSelected()) {
			intent.putExtra("patternName", conditionEditor.getRightPanelSymbol());
			intent.putExtra("patternChartType", conditionEditor.getRightPanelName());
			intent.putExtra("patternFromBar", conditionEditor.getRightPanelPeriod());
			intent.putExtra("patternBarsBack", conditionEditor.getRightPanelIndex());
			intent.putExtra("templateInstrumentSide", conditionEditor.getRightPanelAbbreviation());
		} else {
			intent.putExtras(conditionEditor.getLeftBundle());
		}
		// These five extras go out whichever tab is selected.
		intent.putExtra("operatorSign", conditionEditor.getLeftOperator().getValue());
		intent.putExtra("conditionText", conditionEditor.getCurrentSymbol());
		intent.putExtra("logicalOperator", conditionEditor.getOperatorText());
		intent.putExtra("timescale", conditionEditor.getSelectedTimescale());
		intent.putExtra("defaultTimescale", conditionEditor.isDefaultTimescaleSelected());
		// Left out when the editor has no instrument code, so the receiver sees a missing extra
		// rather than a null value.
		if (conditionEditor.getInstrumentCode() != null) {
			intent.putExtra("quoteSymbol", conditionEditor.getInstrumentCode());
		}
		return intent;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Resets the left panel each time the fragment pauses, after the fragment's own pause
		// handling.
		conditionEditor.resetLeftPanel();
	}
}
