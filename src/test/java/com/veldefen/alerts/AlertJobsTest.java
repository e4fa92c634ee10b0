package com.veldefen.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.preference.Preference;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.expression.LogicalExpression;
import com.veldefen.alert.object.ExecutionType;
import com.veldefen.alerts.component.AlertContact;
import com.veldefen.bridge.Alert;
import com.veldefen.core.alerts.map.Fields;
import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.ouinex.OuinexApplication;
import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.AlertListPage;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.alert.ConditionView;
import com.veldefen.ui.alert.conditioneditor.AddAlertConditionActivity;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditionpanel.AlertEditInstrumentsActivity;
import com.veldefen.ui.alert.expressioneditor.AlertCustomKeyboardActivity;
import com.veldefen.ui.alert.notificationpanel.AlertExecutionActivity;
import com.veldefen.ui.alert.notificationpanel.RearmFrequencyType;
import com.veldefen.ui.alert.template.EditAlertTemplateActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.notifications.AlertsListActivity;
import com.veldefen.ui.preferences.AlertRecipientsPreferences;
import com.veldefen.ui.preferences.AppPreferences;
import com.veldefen.ui.preferences.PushNotificationConfigurationActivity;
import com.veldefen.ui.preferences.PushNotificationsSettingsActivity;
import com.veldefen.ui.prefs.ContactPreference;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.classic.ClassicServer;

import unnamed.AlertConfig2;
import unnamed.AlertExpressionUtils;
import unnamed.AlertItemView;
import unnamed.ConditionEditorView;
import unnamed.AppContext;
import unnamed.CodeTerm;
import unnamed.ConfigFileStore;
import unnamed.DeviceManager;
import unnamed.PlaceAlertClickListener;
import unnamed.PreferenceStore;
import unnamed.PushPreferences;
import unnamed.PushSourceHelper;
import unnamed.RemoveConditionEvent;
import unnamed.StringRes;
import unnamed.TradingPanelView;
import unnamed.UserAccount;
import unnamed.ViewIds;

