package unnamed;

import com.veldefen.datastorage.notifications.Alert;

/**
 * Checks that an entry of the old alert storage is an alert of the old form.
 */
public final class LegacyAlertCheck {

    /** The entry as an old-form alert; ClassCastException when it is something else. */
    public static Alert check(Object entry) {
        return (Alert) entry;
    }
}
