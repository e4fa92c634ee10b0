/*
 * Static helpers over SharedPreferences for push bookkeeping: the messaging registration id with
 * its version marker, the push device id kept app-wide and per account, per-topic last-30-days
 * strings keyed by a topic hash or topic id prefix, and a per-account list of seen notification
 * ids. clearPushRegistration ties these together by rebinding the stored registration id to the
 * stored device id. Values under a topic-hash key are moved to the topic-id key the first time
 * migratePreference finds them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.c2dm.C2DMessaging;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;

public abstract class PushPreferences {
    /**
     * Gets the stored registration id for application on GCM service.
     *
     * @return registration id, or empty string if it was stored without a
     *         newer registration version.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "com.google.android.c2dm", Context.MODE_PRIVATE);
        String registrationId = prefs.getString("dm_registration", "");
        // A missing version reads as 1 and returns an empty string; saveRegistrationId always
        // writes version 3, so only an id saved through it is returned.
        int oldVersion = prefs.getInt("dm_registration_gcm_version", 1);
        if (oldVersion == 1) {
            return "";
        }
        return registrationId;
    }

    public static void saveRegistrationId(Context context, String deviceRegistrationID) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "com.google.android.c2dm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dm_registration", deviceRegistrationID);
        int newVersion = 3;
        editor.putInt("dm_registration_gcm_version", newVersion);
        editor.apply();
    }

    public static String getPushLast30DaysNew(Context context, String FCMTopicIDHash, String FCMTopicID) {
        if (FCMTopicIDHash == null) {
            return null;
        }

        // Any value still under the hash-prefixed key is moved to the id-prefixed key by this
        // read, so a later call finds it under the id.
        return migratePreference(context, FCMTopicIDHash, FCMTopicID, "PUSH_LAST_30_DAYS_NEW");
    }

    public static void setPushLast30DaysNew(Context context, String FCMTopicIDHash, String last30DaysNew) {
        if (FCMTopicIDHash == null) {
            return;
        }

        SharedPreferences prefs = AppPreferences3.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under the hash prefix, so the next getPushLast30DaysNew call migrates it to the
        // topic id prefix.
        String key = FCMTopicIDHash + "PUSH_LAST_30_DAYS_NEW";
        editor.putString(key, last30DaysNew);
        editor.commit();
    }

    public static void clearPushLast30DaysNew(Context context, String FCMTopicIDHash, String FCMTopicID) {
        SharedPreferences prefs = AppPreferences3.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Both prefixes are removed because the value may sit under either, depending on whether
        // it has been migrated yet.
        editor.remove(FCMTopicIDHash + "PUSH_LAST_30_DAYS_NEW");
        editor.remove(FCMTopicID + "PUSH_LAST_30_DAYS_NEW");
        editor.commit();
    }

    public static String getPushLast30Days(Context context, String FCMTopicIDHash) {
        if (FCMTopicIDHash == null) {
            return null;
        }
        SharedPreferences prefs = AppPreferences3.getPreferences(context);
        String key = FCMTopicIDHash + "PUSH_LAST_30_DAYS";
        return prefs.getString(key, null);
    }

    public static void clearPushLast30Days(Context context, String FCMTopicIDHash) {
        if (FCMTopicIDHash == null) {
            return;
        }

        SharedPreferences prefs = AppPreferences3.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(FCMTopicIDHash + "PUSH_LAST_30_DAYS");
        editor.commit();
    }

    /**
     * Sets new push device id.
     * <p/>
     *
     * @param pushDeviceID
     *            new push device id.
     */
    public static void savePushDeviceId(Context context, int pushDeviceID, UserAccount accountInfo) {
        SharedPreferences prefs = AppPreferences3.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PUSH_DEVICE_ID", pushDeviceID);
        editor.commit();

        // The per-account copy is written only when the account has an id; the app-wide copy above
        // is always written.
        if (accountInfo.getAccountId() != null) {
            SharedPreferences secureprefs = PreferenceStore.getPreferences(AbstractBaseApplication.appContext, accountInfo);
            SharedPreferences.Editor editorSecure = secureprefs.edit();
            editorSecure.putInt("PUSH_DEVICE_ID", pushDeviceID);
            editorSecure.commit();
        }
    }

    /**
     * Gets the push device id.
     * <p/>
     *
     */
    public static int getPushDeviceId(Context context, UserAccount accountInfo) {
        // Uses the per-account store when there is an account with an id, otherwise the app-wide
        // one; -1 means there is no store or no saved id.
        SharedPreferences prefs = accountInfo == null || accountInfo.getAccountId() == null ? AppPreferences3.getPreferences(context) : PreferenceStore.getPreferences(context, accountInfo);
        if (prefs == null) {
            return -1;
        }
        return prefs.getInt("PUSH_DEVICE_ID", -1);
    }

    /**
     * Unsubscribes the stored push device id.
     * <p/>
     */
    public static void unregisterPushDeviceId(Context context, UserAccount accountInfo) {
        int pushDeviceID = getPushDeviceId(context, accountInfo);
        PushRegistry.unsubscribeSource(pushDeviceID);
    }

    public static void clearPushRegistration(Context context, UserAccount accountInfo) {
        // cleanup push
        C2DMessaging.clearOldPushDeviceIds(context);

        final String registrationId = getRegistrationId(context);
        // getRegistrationId returns an empty string for an unversioned id, so binding happens only
        // after saveRegistrationId has stored one.
        if (!registrationId.isBlank()) {
            final int subscriberID = getPushDeviceId(context, accountInfo);
            PushRegistry.bind(registrationId, subscriberID);
        }
        GlobalMetadata globalMetadataResponse = AppContext.getInstance().getDataManager().getGlobalMetadata();
        // News config is re-initialised only when global metadata has been loaded and carries a
        // news config.
        if (globalMetadataResponse != null && globalMetadataResponse.getNewsConfig() != null) {
            ((BaseApplication)context.getApplicationContext()).initNewsConfig(context, accountInfo);
        }
    }

    public static String getLastSeenUnmarked(UserAccount accountInfo, boolean clear) {
        if (accountInfo.getAccountId() == null) {
            return null;
        }
        SharedPreferences prefs = PreferenceStore.getPreferences(AbstractBaseApplication.appContext, accountInfo);
        // Read before clearing, so the caller still gets the previous value when clear is true;
        // putting null removes the key.
        String seen = prefs.getString("PUSH_LAST_SEEN_UNMARKED", null);
        if (clear) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PUSH_LAST_SEEN_UNMARKED", null);
            editor.commit();
        }
        return seen;
    }

    public static void markSeenUnmarked(UserAccount accountInfo, String nid, boolean tag) {
        if (accountInfo.getAccountId() == null) {
            return;
        }

        SharedPreferences prefs = PreferenceStore.getPreferences(AbstractBaseApplication.appContext, accountInfo);
        SharedPreferences.Editor editor = prefs.edit();
        String nidTag = "|"+nid+"|";
        // With tag true the id is appended to the stored list, otherwise it replaces it: stored
        // "|a|" with nid "b" becomes "|a||b|" or "|b|".
        String unmarked = ((tag) ? prefs.getString("PUSH_LAST_SEEN_UNMARKED", "") + nidTag : nidTag);
        editor.putString("PUSH_LAST_SEEN_UNMARKED", unmarked);
        editor.commit();
    }

    public static String migratePreference(Context context, String openFHash, String openFid, String key) {
        SharedPreferences prefs = AppPreferences3.getPreferences(context);
        String value = prefs.getString(openFHash+key, null);

        // A non-blank value under the hash key is copied to the id key and the hash key removed in
        // one edit, then returned. Otherwise the id key is read directly, which gives null when
        // neither key exists.
        if (StringUtils2.isBlank(value) == false) {
            prefs.edit().remove(openFHash+key).putString(openFid+key, value).apply();
            return value;
        } else {
            return prefs.getString(openFid+key, null);
        }
    }
}
