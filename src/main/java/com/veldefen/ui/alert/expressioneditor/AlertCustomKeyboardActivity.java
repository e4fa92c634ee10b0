/*
 * Hosts a condition editor inside a keyboard container and, when the user leaves, returns the
 * edited condition to the caller as an activity result. onCreate builds the ConditionEditor from
 * the launching intent's extras. Both the back key and the action bar home button go through
 * onBackPressed, which checks the editor before the screen may close. An invalid condition keeps
 * the screen open and shows a message.
 */
package com.veldefen.ui.alert.expressioneditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.actionbar.ActionBarView;

import unnamed.ConditionEditor;
import unnamed.LayoutIds;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ViewIds;

public class AlertCustomKeyboardActivity extends BaseActivity implements ActionBarView.OnHomeClickListener {

    /**
     * Set in onCreate only after launchMainPage returns true; onBackPressed reads it.
     */
    public ConditionEditor editor;

    private void setupActionBar() {
        actionBarController.setDisplayOptions(14);
        actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_EXPRESSION_TITLE));

        actionBarController.setOnHomeClickListener(this);
    }

    /**
     * ActionBar Home Button Callback
     */
    @Override
    public boolean onHomeClick(View view) {
        // Home goes through the same validation and result path as the back key.
        onBackPressed();

        return false;
    }

    @Override
    public void onBackPressed() {

        if (editor.isValid()) {
            Intent intent = new Intent();

            String builtExpression = editor.buildExpression();

            // A blank editor with no built expression closes without calling setResult, so the
            // caller receives no condition.
            if (builtExpression == null && editor.getText().isEmpty()) {
                super.onBackPressed();
                finish();
                return;
            }

            // When buildExpression yields null but text was entered, the editor's raw text is sent
            // instead.
            intent
                .putExtra("conditionText", builtExpression == null ? editor.getText() : builtExpression);

            // Result code 123 is the code EditAlertTemplateActivity.onActivityResult checks before
            // it reads conditionText into the condition label.
            this.setResult(123, intent);

            super.onBackPressed();
            finish();
        }
        else {
            Toast.makeText(this, AbstractBaseApplication.appResources.getString(StringRes.INVALID_CONDITION_MESSAGE), Toast.LENGTH_LONG)
                .show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!launchMainPage()) {
            return;
        }

        setContentView(LayoutIds.CUSTOM_KEYBOARD_LAYOUT);

        Intent intent = getIntent();

        FrameLayout keyboardContainer = (FrameLayout) findViewById(ViewIds.KEYBOARD_CONTAINER);
        keyboardContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        editor = new ConditionEditor(this, keyboardContainer, intent.getExtras());

        setupActionBar();
    }
}
