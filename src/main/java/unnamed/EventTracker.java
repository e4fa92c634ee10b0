package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The ids of the background tasks (saves, loads) that are running now: tracked at start, finished at the end. */
public class EventTracker {
    public final Set<Integer> running = Collections.synchronizedSet(new HashSet<Integer>());

    public void track(int id) {
        running.add(id);
    }

    public void finishEvent(int id) {
        running.remove(id);
    }

    public boolean isTracked(int id) {
        return running.contains(id);
    }
}
