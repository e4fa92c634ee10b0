/*
 * Edits an alert template in an AlertTemplateEditor panel and receives conditions back from the
 * editor screens it launches. onCreate builds the panel from the intent extras, wires the Cancel
 * and Save buttons, and creates a main-thread handler last. onActivityResult sends result code 123
 * to the condition label, and code 234 to simple or range conditions on the panel's condition
 * editor. onResume registers this activity with QuoteNavigator and shows the template layout.
 * onPause clears that registration and hides the layout after a short delay.
 */
package com.veldefen.ui.alert.template;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.conditionpanel.ConditionPanelBase;
import com.veldefen.ui.views.HoloButton;

import unnamed.AlertTemplateDetails;
import unnamed.AlertTemplateEditor;
import unnamed.AlertTemplateInformation;
import unnamed.ConditionParams;
import unnamed.LayoutIds;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ViewIds;

public class EditAlertTemplateActivity extends BaseActivity {

  public AlertTemplateEditor templatePanel;
  public RelativeLayout templateLayout;
  public Handler mainHandler;

  private void setupActionBar() {
    this.actionBarController.setDisplayOptions(14);
    this.actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_TEMPLATE_TITLE));
  }

  /**
   * These static accessors let the anonymous listeners and runnables in this class reach the
   * fields.
   */
  public static RelativeLayout getTemplateLayout(EditAlertTemplateActivity activity) {
    return activity.templateLayout;
  }

  public static AlertTemplateEditor getTemplatePanel(EditAlertTemplateActivity activity) {
    return activity.templatePanel;
  }

  private void initHandler() {
    // handleMessage adds nothing. The handler exists to post the delayed hide from onPause and to
    // cancel it in onResume.
    this.mainHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
      }
    };
  }

  private void initPanel(ViewGroup container) {
    setStatusBarColor(QuoteNavigator.getAppSettings().getBackgroundColor());
    Bundle bundle = getIntent().getExtras();

    this.templatePanel = new AlertTemplateEditor(this, container, bundle);

    // A missing extra defaults to true, so Save stays usable. A false value disables Save and
    // leaves it without a click listener.
    final boolean isAdmin = bundle.getBoolean("templateIsPrivate", true);

    this.templateLayout = ((RelativeLayout)findViewById(ViewIds.TEMPLATE_LAYOUT));
    // 0 is View.VISIBLE; onPause later sets 4, which is View.INVISIBLE.
    this.templateLayout.setVisibility(0);
    this.templateLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getPanelColor());

    ((HoloButton)findViewById(ViewIds.CANCEL_BUTTON)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancel closes the screen without saving the template.
        EditAlertTemplateActivity.this.finish();
      }
    });
    HoloButton saveButton = (HoloButton)findViewById(ViewIds.SAVE_BUTTON);
    if (!isAdmin) {
      saveButton.setEnabled(false);
    }
    else
      saveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Save stores the template through the panel and then closes the screen.
          EditAlertTemplateActivity.getTemplatePanel(EditAlertTemplateActivity.this).saveTemplate();
          EditAlertTemplateActivity.this.finish();
        }
      });
  }

  /**
   * Returns true only for the four channel operators; a null operator returns false before
   * forValue is called. Example: a string that forValue maps to INSIDE_CHANNEL gives true, and
   * onActivityResult then adds a range condition.
   */
  public final boolean isChannelOperator(String operator)
  {
    if (operator == null) {
      return false;
    }

    RelationalOperator op = RelationalOperator.forValue(operator);

    return (op == RelationalOperator.ENTERING_CHANNEL) || (op == RelationalOperator.EXITING_CHANNEL) || (op == RelationalOperator.INSIDE_CHANNEL) ||
     (op == RelationalOperator.OUTSIDE_CHANNEL);
  }

  /**
   * Forwards straight to the panel, so templatePanel must already exist.
   */
  public void applyCondition(int requestCode, AlertTemplateDetails condition, AlertTemplateInformation instrument) {
    this.templatePanel.addTemplate(requestCode, condition, instrument);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    ConditionPanelBase conditionPanel = this.templatePanel.getEditor();

    // 123 is the code AlertCustomKeyboardActivity sets together with a conditionText extra; that
    // text becomes the condition label.
    if (resultCode == 123) {
      Bundle extras = data.getExtras();
      conditionPanel.setConditionLabel(extras.getString("conditionText"));
    }
    else if (resultCode == 234)
    {
      // Result 234 carries the condition parameters in the same bundle as operatorSign,
      // logicalOperator and isEdit.
      ConditionParams params = new ConditionParams().fromBundle(data.getExtras());

      String relationalOperator = data.getExtras().getString("operatorSign");
      String logicalOperator = data.getExtras().getString("logicalOperator");
      boolean isEdit = data.getExtras().getBoolean("isEdit");

      // Channel operators produce a range condition and all other operators a simple one; isEdit
      // is passed as the last argument in both cases.
      if (isChannelOperator(relationalOperator)) {
        if (isEdit)
          conditionPanel.addRangeCondition(params, logicalOperator, true);
        else
          conditionPanel.addRangeCondition(params, logicalOperator, false);
      }
      else if (isEdit)
        conditionPanel.addSimpleCondition(params, logicalOperator, true);
      else {
        conditionPanel.addSimpleCondition(params, logicalOperator, false);
      }
    }

    // Results with any other code reach only the superclass.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_TEMPLATE_TITLE));
    super.onCreate(savedInstanceState);

    if (!launchMainPage()) {
      return;
    }

    setContentView(LayoutIds.EDIT_TEMPLATE_LAYOUT);

    FrameLayout panelContainer = (FrameLayout)findViewById(ViewIds.TEMPLATE_CONTAINER);
    initPanel(panelContainer);

    setupActionBar();

    // The handler is created last, so an early return from launchMainPage leaves it null; onPause
    // and onResume check for that.
    initHandler();
  }

  @Override
  public void onPause()
  {
    super.onPause();

    // Clears the registration made in onResume, so QuoteNavigator does not keep pointing at a
    // paused activity.
    QuoteNavigator.setAlertTemplateActivity(null);

    // After 100 ms the editor is refreshed and the layout hidden, unless a resume within that
    // delay cancels the callback.
    if (this.mainHandler != null) this.mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        EditAlertTemplateActivity.getTemplatePanel(EditAlertTemplateActivity.this).refreshEditor();
        EditAlertTemplateActivity.getTemplateLayout(EditAlertTemplateActivity.this).setVisibility(4);
      }
    }
    , 100L);
  }

  @Override
  public void onResume()
  {
    super.onResume();

    QuoteNavigator.setAlertTemplateActivity(this);

    if (this.mainHandler != null) {
      // Removes the delayed refresh and hide posted by onPause if it has not run yet, so they
      // cannot happen after the resume.
      this.mainHandler.removeCallbacksAndMessages(null);
    }

    // The panel and layout are null when onCreate returned early, hence these checks.
    if (this.templatePanel != null) {
      this.templatePanel.resetEditor();
    }

    if (this.templateLayout != null)
      this.templateLayout.setVisibility(0);
  }
}
