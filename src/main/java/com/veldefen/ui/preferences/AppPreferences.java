/*
 * Builds the settings screen entirely in code rather than from an XML resource. It has seven rows
 * that each start another activity through an Intent, a show-news checkbox backed by the user's
 * preferences, and backup and restore rows that run a Runnable on tap. Backup turns the user's
 * data into a JSON string stored in a separate preferences file, under a key derived from the
 * signed-in email. Restore reads that same key back, so both rows depend on backupKey() giving the
 * same value for the same user.
 */
package com.veldefen.ui.preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.veldefen.ouinex.R;
import com.veldefen.ui.AppAbout;
import com.veldefen.ui.BackupUtils;
import com.veldefen.ui.ouinexsettings.UserNotificationSettingsActivity;
import com.veldefen.ui.ouinexsettings.UserProfileSettingsActivity;
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookActivity;
import com.veldefen.ui.two_factor_authentication.TwoFactorVerificationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences2;
import unnamed.PreferenceStore;
import unnamed.StringRes;
import unnamed.Strings;
import unnamed.UserBackupExporter;
import unnamed.UserPreferencesRestorer;

/**
 * The hub's settings tab: the entries that open the exchange account's profile, notification,
 * address book and security (two-factor) settings, the push notification settings, the alert
 * recipients and the about screen; whether quote lists show news; backup and restore of the user's
 * data (UserBackupExporter, UserPreferencesRestorer).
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
        // One wrapper over the data store serves both to read the checkbox's starting value and to
        // write it on change.
        final AppPreferences2 userPrefs = new AppPreferences2(this, getDataStore());
        CheckBoxPreference showNews = new CheckBoxPreference(this);
        showNews.setTitle(R.string.showNewsTitle);
        // Non-persistent, so the preference framework saves nothing under its own key. The
        // listener below is the only writer.
        showNews.setPersistent(false);
        showNews.setChecked(userPrefs.isShowNews());
        showNews.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                // apply() writes in the background. Returning true accepts the change, so the
                // checkbox flips; false would keep the old state.
                userPrefs.getPreferences().edit().putBoolean("showNewsInWk", (Boolean) value).apply();
                return true;
            }
        });
        screen.addPreference(showNews);
        screen.addPreference(action(R.string.backupTitle, new Runnable() {
            @Override
            public void run() {
                // The whole backup is rebuilt and overwrites any earlier backup under the same
                // key. commit() writes synchronously, so the value is stored before the tap
                // handler returns.
                backups().edit().putString(backupKey(), new UserBackupExporter(AppPreferences.this).buildBackupJson().toString()).commit();
            }
        }));
        screen.addPreference(action(R.string.restoreTitle, new Runnable() {
            @Override
            public void run() {
                // A null result means no backup exists for this user, and restore then does
                // nothing.
                String backup = backups().getString(backupKey(), null);
                try {
                    if (backup != null) {
                        new UserPreferencesRestorer(AppPreferences.this).restoreFromCloud(new JSONObject(backup));
                    }
                } catch (JSONException e) {
                    // A stored string that is not valid JSON fails at parsing and is only logged.
                    getApp().logError("The backup could not be read.", e);
                }
            }
        }));
        setPreferenceScreen(screen);
    }

    /** The backups of the users' data, kept by the app under BackupUtils' key of each user. */
    public final SharedPreferences backups() {
        // The backups live in their own preferences file, apart from the user preferences the
        // checkbox writes.
        return PreferenceStore.open(this, "user_backups");
    }

    public final String backupKey() {
        // Backup and restore both build their key here from the current email, so a different
        // email points restore at a different entry.
        return BackupUtils.getBackupKeyName(getDataStore().getEmail());
    }

    /**
     * A row that runs the given action on tap. Returning true marks the click as handled.
     */
    public final Preference action(int titleId, final Runnable action) {
        Preference preference = new Preference(this);
        preference.setTitle(titleId);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                action.run();
                return true;
            }
        });
        return preference;
    }

    public final Preference entry(int titleId, Class activity) {
        Preference preference = new Preference(this);
        preference.setTitle(titleId);
        // A row with an Intent and no click listener is started by the preference framework when
        // tapped.
        preference.setIntent(new Intent(this, activity));
        return preference;
    }
}
