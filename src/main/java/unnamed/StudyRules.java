/*
 * Keeps study definitions in a list, in the order they are added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The studies the study menu offers. */
public class StudyRules {
    public final List definitions = new ArrayList();

    public void addDefinition(StudyDefinition definition) {
        definitions.add(definition);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getDefinitions() {
        return definitions;
    }
}
