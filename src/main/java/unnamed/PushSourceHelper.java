package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.veldefen.alerts.component.Device;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.swsapi.PushSource;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Push source lookups for the push settings screen: the source tree, the status stored per
 * source (preferences key push_source_status plus the id), quiet hours and colors.
 */
public final class PushSourceHelper {

    /** "20:00 - 08:00" for the two times given. */
    public static String formatTimeRange(String from, String to) {
        return from + " - " + to;
    }

    /** Quiet hours are on when the status carries their time zone (the interval minutes are sent either way). */
    public static boolean isScheduleEnabled(DevicePushSourceStatus status) {
        return status.getIntervalTz() != null;
    }

    /**
     * The quiet hours' "from" and "to" as "HH:mm": the screen sends its "to" time as the interval's
     * start and its "from" time as its end, so end 1200 and start 480 give "20:00" and "08:00".
     */
    public static String[] getTimeRange(DevicePushSourceStatus status) {
        return new String[]{toTime(status.getIntervalEndMin()), toTime(status.getIntervalStartMin())};
    }

    public static String toTime(int minutes) {
        return String.format("%02d", minutes / 60) + ":" + String.format("%02d", minutes % 60);
    }

    /** Adds, depth first, every source under the given one. */
    public static void collectSources(List sources, PushSource source, List out) {
        for (Object o : sources) {
            PushSource child = (PushSource) o;
            if (child != source && child.getParentPushSourceId() == source.getPushSourceId() && !out.contains(child)) {
                out.add(child);
                collectSources(sources, child, out);
            }
        }
    }

    /** Whether the current device receives this source. */
    public static boolean isSourceChecked(PushSource source) {
        DevicePushSourceStatus status = findStatus(DeviceManager.getInstance().getCurrentDevice(), source.getPushSourceId());
        return status != null && status.isActive();
    }

    public static DevicePushSourceStatus findStatus(Device device, int sourceId) {
        if (device != null && device.getPushSourceStatus() != null) {
            for (Object o : device.getPushSourceStatus()) {
                if (((DevicePushSourceStatus) o).getPushSourceId() == sourceId) {
                    return (DevicePushSourceStatus) o;
                }
            }
        }
        return null;
    }

    /** The stored status of the source, else the current device's, else a new one. */
    public static DevicePushSourceStatus loadPushSource(SharedPreferences preferences, int sourceId) {
        String stored = preferences.getString("push_source_status" + sourceId, null);
        if (stored != null) {
            return (DevicePushSourceStatus) StringUtils2.deserializeFromBase64(stored);
        }
        DevicePushSourceStatus status = findStatus(DeviceManager.getInstance().getCurrentDevice(), sourceId);
        if (status == null) {
            status = new DevicePushSourceStatus();
            status.setPushSourceId(sourceId);
        }
        return status;
    }

    public static void storePushSource(SharedPreferences preferences, int sourceId, DevicePushSourceStatus status) {
        preferences.edit().putString("push_source_status" + sourceId, StringUtils2.serializeToBase64(status)).apply();
    }

    public static PushSource findSource(List sources, int sourceId) {
        for (Object o : sources) {
            if (((PushSource) o).getPushSourceId() == sourceId) {
                return (PushSource) o;
            }
        }
        return null;
    }

    public static PushSource findParentSource(List sources, PushSource source) {
        return findSource(sources, source.getParentPushSourceId());
    }

    /** The notification colors offered, by color value. */
    public static Map<Integer, String> getColorNames() {
        Map<Integer, String> names = new LinkedHashMap<>();
        names.put(Color.RED, "Red");
        names.put(Color.GREEN, "Green");
        names.put(Color.BLUE, "Blue");
        names.put(Color.YELLOW, "Yellow");
        names.put(Color.CYAN, "Cyan");
        names.put(Color.MAGENTA, "Magenta");
        names.put(Color.WHITE, "White");
        return names;
    }
}
