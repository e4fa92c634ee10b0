package com.veldefen.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.veldefen.ui.AppAbout;
import com.veldefen.ui.ouinexsettings.UserNotificationSettingsActivity;
import com.veldefen.ui.ouinexsettings.UserProfileSettingsActivity;
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookActivity;
import com.veldefen.ui.two_factor_authentication.TwoFactorVerificationActivity;

import unnamed.StringRes;
import unnamed.Strings;

/**
 * The hub's settings tab: the entries that open the exchange account's profile, notification,
 * address book and security (two-factor) settings, the push notification settings, the alert
 * recipients and the about screen.
 */
public class AppPreferences extends BasePreferenceActivity {
    /** The SCREEN_KEY value of the push devices screen. */
    public static final String pushDevicesScreen = "push_devices";

    /** The row of the quote-list preferences picked last (the list a rename applies to). */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(entry(StringRes.profileSettingsTitle, UserProfileSettingsActivity.class));
        screen.addPreference(entry(Strings.notificationSettingsTitle, UserNotificationSettingsActivity.class));
        screen.addPreference(entry(StringRes.addressBookTitle, AddressBookActivity.class));
        screen.addPreference(entry(StringRes.two_factor_verification_title, TwoFactorVerificationActivity.class));
        screen.addPreference(entry(StringRes.pushNotifications, PushNotificationsSettingsActivity.class));
        screen.addPreference(entry(StringRes.alert_recipients_title, AlertRecipientsPreferences.class));
        screen.addPreference(entry(StringRes.aboutTitle, AppAbout.class));
        setPreferenceScreen(screen);
    }

    public final Preference entry(int titleId, Class activity) {
        Preference preference = new Preference(this);
        preference.setTitle(titleId);
        preference.setIntent(new Intent(this, activity));
        return preference;
    }
}
