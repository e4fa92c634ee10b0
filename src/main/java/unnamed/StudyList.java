package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The study-menu studies one chart carries, by key. A selection map tells, by chart key, whether
 * a chart takes a study.
 */
public class StudyList {
    public final String chartKey;
    public final Set keys = new HashSet();

    public StudyList(String chartKey) {
        this.chartKey = chartKey;
    }

    public boolean containsStudy(String key) {
        return keys.contains(key);
    }

    /** True when the chart carries the study that an edit replaces. */
    public boolean isReplacedBy(String oldKey) {
        return containsStudy(oldKey);
    }

    /** True when the selection leaves this chart out. */
    public boolean shouldRemove(String key, Map selections) {
        return !Boolean.TRUE.equals(selections.get(chartKey));
    }

    /** The keys of the studies the chart carries, as a copy. */
    public Set getSummary() {
        return new HashSet(keys);
    }

    public void applyStudy(String key, Map selections) {
        if (shouldRemove(key, selections)) {
            keys.remove(key);
        } else {
            keys.add(key);
        }
    }
}
