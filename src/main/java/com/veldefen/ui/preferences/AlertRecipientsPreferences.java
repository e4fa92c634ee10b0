/*
 * Lets the user choose which email and device recipients receive alerts, listing them as
 * ContactPreference rows under one category. onCreate loads candidates with loadContacts and
 * restores the saved list with populatePreferences. showContactPicker rebuilds candidates and
 * labels each time it opens. Saving runs on a background thread through SaveContactsTask, which
 * reads contactViews and writes the serialized list under DEFAULT_ALERT_CONTACTS, the same key
 * populatePreferences deserializes.
 */
package com.veldefen.ui.preferences;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.alerts.component.Device;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.actionbar.ActionBarView;
import com.veldefen.ui.alert.ContactView;
import com.veldefen.ui.prefs.ContactPreference;

import java.util.List;
import java.util.Vector;

import unnamed.AlertConfig;
import unnamed.AppPreferences2;
import unnamed.DeviceManager;
import unnamed.LayoutIds;
import unnamed.PreferenceXmlRes;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.ThemedAlertDialog;
import unnamed.ThemedArrayAdapter;
import unnamed.UserAccount;

public class AlertRecipientsPreferences extends BasePreferenceActivity {

    public AppPreferences2 prefsManager;

    public PreferenceCategory contactsCategory;

    public Preference addContactPreference;

    public SharedPreferences prefs;

    /**
     * Candidate recipients rebuilt by loadContacts, with email placeholders first and then
     * eligible devices. Picker indexes from the dialog are used directly as indexes into this
     * vector.
     */
    public Vector alertContacts = new Vector();

    /**
     * ContactView objects whose selected contacts are the current recipients. loadContacts and the
     * picker use them to hide devices already chosen, and SaveContactsTask saves their contacts in
     * this order.
     */
    public Vector contactViews = new Vector();

    /**
     * Labels shown in the picker, rebuilt from alertContacts on each pass.
     */
    public CharSequence[] contactLabels;

    public Thread saveThread;

    /**
     * Checked and reset to false by SaveContactsTask on its background thread. It is volatile so
     * that a write from the UI thread is seen there.
     */
    public volatile boolean saveCancelled;

