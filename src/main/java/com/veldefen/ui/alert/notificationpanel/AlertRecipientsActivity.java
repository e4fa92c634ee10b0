/*
 * Edits an alert's title, message and contact list in an AlertContactDialogHelper panel. These are
 * returned to the caller only when every contact passes validation. The back key and the action
 * bar home button both call validateAndSetResult. Back closes the screen only when that call
 * returns true, while home hands the negated value to the action bar.
 */
package com.veldefen.ui.alert.notificationpanel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.actionbar.ActionBarView;

import java.util.List;

import unnamed.AlertContactDialogHelper;
import unnamed.AlertContactUtils;
import unnamed.LayoutIds;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ViewIds;

public class AlertRecipientsActivity extends BaseActivity {

  public AlertContactDialogHelper recipientsPanel;

  private void setupActionBar() {
    this.actionBarController.setDisplayOptions(14);
    this.actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_RECIPIENTS_TITLE));

    this.actionBarController.setOnHomeClickListener(new ActionBarView.OnHomeClickListener() {
      @Override
      public boolean onHomeClick(View view) {
        // Returns true when validation fails, and false once the result has been set.
        return !AlertRecipientsActivity.validateFromActionBar(AlertRecipientsActivity.this);
      }
    });
  }

  public static boolean validateFromActionBar(AlertRecipientsActivity activity) {
    return activity.validateAndSetResult();
  }

  private void initPanel(FrameLayout container) {
    setStatusBarColor(QuoteNavigator.getAppSettings().getBackgroundColor());

    Bundle bundle = getIntent().getExtras();

    this.recipientsPanel = new AlertContactDialogHelper(this, container, bundle, false);
  }

  /**
   * Checks each contact with isValidContact(contact, true). The loop does not stop at the first
   * failure, but any failing contact makes the whole check false and skips setResult. A null
   * contact list counts as valid. Example: with three contacts where the second is invalid, valid
   * ends false and back stays on this screen.
   */
  public final boolean validateAndSetResult() {
    String title = this.recipientsPanel.getTitleText();
    String body = this.recipientsPanel.getMessageText();
    List contacts = this.recipientsPanel.getContacts();

    boolean valid = true;
    if (contacts != null) {
      for (int i = 0; i < contacts.size(); i++) {
        if (!AlertContactUtils.isValidContact((AlertContact) contacts.get(i), true)) {
          valid = false;
        }
      }
    }

    if (valid) {
      // alertTitleCustom records whether the panel reports the title as edited, separately from
      // the title text itself.
      boolean titleChanged = this.recipientsPanel.isTitleModified();

      Intent intent = new Intent();
      intent.putExtra("alertTitle", title);
      intent.putExtra("alertMessage", body);
      intent.putExtra("alertTitleCustom", titleChanged);
      // The contact list, which may be null, is wrapped in ContactWrapper so it can travel as an
      // intent extra under result code 567.
      intent.putExtra("alertRecipients", new ContactWrapper(contacts));

      setResult(567, intent);
    }
    return valid;
  }

  @Override
  public void onBackPressed() {
    // Leaving with an invalid contact is blocked, so the panel stays open for correction.
    if (validateAndSetResult()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_RECIPIENTS_TITLE));
    super.onCreate(savedInstanceState);

    if (!launchMainPage()) {
      return;
    }

    setContentView(LayoutIds.ALERT_PANEL_LAYOUT);

    FrameLayout panelContainer = (FrameLayout) findViewById(ViewIds.PANEL_CONTAINER);
    initPanel(panelContainer);

    setupActionBar();
  }
}
