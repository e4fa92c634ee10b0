/*
 * Shows an AlertRearmView panel, built from the launching intent's extras, for choosing how an
 * alert executes and re-arms, and returns those choices to the caller. The back key and the action
 * bar home button both call setResultData. setResultData copies the panel's type selection, rearm
 * seconds and timescale seconds into a result intent. There is no validation step: back always
 * records the result before the activity closes.
 */
package com.veldefen.ui.alert.notificationpanel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.actionbar.ActionBarView;

import unnamed.AlertRearmView;
import unnamed.LayoutIds;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ViewIds;

public class AlertExecutionActivity extends BaseActivity {

  public AlertRearmView executionPanel;

  private void setupActionBar() {
    this.actionBarController.setDisplayOptions(14);
    this.actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_EXECUTION_TITLE));

    this.actionBarController.setOnHomeClickListener(new ActionBarView.OnHomeClickListener() {
      @Override
      public boolean onHomeClick(View view) {
        AlertExecutionActivity.finishFromActionBar(AlertExecutionActivity.this);

        return false;
      }
    });
  }

  /**
   * Used by the home listener; it records the result through setResultData and does nothing else.
   */
  public static void finishFromActionBar(AlertExecutionActivity activity) {
    activity.setResultData();
  }

  public final void initPanel(FrameLayout container) {
    setStatusBarColor(QuoteNavigator.getAppSettings().getBackgroundColor());

    Bundle bundle = getIntent().getExtras();
    this.executionPanel = new AlertRearmView(this, container, bundle, false);
  }

  /**
   * Reads executionPanel, so it may run only after initPanel has created it. Result code 456
   * carries three extras: executionType and executionRearmFreq as ints, and executionTimescale as
   * a long.
   */
  public final void setResultData() {
    int execTypeSelection = this.executionPanel.getTypeSelection();
    int rearmSeconds = this.executionPanel.getRearmSeconds();
    long timescaleSeconds = this.executionPanel.getTimescaleSeconds();

    Intent intent = new Intent();
    intent.putExtra("executionType", execTypeSelection);
    intent.putExtra("executionRearmFreq", rearmSeconds);
    intent.putExtra("executionTimescale", timescaleSeconds);

    setResult(456, intent);
  }

  @Override
  public void onBackPressed() {
    // The result is set before super.onBackPressed closes the activity, so the caller receives it.
    setResultData();

    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The page title is set before super.onCreate runs, and the action bar title is set again in
    // setupActionBar.
    setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.ALERT_EXECUTION_TITLE));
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
