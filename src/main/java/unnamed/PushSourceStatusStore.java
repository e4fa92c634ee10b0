package unnamed;

import android.content.SharedPreferences;

import com.veldefen.datastorage.notifications.DevicePushSourceStatus;

/**
 * The device's status of each push source, kept in the user's preferences under the source id.
 */
public class PushSourceStatusStore {

    public static String keyOf(int pushSourceId) {
        return "push_source_status" + pushSourceId;
    }

    public static void saveStatus(SharedPreferences preferences, int pushSourceId, DevicePushSourceStatus status) {
        preferences.edit().putString(keyOf(pushSourceId), StringUtils2.serializeToBase64(status)).apply();
    }

    /** The stored status, or null when none is stored or it cannot be read. */
    public static DevicePushSourceStatus loadStatus(SharedPreferences preferences, int pushSourceId) {
        String data = preferences.getString(keyOf(pushSourceId), null);
        return data == null ? null : (DevicePushSourceStatus) StringUtils2.deserializeFromBase64(data);
    }

    public static boolean hasStatus(DevicePushSourceStatus status) {
        return status != null;
    }

    /** "ON" or "OFF", then the quiet hours where both ends are set: "ON 20:00 - 08:00". */
    public static String describeStatus(DevicePushSourceStatus status) {
        String text = status.isActive() ? "ON" : "OFF";
        if (status.getIntervalStartMin() >= 0 && status.getIntervalEndMin() >= 0) {
            text += " " + toTime(status.getIntervalStartMin()) + " - " + toTime(status.getIntervalEndMin());
        }
        return text;
    }

    public static String toTime(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
