package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The studies of the alert conditions being edited, by name.
 */
public class TimerGroup extends ConcurrentHashMap<String, ChartContext> {
}
