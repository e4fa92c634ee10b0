/*
 * Shows the stored push alerts in an AlertsListView and gives the toolbar three actions: a type
 * filter, mark all as read, and delete all. onCreate wires the list to an AlertListAdapter, and
 * while the static QuoteNavigator.loadTask is still running it hands the list to that task.
 * onResume reloads the adapter and records a news statistics event. The filter, mark and delete
 * actions work on the shared alert list held by AppContext and on the session's pending count, and
 * the stored alerts are written on a background thread.
 */
package com.veldefen.ui.notifications;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.datastorage.statistics.StatisticsNewsType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AlertListAdapter;
import unnamed.AlertLoadTask;
import unnamed.ActivityRequestCodes;
import unnamed.AppContext;
import unnamed.LayoutIds;
import unnamed.MenuItem;
import unnamed.PushPreferences;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.ThemedAlertDialog;
import unnamed.ThemedArrayAdapter;
import unnamed.UserAccount;
import unnamed.ViewIds;

/**
 * Activity to display a list of notifications/alerts.
 */
public class AlertsListActivity extends BaseActivity {

    /**
     * Set in onCreate and used by each of the three toolbar actions, so no action can work before
     * the layout is set up.
     */
    public AlertsListView alertsList;

    /**
     * Index of the last filter choice, where 0 is the first entry, "all". It is passed back to the
     * dialog so the previous choice shows as checked.
     */
    public int selectedOption = 0;

    /**
     * This activity overrides default behavior of {@link BaseActivity}. Thus on user action UP it just runs parent
     * activity.
     */
    @Override
    public void goUp(View v) {
        Intent intent = new Intent();
        // With CLEAR_TOP, if an EditableTabActivity is already in the task, the activities above
        // it, this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, EditableTabActivity.class);
        this.startActivity(intent);
    }

    private void initToolbar() {
        actionBarController.setMenuItems(buildMenuItems());
        actionBarController.setTitle(StringRes.alerts_title);

        actionBarController.setDisplayOptions(14);
    }

