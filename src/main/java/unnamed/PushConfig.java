package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The "push" element: when the server last changed it, and the push notifications offered. */
public class PushConfig {
    public long lastServerUpdate = -1;
    public final List<SeriesInfo> notifications = new ArrayList<SeriesInfo>();

    public long getLastServerUpdate() {
        return lastServerUpdate;
    }

    public List<SeriesInfo> getNotifications() {
        return notifications;
    }
}
