package unnamed;

import java.util.List;

/**
 * Takes the results of an alert expression's evaluation: one Setting per sub-expression, the
 * whole expression last.
 */
public interface ConditionEvaluator {
    void update(List<Setting> results);
}
