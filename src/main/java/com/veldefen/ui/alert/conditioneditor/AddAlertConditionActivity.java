/*
 * Lets the user edit an alert condition and hands the edited values back to the calling activity
 * as a result. onCreate reads an item id and an edit flag from the intent extras, loads the quote
 * item through the session's request helper and builds a ConditionEditorView inside the condition
 * container. The done button in the action bar asks the editor to validate, and only a valid
 * condition is packed into a result intent with code 234 before the activity finishes. Each pause
 * resets the editor's left panel.
 */
package com.veldefen.ui.alert.conditioneditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;

import unnamed.ConditionEditorView;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.Strings;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * In this activity a user can edit and add conditions for alerts.
 */
public class AddAlertConditionActivity extends BaseActivity {
	/**
	 * Quote item loaded from the itemId extra in onCreate and handed to the editor.
	 */
	public QuoteItem condition;
	/**
	 * Copied into the result so the caller can tell an edit from a new condition; when true, the
	 * editor's abbreviation is returned as well.
	 */
	public boolean isEdit;
	public ConditionEditorView conditionEditor;
	public TextView doneButton;

	/**
	 * Sets up the action bar with the done button and the title.
	 */
	private void initLayout() {
		// The button has to exist before the next line adds it as a custom view.
		createDoneButton();
		actionBarController.addCustomView(doneButton);
		actionBarController.setTitle(AbstractBaseApplication.appResources.getString(Strings.add_condition_title));
	}

	/**
	 * Loads the quote item identified by the itemId passed via the intent extras.
	 *
	 * @return the loaded quote item.
	 */
	public final QuoteItem loadCondition() {
		Bundle extras = getIntent().getExtras();

		// getInt yields 0 when the extra is absent, so the lookup then runs with id 0.
		int itemId = extras.getInt("itemId");

		return getSession().getRequestHelper().getQuoteItem(itemId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setPageTitle(AbstractBaseApplication.appResources.getString(Strings.add_condition_title));
		super.onCreate(savedInstanceState);
		// When launchMainPage returns false the method stops here, so no content view, editor or
		// action bar items are set up and the fields stay null.
		if (!launchMainPage()) {
			return;
		}
		this.setContentView(LayoutIds.add_alert_condition);

		condition = loadCondition();
		isEdit = getIntent().getExtras().getBoolean("isEdit");
		FrameLayout layoutContainer = (FrameLayout) findViewById(ViewIds.condition_container);


		conditionEditor = new ConditionEditorView(this, layoutContainer, condition, getIntent().getExtras(), getSession());

		initLayout();
	}

	/**
	 * create the done button at the top
	 */
	public final void createDoneButton() {

		doneButton = new TextView(this);
		doneButton.setText(AbstractBaseApplication.appResources.getString(Strings.done));
		doneButton.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.createIconDrawable(DrawableIds.ic_done, QuoteNavigator
				.getAppSettings().getColorScheme().getIconColor(), QuoteNavigator.getAppSettings().getColorScheme().getIconPressedColor()), null, null, null);

		doneButton.setCompoundDrawablePadding((int) (AbstractBaseApplication.density * 3.0F));
		doneButton.setBackgroundColor(QuoteNavigator.getAppSettings().getColorScheme().getBackgroundColor());
		doneButton.setTextColor(QuoteNavigator.getAppSettings().getColorScheme().getTextColor());
		doneButton.setTypeface(AbstractBaseApplication.getRegularTypeface());
		doneButton.setGravity(Gravity.CENTER_VERTICAL);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Invalid input leaves the activity open with no result set, so the user can keep
				// editing.
				boolean isTemplateValid = conditionEditor.isConditionValid();
				if (isTemplateValid) {
					buildResultIntent();
					finish();
				}
			}
		});
	}

	/**
	 * Builds the result intent from the values of the condition editor and sets it as the activity result.
	 */
	public final void buildResultIntent() {
		Intent intent = new Intent();
		// The right tab selects pattern mode: its panel values go into the pattern extras, and
		// otherwise the left panel's bundle is merged in whole.
		intent.putExtra("isPattern", conditionEditor.isRightTabSelected());
		intent.putExtra("isEdit", isEdit);
		if (isEdit) {
			intent.putExtra("editedCondAbb", conditionEditor.getConditionAbbreviation());
		}

		if (conditionEditor.isRightTabSelected()) {
			intent.putExtra("patternName", conditionEditor.getRightPanelSymbol());
			intent.putExtra("patternChartType", conditionEditor.getRightPanelName());
			intent.putExtra("patternFromBar", conditionEditor.getRightPanelPeriod());
			intent.putExtra("patternBarsBack", conditionEditor.getRightPanelIndex());
			intent.putExtra("templateInstrumentSide", conditionEditor.getRightPanelAbbreviation());
		} else {
			// putExtras copies every key of the left bundle into the intent, next to the keys
			// added below.
			intent.putExtras(conditionEditor.getLeftBundle());
		}

		// The extras from here on are written in both modes.
		intent.putExtra("operatorSign", conditionEditor.getLeftOperator().getValue());
		intent.putExtra("conditionText", conditionEditor.getCurrentSymbol());
		intent.putExtra("logicalOperator", conditionEditor.getOperatorText());
		intent.putExtra("timescale", conditionEditor.getSelectedTimescale());
		intent.putExtra("defaultTimescale", conditionEditor.isDefaultTimescaleSelected());
		// The quoteSymbol key is left out rather than set to null when the editor has no
		// instrument code.
		if (conditionEditor.getInstrumentCode() != null) {
			intent.putExtra("quoteSymbol", conditionEditor.getInstrumentCode());
		}
		// Leaving with back skips this call, so the caller then gets the default cancelled result
		// instead of 234.
		setResult(234, intent);
	}

	@Override
	public void onBackPressed() {
		// do nothing special, only perform the standard process
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, so the left panel is reset each time the activity leaves the
		// foreground.
		conditionEditor.resetLeftPanel();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