/**
 * The alert jobs of a signed-in user against the classic back-end stand-in (its alerts.json:
 * three active alerts, one of them on a trend line, one triggered two days ago, one deleted three days ago; templates.json: one
 * template; pushes.json: a price alert, a story and a trade pushed to the device). The user
 * configuration allows 5 alerts without a purchase, and billing answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        QuoteJobsTest.servers();
    }

    /** The hub's Alert Manager tab. */
    static AlertManagerActivity alertManager(EditableTabActivity hub) throws Exception {
        hub.getTabHost().selectTabByTag("Alert Manager");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertManagerActivity) hub.getLocalActivityManager().getActivity("Alert Manager");
    }

    public static AlertListPage page(AlertManagerActivity manager, Alert.AlertType type) {
        return (AlertListPage) manager.getPages().get(type);
    }

    /** Runs the main looper until the page lists that many alerts, or fails after 20 s. */
    static List<Integer> ids(AlertListPage page, int count) throws InterruptedException {
        return ids(page, ids -> ids.size() == count);
    }

    /**
     * Runs the main looper until the ids of the page's rows pass the check, or 20 s. A row's alert is
     * read from the row's view: the active page shows a group of alerts as one row (its first alert),
     * while the adapter's getGroup counts the alerts one by one.
     */
    public static List<Integer> ids(AlertListPage page, Predicate<List<Integer>> check) throws InterruptedException {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 200 && !check.test(ids); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            ids = new ArrayList<>();
            for (int g = 0; g < page.adapter.getGroupCount(); g++) {
                ids.add(((AlertItemView) page.adapter.getGroupView(g, false, null, page.listView).getTag()).alertData.getAlertId());
            }
        }
        return ids;
    }

    /** Runs the main looper until the value passes the check, or 20 s; gives the last value. */
    static <T> T await(Supplier<T> value, Predicate<T> check) throws InterruptedException {
        T last = value.get();
        for (int i = 0; i < 200 && !check.test(last); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            last = value.get();
        }
        return last;
    }

    /** The screen of that class the activity started, or fails after 20 s. */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started: " + ShadowToast.getTextOfLatestToast());
    }

    /** The alert screen the activity started. */
    static AlertActivity alertScreen(Activity from) throws InterruptedException {
        AlertActivity screen = Robolectric.buildActivity(AlertActivity.class, started(from, AlertActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Confirms the alert screen and waits until it closed. */
    static void confirm(AlertActivity screen) throws InterruptedException {
        screen.confirmButton.performClick();
        boolean closed = await(screen::isFinishing, f -> f);
        assertTrue("still open: " + ShadowToast.getTextOfLatestToast(), closed);
    }

    /** Clicks the action bar item with that title. */
    static void menu(BaseActivity screen, String title) {
        ViewGroup items = screen.actionBarController.actionBar.menuLayout;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView && title.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void alertManagerListsActiveSentAndDeletedAlertsAndSortsThem() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        AlertManagerActivity manager = alertManager(hub);
        AlertListPage active = page(manager, Alert.AlertType.ACTIVE);
        // newest first: 3102 was created after 3101 (alerts the other tests made come first)
        List<Integer> ids = ids(active, l -> l.containsAll(Arrays.asList(3101, 3102)));
        // drawn in the hub, the list takes the page and its divider is a line
        HubJobsTest.draw(hub, "alert-manager");
        assertTrue(active.listView.getHeight() > 0);
        assertTrue(active.getContentView().findViewById(ViewIds.divider).getHeight() < active.listView.getHeight() / 20);
        assertTrue(ids.toString(), ids.indexOf(3102) < ids.indexOf(3101));
        active.directionButton.performClick();
        ids = ids(active, l -> l.indexOf(3101) < l.indexOf(3102));
        assertTrue(ids.toString(), ids.indexOf(3101) < ids.indexOf(3102));

        // sent and deleted alerts come with the page's "load more" over the history period
        AlertListPage sent = page(manager, Alert.AlertType.TRIGGERED);
        sent.listView.findViewWithTag("loadMore").performClick();
        assertEquals(Arrays.asList(3090), ids(sent, 1));
        AlertListPage deleted = page(manager, Alert.AlertType.DELETED);
        deleted.listView.findViewWithTag("loadMore").performClick();
        assertEquals(Arrays.asList(3085), ids(deleted, 1));
    }

    /** The quote menu's "new alert" on the list's first quote: the alert screen it opens. */
    static AlertActivity placeAlert(TradingQuoteListActivity list) throws InterruptedException {
        QuoteJobsTest.until("the quote rows", () -> list.tableFragment.getListView().getQuoteAdapter().getCount() > 0);
        new PlaceAlertClickListener(list, list.tableFragment.getListView().getQuoteAdapter().getItem(0), null).onClick(null);
        return alertScreen(list);
    }

    @Test
    public void priceAlertsPlacedOnAQuoteAreSavedAndListedUpToTheFreeLimit() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        UserAccount account = AppContext.getInstance().getUserAccount();
        // the hub told the alert server the configuration's free limit (no purchase), and the account took it
        unnamed.AlertConfig config = AppContext.getInstance().getWorkspaceController().getAlertSettings();
        int limit = await(account::getAlertSetting, l -> l > 0);
        assertEquals("configured " + config.getBidDigits() + "/" + config.getAskDigits(), 5, limit);
        // the user's alerts, as the Alert Manager loads them
        ids(page(Robolectric.buildActivity(AlertManagerActivity.class).setup().get(), Alert.AlertType.ACTIVE),
                l -> l.containsAll(Arrays.asList(3101, 3102)));

        while (account.getAlerts().size() < limit) {
            confirm(placeAlert(list));
        }
        // past the limit the screen says so and saves nothing
        AlertActivity over = placeAlert(list);
        over.confirmButton.performClick();
        assertEquals("Alert limit reached", ShadowToast.getTextOfLatestToast());
        assertTrue(!over.isFinishing());

        // the new ones were kept by the alert server under new ids: a new visit lists them all
        AlertManagerActivity manager = Robolectric.buildActivity(AlertManagerActivity.class).setup().get();
        List<Integer> ids = ids(page(manager, Alert.AlertType.ACTIVE), l -> l.size() >= limit);
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(3101, 3102)) && ids.stream().filter(id -> id > 3200).count() >= 2);
    }

    @Test
    public void anActiveAlertIsEditedInPlaceAndASentOneIsArmedAgain() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        AlertManagerActivity manager = alertManager(hub);
        AlertListPage active = page(manager, Alert.AlertType.ACTIVE);
        ids(active, l -> l.containsAll(Arrays.asList(3101, 3102)));
        // the row's pick icon opens the alert in the alert screen to be edited
        View row = active.adapter.getGroupView(0, false, null, active.listView);
        row.findViewById(ViewIds.removeIcon).performClick();
        AlertActivity edit = alertScreen(manager);
        assertTrue(edit.isEditing && !edit.isRearm);
        confirm(edit);

        // the sent alert's icon arms it again: saved as a new active alert
        AlertListPage sent = page(manager, Alert.AlertType.TRIGGERED);
        sent.listView.findViewWithTag("loadMore").performClick();
        ids(sent, 1);
        sent.adapter.getGroupView(0, false, null, sent.listView).findViewById(ViewIds.triggeredIcon).performClick();
        AlertActivity rearm = alertScreen(manager);
        assertTrue(rearm.isRearm);
        confirm(rearm);

        // a new visit asks the server again: the edited alert kept its id, the armed one is new
        AlertManagerActivity again = Robolectric.buildActivity(AlertManagerActivity.class).setup().get();
        List<Integer> ids = ids(page(again, Alert.AlertType.ACTIVE), l -> l.containsAll(Arrays.asList(3101, 3102)) && l.stream().anyMatch(id -> id > 3200));
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(3101, 3102)) && ids.stream().anyMatch(id -> id > 3200));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTrendLineAlertIsListedAndEditedInTheTrendLineEditor() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        AlertManagerActivity manager = alertManager(hub);
        // 3103: the alert server's trend line alert on EUR/USD, the close crossing up, on 1 hour bars
        AlertListPage active = page(manager, Alert.AlertType.ACTIVE);
        View row = active.adapter.getGroupView(ids(active, l -> l.contains(3103)).indexOf(3103), false, null, active.listView);
        assertEquals("EUR/USD: Close in 1 hour", ((TextView) row.findViewById(ViewIds.conditionText)).getText().toString());
        HubJobsTest.draw(hub, "alert-manager-trendline");
        // its pick icon opens the trend line editor on the stored line
        row.findViewById(ViewIds.removeIcon).performClick();
        AlertActivity edit = alertScreen(manager);
        assertTrue(edit.isEditing && edit.isTrendline());
        ConditionView condition = edit.panel.getConditionView();
        // its spinners take their choices 100 ms after they are made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        HubJobsTest.draw(edit, "alert-trendline-edit");
        assertEquals("Close", condition.getSelectedField());
        assertEquals(RelationalOperator.CROSSUP.toString(), condition.operatorSpinner.getSelectedItem());
        // the low crossing down, confirmed: the alert server keeps the alert, under its id, with that line
        condition.outputSpinner.setSelection(2);
        condition.operatorSpinner.setSelection(Arrays.asList(ConditionView.OPERATORS).indexOf(RelationalOperator.CROSSDOWN));
        confirm(edit);
        String kept = await(() -> ClassicServer.editedAlerts().containsKey(3103L)
                ? ((String[]) ClassicServer.editedAlerts().get(3103L).get(Fields.ALERT_CONDITION.ordinal()))[0] : "", c -> !c.isEmpty());
        assertTrue(kept, kept.startsWith("<alert ") && kept.contains("field=\"103\"") && kept.contains("sign=\"isCrossingDown\""));
    }

    /** The trend line editor of 3103: a deviation typed with a decimal comma is read as a number. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTrendLineDeviationTypedWithADecimalCommaIsReadAsANumber() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        AlertManagerActivity manager = alertManager(hub);
        AlertListPage active = page(manager, Alert.AlertType.ACTIVE);
        View row = active.adapter.getGroupView(ids(active, l -> l.contains(3103)).indexOf(3103), false, null, active.listView);
        row.findViewById(ViewIds.removeIcon).performClick();
        AlertActivity edit = alertScreen(manager);
        ConditionView condition = edit.panel.getConditionView();
        condition.deviationEdit.setText("0,5");
        assertEquals(0.5, condition.getConditionState().deviation, 0);
        edit.finish();
    }

    /** A condition removed from the expression goes with its parentheses and the operator or NOT joining them. */
    @Test
    public void aConditionRemovedFromParenthesesLeavesAValidExpression() {
        for (String text : Arrays.asList("C1 AND ( C2 )", "NOT ( C2 ) AND C1")) {
            LogicalExpression expression = AlertExpressionUtils.parseExpression(text, Arrays.asList("C1", "C2"));
            expression.removeCondition(new RemoveConditionEvent("C2"));
            assertEquals(text, Arrays.asList(new CodeTerm("C1")), expression.terms);
            assertTrue(text, expression.findErrors().isEmpty());
        }
    }

    /** The Alert Manager's templates page: its row 1 (the user's template) opened, the editor's intent. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theAlertScreenShowsItsLabelledButtonsInTheirBarAndTitledSections() throws Exception {
        AlertActivity alert = placeAlert(QuoteJobsTest.tradeTab());
        HubJobsTest.draw(alert, "alert");
        for (TextView button : new TextView[] {alert.closeButton, alert.confirmButton}) {
            assertTrue(button.getParent() == alert.findViewById(ViewIds.buttonBar));
            assertTrue(button.getText() + " " + button.getWidth(), button.getText().length() > 0 && button.getWidth() > 0 && button.getHeight() > 0);
        }
        for (int id : new int[] {ViewIds.instrumentsTitle, ViewIds.conditionsTitle, ViewIds.timescaleTitle, ViewIds.messageTitle, ViewIds.timeTitle}) {
            TextView title = alert.findViewById(id);
            assertTrue(title.getText() + " " + title.getHeight(), title.isShown() && title.getText().length() > 0 && title.getHeight() > 0);
            HubJobsTest.assertReadable(title);
        }
    }

    static Intent openTemplate(AlertManagerActivity manager) throws Exception {
        TradingPanelView templates = (TradingPanelView) manager.getPages().get(Alert.AlertType.TEMPLATE);
        int rows = await(() -> templates.templateListView.adapter == null ? -1 : templates.templateListView.adapter.getCount(), n -> n >= 2);
        assertEquals(2, rows);
        // row 0 is the section of the user's own templates, row 1 its template
        View row = templates.templateListView.adapter.getView(1, null, templates.templateListView.treeView);
        templates.templateListView.treeView.performItemClick(row, 1, 1);
        return started(manager, EditAlertTemplateActivity.class);
    }

    @Test
    public void theTemplatesPageOpensTheUsersTemplateInTheTemplateEditorWhichSavesIt() throws Exception {
        Intent next = openTemplate(alertManager(HubJobsTest.openHub().get()));
        assertEquals("Gold above 3400", next.getStringExtra("templateName"));
        // the user's own template (its owner "email|group" read whole from the row): editable
        assertTrue(next.getBooleanExtra("templateIsPrivate", false));
        EditAlertTemplateActivity editor = Robolectric.buildActivity(EditAlertTemplateActivity.class, next).setup().get();
        editor.templatePanel.nameField.setText("Gold above 3500");
        editor.findViewById(ViewIds.SAVE_BUTTON).performClick();
        assertTrue(editor.isFinishing());
        // the server kept it: a new visit opens it under its new name
        assertEquals("Gold above 3500", openTemplate(Robolectric.buildActivity(AlertManagerActivity.class).setup().get()).getStringExtra("templateName"));
    }

    @Test
    public void aPushSentToTheDeviceIsFetchedAndItsNotificationOpensTheInboxWhichFiltersMarksReadAndOpensAStory() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        OuinexApplication app = (OuinexApplication) hub.getApplication();
        UserAccount account = AppContext.getInstance().getUserAccount();
        // the push token arrives: the device is bound on the push server, which gives its id
        app.initNewsConfig(app, account);
        assertEquals(501, (int) await(() -> PushPreferences.getPushDeviceId(app, account), id -> id == 501));

        // the server keeps a new price alert push for the device, and Firebase delivers the message
        // to the service the manifest declares for it: the pushes kept for the device are fetched
        ClassicServer.sendPush("{\"type\": 9, \"ALERT_ID\": 3091, \"TRIGGER_DATE\": " + System.currentTimeMillis()
                + ", \"PUSH_MESSAGE\": \"EUR/USD above 1.1000\", \"EMAIL_CONTENT\": \"1.1004\"}");
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        Class<?> service = Class.forName(app.getPackageManager().resolveService(message, 0).serviceInfo.name);
        Robolectric.buildService(service.asSubclass(Service.class), message).create().startCommand(0, 1);
        QuoteJobsTest.until("the received pushes", () -> AppContext.getInstance().getAlertList() != null
                && AppContext.getInstance().getAlertList().size() == 4);

        // its notification opens the hub, which opens the inbox
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        EditableTabActivity opened = Robolectric.buildActivity(EditableTabActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        AlertsListActivity inbox = Robolectric.buildActivity(AlertsListActivity.class, started(opened, AlertsListActivity.class)).setup().get();
        assertEquals(4, inbox.alertsList.getListAdapter().getCount());

        menu(inbox, inbox.getString(StringRes.filter_title));
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        filter.getListView().performItemClick(null, 1, 1);
        assertEquals(2, inbox.alertsList.getListAdapter().getCount());
        assertEquals("EUR/USD above 1.1000", inbox.alertsList.getListAdapter().getItem(0).getTitleText().toString());

        menu(inbox, inbox.getString(StringRes.mark_all_read));
        for (Object alert : AppContext.getInstance().getAlertList()) {
            assertTrue(((Alert2) alert).markedReadByUser);
        }

        // the news pushes: a story opens in the story screen
        menu(inbox, inbox.getString(StringRes.filter_title));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        inbox.alertsList.performItemClick(null, 0, 0);
        Intent story = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CelltickNewsStoryActivity.class.getName(), story.getComponent().getClassName());
    }

    /** The settings screen (the hub's Settings tab): the screen its entry with that title starts. */
    static Intent fromSettings(int title) throws InterruptedException {
        AppPreferences settings = Robolectric.buildActivity(AppPreferences.class).setup().get();
        ListView entries = settings.getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (settings.getString(title).equals(String.valueOf(((Preference) entries.getAdapter().getItem(i)).getTitle()))) {
                entries.performItemClick(null, i, i);
            }
        }
        return HubJobsTest.nextStarted(settings);
    }

    /** The settings' push notifications: the server's push sources listed, the first one's own settings opened. */
    static PushNotificationConfigurationActivity firstPushSource() throws InterruptedException {
        PushNotificationsSettingsActivity sources = Robolectric.buildActivity(PushNotificationsSettingsActivity.class,
                fromSettings(StringRes.pushNotifications)).setup().get();
        QuoteJobsTest.until("the push sources", () -> sources.treeAdapter.getCount() == 2);
        sources.sourceTree.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(PushNotificationConfigurationActivity.class,
                started(sources, PushNotificationConfigurationActivity.class)).setup().get();
    }

    @Test
    public void thePushSettingsListTheServersPushSourcesAndOneOpensItsOwnSettings() throws Exception {
        HubJobsTest.openHub();
        assertEquals("Price alerts", firstPushSource().pushSource.getName());
    }

    @Test
    public void aPushSourcesSwitchAndQuietHoursAreSavedToTheAlertServerAndShownOnReopening() throws Exception {
        OuinexApplication app = (OuinexApplication) HubJobsTest.openHub().get().getApplication();
        // the push token arrives: the device is bound, and the alert server lists it among the user's devices
        app.initNewsConfig(app, AppContext.getInstance().getUserAccount());
        QuoteJobsTest.until("this device listed", () -> DeviceManager.getInstance().getDevice() != null);

        PushNotificationConfigurationActivity source = firstPushSource();
        source.pushSwitch.setChecked(true);
        source.scheduleSwitch.setChecked(true);
        source.onFromClick(null);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        source.onBackPressed();
        assertTrue(source.isFinishing());

        // the alert server kept it: the device it lists again holds the source on, with its quiet hours
        QuoteJobsTest.until("the status kept", () -> PushSourceHelper.isSourceChecked(source.pushSource));
        DevicePushSourceStatus kept = PushSourceHelper.findStatus(DeviceManager.getInstance().getDevice(), 1);
        assertTrue(PushSourceHelper.isScheduleEnabled(kept));
        assertEquals(Arrays.asList("07:30", "08:00"), Arrays.asList(PushSourceHelper.getTimeRange(kept)));
        // reopened, the screen shows what was saved
        PushNotificationConfigurationActivity again = firstPushSource();
        assertTrue(again.pushSwitch.isChecked() && again.scheduleSwitch.isChecked());
        assertEquals("07:30 - 08:00", again.scheduleStatusView.getText().toString());
    }

    @Test
    public void aRecipientAddedInTheSettingsIsTheRecipientOfANewAlert() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        AlertRecipientsPreferences recipients = Robolectric.buildActivity(AlertRecipientsPreferences.class,
                fromSettings(StringRes.alert_recipients_title)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "add": the one kind of recipient there is (no devices), an e-mail address, comes at once
        int shown = recipients.contactsCategory.getPreferenceCount();
        ListView entries = recipients.getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (entries.getAdapter().getItem(i) == recipients.addContactPreference) {
                entries.performItemClick(null, i, i);
            }
        }
        assertEquals(shown + 1, recipients.contactsCategory.getPreferenceCount());
        ContactPreference added = (ContactPreference) recipients.contactsCategory.getPreference(shown);
        added.getView(null, entries);
        added.contactView.editText.setText("desk@example.com");
        recipients.onBackPressed();
        SharedPreferences prefs = PreferenceStore.getPreferences(recipients, AppContext.getInstance().getUserAccount());
        QuoteJobsTest.until("the recipients saved", () -> prefs.getString("DEFAULT_ALERT_CONTACTS", null) != null);

        // a new alert on a quote notifies them
        AlertActivity alert = placeAlert(list);
        List<?> notified = alert.presenter.conditionPanel.getRecipients();
        assertTrue(notified.toString(), notified.stream().anyMatch(c -> "desk@example.com".equals(((AlertContact) c).getEmail())));
    }

    @Test
    public void theConditionEditorFromTheAlertScreensAddButtonAddsAConditionSavedWithTheAlert() throws Exception {
        AlertActivity alert = placeAlert(QuoteJobsTest.tradeTab());
        alert.presenter.conditionPanel.addButton.performClick();
        Intent add = started(alert, AddAlertConditionActivity.class);
        // a device's spinner reports its selection on layout, once the pager has made its pages;
        // Robolectric's reports it at once unless told to select as a device does
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ActivityController<AddAlertConditionActivity> editor = Robolectric.buildActivity(AddAlertConditionActivity.class, add).setup();
            ConditionEditorView view = editor.get().conditionEditor;
            // the spinner's default entry gives both pages the alert's default timescale
            QuoteJobsTest.until("the condition page", () -> view.leftPanel != null && view.leftPanel.timescale == 3600);
            assertEquals(ConditionOperandType.QUOTE, view.getLeftOperandType());
            // Done hands the quote condition (fields from the configuration's alert fields) to the alert screen
            int before = alert.presenter.conditionPanel.getConditions().size();
            editor.get().doneButton.performClick();
            assertEquals(234, shadowOf(editor.get()).getResultCode());
            shadowOf(alert).receiveResult(add, 234, shadowOf(editor.get()).getResultIntent());
            assertEquals(before + 1, alert.presenter.conditionPanel.getConditions().size());
            editor.pause().stop().destroy();
            // saved, the alert with that condition reaches the alert server, and a new visit lists it
            // (JUnit's default order runs this before the free limit is filled)
            int created = ClassicServer.createdAlerts().size();
            confirm(alert);
            QuoteJobsTest.until("the alert created", () -> ClassicServer.createdAlerts().size() == created + 1);
            Map<Integer, Object> saved = ClassicServer.createdAlerts().get(created);
            String script = ((String[]) saved.get(Fields.ALERT_CONDITION.ordinal()))[0];
            assertTrue(script, script.contains("<left type=\"price\"><price field=\"3\"/></left>"));
            int id = ((int[]) saved.get(Fields.ALERT_ID.ordinal()))[0];
            List<Integer> ids = ids(page(Robolectric.buildActivity(AlertManagerActivity.class).setup().get(), Alert.AlertType.ACTIVE), l -> l.contains(id));
            assertTrue(id + " in " + ids, ids.contains(id));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void aStudyPickedFromTheOperandMenuIsSavedWithTheAlert() throws Exception {
        // the Majors list's EUR/USD: a classic quote, its bars from the classic feed
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        ActivityController<EditableTabActivity> hub = HubJobsTest.openHub();
        hub.get().getTabHost().selectTabByTag("Majors");
        shadowOf(Looper.getMainLooper()).idle();
        Activity majors = hub.get().getLocalActivityManager().getActivity("Majors");
        ListView rows = ((com.veldefen.ui.quotelist.QuoteListActivity) majors).tableFragment.getListView();
        QuoteJobsTest.until("EUR/USD", () -> rows.getAdapter().getCount() > 0);
        unnamed.QuoteItem eurUsd = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            unnamed.QuoteItem row = (unnamed.QuoteItem) rows.getAdapter().getItem(i);
            eurUsd = "EUR/USD".equals(row.getQuote().getName()) ? row : eurUsd;
        }
        new PlaceAlertClickListener(majors, eurUsd, null).onClick(null);
        AlertActivity alert = alertScreen(majors);
        pickCci(alert);
        int created = ClassicServer.createdAlerts().size();
        confirm(alert);
        QuoteJobsTest.until("the alert created", () -> ClassicServer.createdAlerts().size() == created + 1);
        Map<Integer, Object> saved = ClassicServer.createdAlerts().get(created);
        String script = ((String[]) saved.get(Fields.ALERT_CONDITION.ordinal()))[0];
        assertTrue(script, script.contains("<left type=\"study\"><study ") && script.contains("code=\"CCI\""));
        int id = ((int[]) saved.get(Fields.ALERT_ID.ordinal()))[0];
        List<Integer> ids = ids(page(Robolectric.buildActivity(AlertManagerActivity.class).setup().get(), Alert.AlertType.ACTIVE), l -> l.contains(id));
        assertTrue(id + " in " + ids, ids.contains(id));
        hub.pause().stop().destroy();
    }

    @Test
    public void aStudyPickedOnAnExchangeQuoteIsShownOnTheAlertScreen() throws Exception {
        // the Trade tab's BTC/USD: the condition editor names its bid series BTCUSD^B
        AlertActivity alert = placeAlert(QuoteJobsTest.tradeTab());
        assertEquals("BTC/USD", ((unnamed.QuoteItem) alert.presenter.conditionPanel.getSelectedQuotes().get(0)).getQuote().getName());
        pickCci(alert);
        ListView conditions = alert.presenter.conditionPanel.conditionListView;
        View row = conditions.getAdapter().getView(conditions.getAdapter().getCount() - 1, null, conditions);
        // the exchange has no bars of a bid series: the wait ends and the row shows the study without a value
        assertEquals("(C2)  []: CCI(20)  main [0] > Bid", ((TextView) row.findViewById(ViewIds.conditionLabel)).getText().toString());
        alert.finish();
    }

    /** CCI picked from the left operand's menu of the condition editor the alert screen's add button opens, its condition added. */
    static void pickCci(AlertActivity alert) throws Exception {
        alert.presenter.conditionPanel.addButton.performClick();
        Intent add = started(alert, AddAlertConditionActivity.class);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ActivityController<AddAlertConditionActivity> editor = Robolectric.buildActivity(AddAlertConditionActivity.class, add).setup();
            ConditionEditorView view = editor.get().conditionEditor;
            QuoteJobsTest.until("the condition page", () -> view.leftPanel != null && view.leftPanel.leftView != null);
            // the left operand's menu lists the studies of the chart database (ChartModel.getStudies)
            view.leftPanel.leftView.typeButton.performClick();
            android.app.Dialog menu = ShadowDialog.getLatestDialog();
            ListView studies = ((unnamed.SearchableListView) find(menu.getWindow().getDecorView(), unnamed.SearchableListView.class)).listView;
            List<String> names = new ArrayList<>();
            for (int i = 0; i < studies.getAdapter().getCount(); i++) {
                names.add(((unnamed.BaseFilter) studies.getAdapter().getItem(i)).getName());
            }
            assertTrue(names.toString(), names.containsAll(Arrays.asList("HML", "QSTICK", "CCI")));
            // CCI picked and confirmed: the operand is the study computed on the quote's bars
            studies.performItemClick(null, names.indexOf("CCI"), 0);
            ((unnamed.BaseChartPanel) menu).overlayView.performClick();
            QuoteJobsTest.until("the study computed", () -> view.leftPanel.leftView.studyResult != null);
            editor.get().doneButton.performClick();
            shadowOf(alert).receiveResult(add, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
            editor.pause().stop().destroy();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** The first view of that class in the tree. */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anAlertIsSetForSeveralInstrumentsAndItsExecutionPicked() throws Exception {
        // the demo user's hub: the Majors list, once shown, holds its instruments
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Majors");
        QuoteJobsTest.until("the Majors instruments", () -> AppContext.getInstance().getWorkspaceController().findStudyByName("Majors").getItems() != null
                && AppContext.getInstance().getWorkspaceController().findStudyByName("Majors").getItems().getAllItems().size() >= 2);
        hub.getTabHost().selectTabByTag("Trade");
        shadowOf(Looper.getMainLooper()).idle();
        AlertActivity alert = placeAlert((TradingQuoteListActivity) hub.getLocalActivityManager().getActivity("Trade"));
        unnamed.AlertConditionPanel panel = alert.presenter.conditionPanel;
        // the instruments' edit button lists the user's quote lists' instruments: two ticked
        panel.editInstrumentsButton.performClick();
        Intent pick = started(alert, AlertEditInstrumentsActivity.class);
        AlertEditInstrumentsActivity instruments = Robolectric.buildActivity(AlertEditInstrumentsActivity.class, pick).setup().get();
        ListView rows = instruments.quotePanel.listView;
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        instruments.doneButton.performClick();
        shadowOf(alert).receiveResult(pick, shadowOf(instruments).getResultCode(), shadowOf(instruments).getResultIntent());
        assertEquals(2, panel.getSelectedQuotes().size());

        // the execution's edit button: evaluated on bar close, armed again after 2 hours
        alert.findViewById(ViewIds.executionEditButton).performClick();
        Intent execution = started(alert, AlertExecutionActivity.class);
        AlertExecutionActivity settings = Robolectric.buildActivity(AlertExecutionActivity.class, execution).setup().get();
        settings.executionPanel.typeSpinner.setSelection(ExecutionType.ON_BAR_CLOSE.ordinal());
        settings.executionPanel.rearmCount.setText("2");
        settings.executionPanel.rearmUnitSpinner.setSelection(RearmFrequencyType.HOURS.ordinal());
        settings.onBackPressed();
        shadowOf(alert).receiveResult(execution, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(ExecutionType.ON_BAR_CLOSE, panel.executionType);
        assertEquals(7200, panel.getRearmFrequency());

        // saved (JUnit's default order runs this before the free limit is filled): the alert server
        // gets an alert an instrument, in one new group, evaluated on bar close
        int created = ClassicServer.createdAlerts().size();
        confirm(alert);
        QuoteJobsTest.until("the alerts created", () -> ClassicServer.createdAlerts().size() == created + 2);
        List<Map<Integer, Object>> saved = ClassicServer.createdAlerts().subList(created, created + 2);
        int group = ((int[]) saved.get(0).get(37))[0];
        assertTrue(group > 0 && group == ((int[]) saved.get(1).get(37))[0]);
        assertEquals(ExecutionType.ON_BAR_CLOSE.getValue(), ((int[]) saved.get(1).get(25))[0]);
        // once their ids reach the app, a new visit lists the group as one row holding both, beside the user's others
        QuoteJobsTest.until("the ids given", () -> new ArrayList<Object>(AppContext.getInstance().getUserAccount().getAlerts())
                .stream().noneMatch(a -> ((AlertConfig2) a).getAlertId() < 0));
        AlertListPage active = page(Robolectric.buildActivity(AlertManagerActivity.class).setup().get(), Alert.AlertType.ACTIVE);
        int first = ((int[]) saved.get(0).get(Fields.ALERT_ID.ordinal()))[0];
        int second = ((int[]) saved.get(1).get(Fields.ALERT_ID.ordinal()))[0];
        List<Integer> ids = ids(active, l -> l.containsAll(Arrays.asList(3101, 3102)) && (l.contains(first) || l.contains(second)));
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(3101, 3102)) && !(ids.contains(first) && ids.contains(second)));
        assertEquals(2, active.adapter.getChildrenCount(ids.contains(first) ? ids.indexOf(first) : ids.indexOf(second)));
    }

    @Test
    public void aPriceConditionFromTheEditorJoinedByOrInTheExpressionKeyboardIsEvaluatedOnTheAlertScreen() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        QuoteJobsTest.until("the quote rows", () -> list.tableFragment.getListView().getQuoteAdapter().getCount() > 0);
        unnamed.QuoteItem quote = (unnamed.QuoteItem) list.tableFragment.getListView().getQuoteAdapter().getItem(0);
        QuoteJobsTest.until("a price", () -> quote.getProvider() != null);
        new PlaceAlertClickListener(list, quote, null).onClick(null);
        ActivityController<AlertActivity> screen = Robolectric.buildActivity(AlertActivity.class, started(list, AlertActivity.class)).setup();
        AlertActivity alert = screen.get();
        unnamed.AlertConditionPanel panel = alert.presenter.conditionPanel;
        // the user has no default template (the alert server says so): the default condition, C1 (price below the current one)
        QuoteJobsTest.until("the default condition", () -> panel.getConditions().size() == 1);

        // the editor's condition C2: price >= price, true on any quote
        panel.addButton.performClick();
        Intent add = started(alert, AddAlertConditionActivity.class);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ActivityController<AddAlertConditionActivity> editor = Robolectric.buildActivity(AddAlertConditionActivity.class, add).setup();
            ConditionEditorView view = editor.get().conditionEditor;
            QuoteJobsTest.until("the condition page", () -> view.leftPanel != null);
            view.leftPanel.operatorSpinner.setSelection(RelationalOperator.GREATER_EQUALS.ordinal());
            QuoteJobsTest.until("the operator picked", () -> view.leftPanel.getOperator() == RelationalOperator.GREATER_EQUALS);
            editor.get().doneButton.performClick();
            shadowOf(alert).receiveResult(add, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
            editor.pause().stop().destroy();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        assertEquals("C1 AND C2", panel.conditionTextView.getText().toString());

        // the expression keyboard: AND picked and replaced by OR
        panel.keyboardButton.performClick();
        Intent keys = started(alert, AlertCustomKeyboardActivity.class);
        AlertCustomKeyboardActivity keyboard = Robolectric.buildActivity(AlertCustomKeyboardActivity.class, keys).setup().get();
        keyboard.editor.editText.setSelection(2, 6);
        keyboard.editor.orButton.performClick();
        keyboard.onBackPressed();
        screen.pause();
        shadowOf(alert).receiveResult(keys, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        assertEquals("C1 OR C2", panel.conditionTextView.getText().toString());
        // back on the alert screen, the quote it follows is evaluated: C1 OR C2 holds, and the screen marks it
        screen.resume();
        assertTrue(await(() -> panel.hasError, e -> e));
        alert.finish();
    }

    @Test
    public void theExpressionKeyboardsTokensStayApartAndDeleteLeftward() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        QuoteJobsTest.until("the quote rows", () -> list.tableFragment.getListView().getQuoteAdapter().getCount() > 0);
        unnamed.QuoteItem quote = (unnamed.QuoteItem) list.tableFragment.getListView().getQuoteAdapter().getItem(0);
        QuoteJobsTest.until("a price", () -> quote.getProvider() != null);
        new PlaceAlertClickListener(list, quote, null).onClick(null);
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, started(list, AlertActivity.class)).setup().get();
        unnamed.AlertConditionPanel panel = alert.presenter.conditionPanel;
        QuoteJobsTest.until("the default condition", () -> panel.getConditions().size() == 1);
        panel.keyboardButton.performClick();
        AlertCustomKeyboardActivity keyboard = Robolectric.buildActivity(AlertCustomKeyboardActivity.class, started(alert, AlertCustomKeyboardActivity.class)).setup().get();
        assertEquals("C1", keyboard.editor.getText());
        // tokens picked with the caret before C1 are tokens of their own
        keyboard.editor.editText.setSelection(0);
        keyboard.editor.openParenButton.performClick();
        keyboard.editor.editText.setSelection(keyboard.editor.getText().length());
        keyboard.editor.closeParenButton.performClick();
        keyboard.editor.editText.setSelection(0);
        keyboard.editor.notButton.performClick();
        assertEquals("NOT ( C1 )", keyboard.editor.getText());
        // with the caret after "(", the delete key takes "(" and then NOT, the tokens left of the caret
        keyboard.editor.editText.setSelection("NOT (".length());
        keyboard.editor.onClick(keyboard.editor.rootView.findViewWithTag("DEL"));
        assertEquals("NOT C1 )", keyboard.editor.getText());
        keyboard.editor.onClick(keyboard.editor.rootView.findViewWithTag("DEL"));
        assertEquals("C1 )", keyboard.editor.getText());
    }

    @Test
    public void theAlertsOfAGroupCarryItsTitleCutTo251Characters() throws Exception {
        // the demo user's alert screen on the Trade tab's quote, two of the listed instruments picked
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Majors");
        QuoteJobsTest.until("the Majors instruments", () -> AppContext.getInstance().getWorkspaceController().findStudyByName("Majors").getItems() != null
                && AppContext.getInstance().getWorkspaceController().findStudyByName("Majors").getItems().getAllItems().size() >= 2);
        hub.getTabHost().selectTabByTag("Trade");
        shadowOf(Looper.getMainLooper()).idle();
        AlertActivity alert = placeAlert((TradingQuoteListActivity) hub.getLocalActivityManager().getActivity("Trade"));
        unnamed.AlertConditionPanel panel = alert.presenter.conditionPanel;
        panel.editInstrumentsButton.performClick();
        Intent pick = started(alert, AlertEditInstrumentsActivity.class);
        AlertEditInstrumentsActivity instruments = Robolectric.buildActivity(AlertEditInstrumentsActivity.class, pick).setup().get();
        instruments.quotePanel.listView.performItemClick(null, 0, 0);
        instruments.quotePanel.listView.performItemClick(null, 1, 1);
        instruments.doneButton.performClick();
        shadowOf(alert).receiveResult(pick, shadowOf(instruments).getResultCode(), shadowOf(instruments).getResultIntent());
        // the user's own title, as the recipients editor gives it: 300 characters
        String title = String.join("", java.util.Collections.nCopies(30, "Majors up "));
        panel.updateHeader(title, panel.getMessage(), panel.getRecipients(), true);

        // saved as the screen's confirm saves a new alert (called here, as the cases before this one
        // filled the free limit): both alerts of the new group reach the alert server with the title
        // as the group's, cut to 251 characters
        int created = ClassicServer.createdAlerts().size();
        com.veldefen.ui.alert.AlertHelper.createAlerts(alert.getSession(), null, null, alert.presenter.getConditionSet(), null, null,
                alert.presenter.getActionSet(), false, alert.presenter.getText());
        QuoteJobsTest.until("the alerts created", () -> ClassicServer.createdAlerts().size() == created + 2);
        for (Map<Integer, Object> saved : ClassicServer.createdAlerts().subList(created, created + 2)) {
            assertEquals(title.substring(0, 251), saved.containsKey(38) ? ((String[]) saved.get(38))[0] : null);
        }
        alert.finish();
    }

    /** A stored alert's pattern over bars 2 to 3 (toBar one past fromBar) is checked on both bars, not on bar 2 alone. */
    @Test
    public void aStoredPatternOverTwoBarsIsCheckedOnBoth() throws Exception {
        HubJobsTest.openHub();
        String stored = "/*META-DATA<alert chart=\"EURUSD|example|EUR/USD\" ts=\"60\"><expressions relation=\"C1\">"
                + "<expression type=\"pattern\" abb=\"C1\" chart=\"EURUSD|example|EUR/USD\" ts=\"60\" pattern=\"BULLISHENGULFING\""
                + " pips=\"5\" fromBar=\"2\" toBar=\"3\"/></expressions></alert>*/";
        com.veldefen.alert.condition.ComplexAlertCondition condition = new com.veldefen.alert.condition.ComplexAlertCondition(stored,
                new unnamed.InstrumentKey("EURUSD", "example", "EUR/USD"), 60);
        // the build has no candlestick-pattern study, so the pattern's name is not looked up
        ((unnamed.PatternCondition) condition.getConditions().get(0)).scriptBuilder = new unnamed.StudyParameterMapper(
                com.veldefen.atas.framework.markets.StudiesRepository.getInstance(), null) {
            @Override
            public unnamed.ChartFieldDescriptor getAlgoByCode(String code) {
                return null;
            }
        };
        String script = condition.encodeJavaScriptOnHTMLFormat();
        assertTrue(script, script.contains("for (int i=2; i<4; i++)"));
    }
}
