/*
 * Builds the trendline alert editor as one vertical column: a frame holding the condition panel on
 * top and the notification summary text below it, and adds that column to the given container. The
 * condition panel does the condition work. The panel hands getConditionView, restoreCondition and
 * close3 straight to it. ActionView loads the default contacts once, shows a summary of them under
 * the alert's title, and getActionSet turns those contacts into the notification settings saved
 * with the alert.
 */
package com.veldefen.ui.alert;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AlertConditionHelper;
import unnamed.AlertConfig2;
import unnamed.AlertContactUtils;
import unnamed.NotificationSettings;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ViewUtils;

/**
 * The editor of a trendline alert: the trendline condition panel above the notification
 * settings, both in the container AlertActivity gives.
 */
public class TrendlineAlertPanel {

    /**
     * The notification settings of the trendline alert: the user's default contacts, notified on
     * each update.
     */
    public static class ActionView {
        /**
         * Loaded once in the constructor. Each NotificationSettings that getActionSet builds is
         * given this list, so default contacts changed later are not picked up by this view.
         */
        public List contacts;
        public TextView summaryView;

        /**
         * The summary is appended at the end of parent, so whatever must sit above it has to be
         * added to parent before this constructor runs.
         */
        public ActionView(Activity activity, LinearLayout parent, String title) {
            this.contacts = AlertContactUtils.loadDefaultContacts(activity);
            this.summaryView = new TextView(activity);
            ViewUtils.applyLabelStyle(this.summaryView);
            this.summaryView.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());
            this.summaryView.setText(AlertConditionHelper.buildNotificationSummary(title, this.contacts));
            parent.addView(this.summaryView);
        }

        /**
         * Builds a new NotificationSettings on each call, from the contacts loaded at construction
         * and the helper's default execution type. No user choice from this view goes into it.
         */
        public NotificationSettings getActionSet() {
            NotificationSettings settings = new NotificationSettings();
            settings.setRecipients(this.contacts);
            settings.setExecutionType(AlertConditionHelper.defaultExecutionType.getValue());
            return settings;
        }
    }

    public AlertConditionPanel conditionPanel;
    public ActionView actionView;

    public TrendlineAlertPanel(Activity activity, FrameLayout container, QuoteItem quote, AlertConfig2 alert, boolean isEditing) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout conditionFrame = new FrameLayout(activity);
        // The condition frame goes into the column before the ActionView appends its summary,
        // which keeps the condition editor above the notification text.
        column.addView(conditionFrame);
        this.conditionPanel = new AlertConditionPanel(activity, conditionFrame, quote, alert, isEditing);
        // titled as createTrendlineAlert titles the alert's message, the instrument named
        this.actionView = new ActionView(activity, column, quote.getQuote().getName() + " " + activity.getString(StringRes.trendlineAlertTitle));
        // The column is attached to the container only after both parts are built inside it.
        container.addView(column);
    }

    public ConditionView getConditionView() {
        return this.conditionPanel.getConditionView();
    }

    public ActionView getActionView() {
        return this.actionView;
    }

    public void restoreCondition() {
        this.conditionPanel.restoreCondition();
    }

    /**
     * Only the condition panel is closed; the action view and its contacts are left as they are.
     */
    public void close3() {
        this.conditionPanel.close();
    }
}