    public static PreferenceCategory getContactsCategory(AlertRecipientsPreferences preferences) {
        return preferences.contactsCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // When the check fails, the method returns before any preferences or views are set up, and
        // launchLoginIfNeeded has already queued the splash-screen navigation.
        if (!launchLoginIfNeeded()) {
            return;
        }

        addPreferencesFromResource(PreferenceXmlRes.alert_recipients_preferences);

        setupActionBar();


        // Colouring the parent, which setupActionBar has just given the action bar and divider,
        // covers the whole screen. The list itself is used when getParent returns null.
        View superRoot = (View) this.getListView().getParent();
        if (superRoot == null)
            superRoot = this.getListView();
        superRoot.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        prefsManager = new AppPreferences2(this, getSession().getSession());
        prefs = prefsManager.getPreferences();
        addContactPreference = findPreference("prefsAddAlertContact");
        contactsCategory = (PreferenceCategory) findPreference("prefsCategoryAlertContacts");


        // A restricted account gets no contact list and a disabled add row with an explanatory
        // summary. Otherwise the contacts load, the saved list is restored and the add row opens
        // the picker in add mode.
        final UserAccount appService=getSession().getSession();
        if (!appService.isRestricted()) {
            loadContacts();
            populatePreferences();
            // Order 100 sorts the add row after siblings with lower order values.
            addContactPreference.setOrder(100);
            addContactPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showContactPicker(false, null);
                    return true;
                }
            });
        }else{
            addContactPreference.setEnabled(false);
            addContactPreference.setSummary(AbstractBaseApplication.appResources.getString(StringRes.alert_contacts_unavailable));
        }
    }

    /**
     * Inserts a 48dp action bar at index 0 and a 1dp divider at index 1 above the list in its
     * parent. Density converts dp to pixels, so at density 2.0 the bar is 96 pixels tall and the
     * divider 2. Any action bar item click starts a save and returns false.
     */
    public final void setupActionBar() {
        ViewGroup root = (ViewGroup) getListView().getParent();
        root.setPadding(0, 0, 0, 0);
        ActionBarView actionBarView = new ActionBarView(this);
        root.addView(actionBarView, 0,
                new ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (48 * AbstractBaseApplication.density)));

        View separator = new View(this);
        separator.setBackgroundColor(QuoteNavigator.getAppSettings().getDividerColor());
        root.addView(separator, 1,
                new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (1 * AbstractBaseApplication.density)));
        ActionBarController actionBarController = new ActionBarController(actionBarView);

        actionBarController.setOnItemClickListener(new ActionBarView.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view) {
                saveContacts(false);
                return false;
            }
        });
        actionBarController.setDisplayOptions(14);
        actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.alert_recipients_title));
    }

    /**
     * Restores the recipients saved under DEFAULT_ALERT_CONTACTS as a Base64-serialized Vector of
     * AlertContact. With no saved value, or when deserialization yields null, it falls back to one
     * row for the current device, or to no rows when there is no current device.
     */
    public void populatePreferences() {
        String defaultAlertContactsString = prefs.getString("DEFAULT_ALERT_CONTACTS", null);
        Vector defaultAlertContacts = null;
        if (defaultAlertContactsString != null) {
            defaultAlertContacts = (Vector) StringUtils2.deserializeFromBase64(defaultAlertContactsString);
        }
        if (defaultAlertContacts == null) {
            Device mainDevice = DeviceManager.getInstance().getCurrentDevice();
            if (mainDevice != null) {
                final ContactPreference preference = new ContactPreference(this,
                        new AlertContact(ContactFields.DEVICE, mainDevice));
                contactsCategory.addPreference(preference);
            }
        } else {
            int sz = defaultAlertContacts.size();
            for (int k = 0; k < sz; ++k) {
                AlertContact contact = (AlertContact) defaultAlertContacts.get(k);
                final ContactPreference preference = new ContactPreference(this, contact);
                contactsCategory.addPreference(preference);
            }
        }
    }

    /**
     * Rebuilds alertContacts with one email placeholder per AlertConfig.DEFAULT_LABELS entry, then
     * each device not excluded. Example: two default labels and three devices, one excluded by its
     * push source and one already chosen in a view, yield two email entries and one device entry.
     */
    public void loadContacts() {
        alertContacts.clear();
        boolean duplicate;

        for (int i = 0; i < AlertConfig.DEFAULT_LABELS.length; i++) {
            alertContacts.add(new AlertContact(ContactFields.EMAIL_ADDRESS));
        }

        List<Device> devices = DeviceManager.getInstance().getDevices();
        for (Device device : devices) {
            List<DevicePushSourceStatus> pushSourceStatusList = device.getPushSourceStatus();
            duplicate = false;
            // Devices with an inactive push source 1 are not offered
            for (DevicePushSourceStatus pushSourceStatus:pushSourceStatusList) {
                if (pushSourceStatus.getPushSourceId()==1 &&!pushSourceStatus.isActive()){
                    duplicate = true;
                    break;
                }
            }
            if (duplicate)
                continue;

            // A device is also skipped when any contact view already selects a device with the
            // same id.
            duplicate = false;
            for (Object view : contactViews) {
                if (((ContactView) view).getSelectedContact().getDevice() != null
                        && ((ContactView) view).getSelectedContact().getDevice().getDeviceId() == device.getDeviceId()) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate)
                continue;

            alertContacts.add(new AlertContact(ContactFields.DEVICE, device));
        }
    }

    /**
     * Refreshes alertContacts, then contactLabels, with the same rules as showContactPicker. Every
     * email entry adds its name, and every device entry adds its device name unless it has no
     * device or a view already selects it.
     */
    public void buildContactLabels() {
        Vector labels = new Vector();

        boolean duplicate;
        loadContacts();
        for (Object possibleContact : alertContacts) {
            switch (((AlertContact) possibleContact).getContactField()) {
                case EMAIL_ADDRESS:
                    labels.add(ContactFields.EMAIL_ADDRESS.toString());
                    break;
                case DEVICE:
                    duplicate = false;
                    for (Object view : contactViews) {
                        if (((ContactView) view).getSelectedContact().getContactField()==ContactFields.DEVICE
                                && ((ContactView) view).getSelectedContact().getDevice() != null
                                && ((AlertContact) possibleContact).getDevice() != null
                                && ((ContactView) view).getSelectedContact().getDevice().getDeviceId() ==
                                    ((AlertContact) possibleContact).getDevice().getDeviceId()
                                ) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (((AlertContact) possibleContact).getDevice() == null || duplicate)
                        continue;
                    labels.add(((AlertContact) possibleContact).getDevice().getDeviceName());
                    break;
            }
        }
        contactLabels = new CharSequence[labels.size()];
        int i = 0;
        for (Object label : labels) {
            contactLabels[i] = (CharSequence) label;
            ++i;
        }
    }

    /**
     * Each call starts a new thread running SaveContactsTask and returns at once, so the
     * preference write completes later. synchronized only serialises thread creation, and
     * saveThread keeps the newest thread.
     */
    public synchronized void saveContacts(boolean cancelEditOnly) {
        this.saveThread = new Thread(new SaveContactsTask(this));
        saveThread.start();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Opens the recipient picker after rebuilding candidates and labels. With editWithCb true, the
     * chosen contact replaces the one in contactView and a save starts. Otherwise the choice
     * becomes a new ContactPreference row, and when there is a single label the first candidate is
     * added without showing a dialog.
     */
    public void showContactPicker(final boolean editWithCb, final ContactView contactView) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                ThemedAlertDialog.getThemeResId()));
        Vector labels = new Vector();

        boolean duplicate;
        loadContacts();
        for (Object possibleContact : alertContacts) {
            switch (((AlertContact) possibleContact).getContactField()) {
                case EMAIL_ADDRESS:
                    labels.add(ContactFields.EMAIL_ADDRESS.toString());
                    break;
                case DEVICE:
                    duplicate = false;
                    for (Object view : contactViews) {
                        if (((ContactView) view).getSelectedContact().getContactField()==ContactFields.DEVICE
                                && ((ContactView) view).getSelectedContact().getDevice() != null
                                && ((AlertContact) possibleContact).getDevice() != null
                                && ((ContactView) view).getSelectedContact().getDevice().getDeviceId() ==
                                    ((AlertContact) possibleContact).getDevice().getDeviceId()
                                ) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (((AlertContact) possibleContact).getDevice() == null || duplicate)
                        continue;
                    labels.add(((AlertContact) possibleContact).getDevice().getDeviceName());
                    break;
            }
        }
        contactLabels = new CharSequence[labels.size()];
        int i = 0;
        for (Object label : labels) {
            contactLabels[i] = (CharSequence) label;
            ++i;
        }
        // The adapter shows contactLabels, while the click handlers read alertContacts at the same
        // index.
        ThemedArrayAdapter adapter = new ThemedArrayAdapter(this,
                LayoutIds.contact_list_item, contactLabels);
        if (editWithCb) {
            builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen entry leaves alertContacts right after it is assigned, so it is
                    // not offered again until the next loadContacts.
                    contactView.selectContact((AlertContact) alertContacts.elementAt(which));
                    alertContacts.remove(which);
                    saveContacts(false);
                    dialog.dismiss();
                }
            });

            builder.create().show();
        } else {
            // With exactly one label, for example one email placeholder and no eligible devices,
            // the dialog is skipped.
            if (contactLabels.length == 1) {
                final ContactPreference preference = new ContactPreference(this,
                        (AlertContact) alertContacts.get(0));
                contactsCategory.addPreference(preference);
            } else {
                builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ContactPreference preference = new ContactPreference(
                                AlertRecipientsPreferences.this, (AlertContact) alertContacts.get(which));
                        contactsCategory.addPreference(preference);
                        alertContacts.remove(which);
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        }
    }

    /**
     * Starts the save before finishing, and the save thread keeps running after the activity goes
     * away.
     */
    @Override
    public void onBackPressed() {
        saveContacts(false);
        super.onBackPressed();
    }
}
