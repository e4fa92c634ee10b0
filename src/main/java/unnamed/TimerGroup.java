package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The studies of the alert conditions being edited, by name.
 */
public class TimerGroup extends ConcurrentHashMap<String, ChartContext> implements ConditionEvaluator {
    /** The latest evaluation of the edited conditions, by sub-expression. */
    public final java.util.Map<String, Boolean> results = new ConcurrentHashMap<String, Boolean>();

    public void update(java.util.List<Setting> evaluated) {
        results.clear();
        for (Setting s : evaluated) {
            if (s.getKey() != null && s.getValue() != null) {
                results.put(s.getKey(), s.getValue());
            }
        }
    }

    /** The latest evaluation as settings, one for each sub-expression. */
    public java.util.List<Setting> getAll() {
        java.util.List<Setting> all = new java.util.ArrayList<Setting>();
        for (java.util.Map.Entry<String, Boolean> result : results.entrySet()) {
            all.add(new Setting(result.getKey(), result.getValue()));
        }
        return all;
    }
}