    /**
     * @return toolbar menu items.
     */
    private List buildMenuItems() {
        // Menu order follows insertion order: filter, mark all read, delete all.
        List result = new ArrayList();
        result.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.filter_title), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                        AlertsListActivity.this, ThemedAlertDialog.getThemeResId()));
                builder.setTitle(StringRes.filter_title);

                CharSequence[] choices = new CharSequence[]{
                        AbstractBaseApplication.appResources.getString(StringRes.filter_all)
                        , AbstractBaseApplication.appResources.getString( StringRes.filter_price_alerts)
                        , AbstractBaseApplication.appResources.getString(StringRes.filter_news_alerts)
                        , AbstractBaseApplication.appResources.getString(StringRes.filter_trade_alerts)};
                // The four labels map position to choice, so indexes 0 to 3 in the handler below
                // must follow this order.
                builder.setSingleChoiceItems(new ThemedArrayAdapter(AlertsListActivity.this, LayoutIds.single_choice_item
                                , Arrays.asList(choices)),
                        selectedOption, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedOption = which;
                                dialog.dismiss();
                                // Choices 1, 2 and 3 set QuoteNavigator.quoteCount to 9, 16 and
                                // 44, the same object ids AlertsListView treats as quote, story
                                // and trade alerts. Any other index, including 0 for all, sets 0.
                                // The static value is written before the reload call in each
                                // branch.
                                if (which == 1) {
                                    QuoteNavigator.quoteCount = 9;

                                    alertsList.getListAdapter().reload();


                                } else if (which == 2) {
                                    QuoteNavigator.quoteCount = 16;
                                    alertsList.getListAdapter().reload();
                                } else if (which == 3) {
                                    QuoteNavigator.quoteCount = 44;
                                    alertsList.getListAdapter().reload();
                                } else {
                                    QuoteNavigator.quoteCount = 0;
                                    alertsList.getListAdapter().reload();
                                }

                            }
                        });

                builder.create().show();
            }
        }));
        result.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.mark_all_read), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a loaded alert list nothing is changed, not even the pending count.
                if (AppContext.getInstance().getAlertList() == null) {
                    return;
                }

                // The copy holds the same Alert2 objects, so setting the flag below changes the
                // alerts the adapter shows. The background thread still gets its own list, which a
                // later delete all cannot empty, because delete all clears the shared list in
                // place.
                final List alerts = new ArrayList(AppContext.getInstance().getAlertList());
                UserAccount s = getSession().getSession();
                s.setPendingCount(0);
                for (Object alert : alerts) {
                    ((Alert2) alert).markedReadByUser = true;
                }
                // Redraws rows with the new read flags; the adapter is not reloaded.
                alertsList.getListAdapter().notifyDataSetChanged();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the whole marked list as one Base64 string keyed by the session
                        // id, off the UI thread.
                        PushPreferences.setPushLast30DaysNew(AbstractBaseApplication.appContext, getSession().getSession().getId(), StringUtils2.serializeToBase64(alerts));
                    }
                }).start();
            }
        }));

        result.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.delete_all), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    if (AppContext.getInstance().getAlertList() == null) {
                        return;
                    }
                	// No copy is made here, so clearing this list also empties the list AppContext
                	// holds, and the same emptied list is given back to the adapter.
                	final List alerts = AppContext.getInstance().getAlertList();
                	getSession().getSession().setPendingCount(0);
                	alerts.clear();
                	alertsList.getListAdapter().setItems(alerts);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The stored alerts are removed by the session's storage key and
                            // device id, while mark all read saves them under the session id.
                            PushPreferences.clearPushLast30DaysNew(AbstractBaseApplication.appContext, getSession().getSession().getStorageKey(), getSession().getSession().getDeviceId());
                        }
                    }).start();
            }
        }));
        return result;
    }

    /**
     * Reports a push news view to statistics.
     */
    public void trackNewsStatistics() {
        // One event per call, and since onResume calls this, each return to the screen counts one
        // push news view.
        final HashMap map = new HashMap();
        map.put("type", StatisticsNewsType.PUSH_NEWS.getValue());
        getAppInstance();
        AbstractBaseApplication.trackEvent("news", map);
    }

    @Override
    public void onBackPressed() {
    	// The exit animation is set after super.onBackPressed so it applies to the transition that
    	// call starts; 0 means no enter animation.
    	super.onBackPressed();
    	//using the custom transition animations
    	overridePendingTransition(0,ActivityRequestCodes.exit_animation);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setPageTitle(getResources().getString(StringRes.alerts_title));
        super.onCreate(savedInstanceState);

        // When the main page is launched instead, the activity finishes before any layout or
        // adapter is set, so alertsList stays null.
        if (!launchMainPage()) {
            finish();
            return;
        }

        // init layout
        setContentView(LayoutIds.alerts_list_activity);
        RelativeLayout mainPanel = (RelativeLayout) findViewById(ViewIds.main_panel);
        // The same background color is used below as the list's cache color hint, so scrolled rows
        // are drawn over a matching color.
        mainPanel.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        final int LAYOUT_VIEW_ID = LayoutIds.alert_list_item;

        alertsList = (AlertsListView) findViewById(ViewIds.alerts_list);
        alertsList.setPlaceholderView(findViewById(ViewIds.alerts_empty_view));

        // set customized list view
        alertsList.setCacheColorHint(QuoteNavigator.getAppSettings().getBackgroundColor());
        alertsList.setFastScrollEnabled(true);
        // The adapter also receives the list view itself, and items are then loaded by the reload
        // call that follows.
        alertsList.setAdapter(new AlertListAdapter(this, LAYOUT_VIEW_ID, alertsList));
        alertsList.setPlaceholderView(findViewById(ViewIds.alerts_empty_view));
        // While the load task is running, the placeholder must be a TextView for the cast below,
        // and it shows the loading text until the task updates the list.
        alertsList.getListAdapter().reload();
        // while alerts are still loading, show the loading text and let the task update this list
        if (QuoteNavigator.loadTask != null && QuoteNavigator.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            ((TextView) alertsList.getPlaceholderView()).setText(StringRes.loading);
            ((AlertLoadTask) QuoteNavigator.loadTask).listView = alertsList;
        }
        // The toolbar is built last, after alertsList exists, because its click handlers use it.
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so on first start the list is loaded twice, once in onCreate
        // and once here.
        alertsList.getListAdapter().reload();
        trackNewsStatistics();
    }
}
