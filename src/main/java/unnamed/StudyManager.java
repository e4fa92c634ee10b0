package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The study definitions known to the application, by study name.
 */
public class StudyManager {
    public final Map<String, StudyDefinition> definitions = new LinkedHashMap<>();

    public void addStudyDefinition(StudyDefinition definition) {
        definitions.put(definition.getName(), definition);
    }

    /** The definition of the study with this name, or null. */
    public StudyDefinition getStudyDefinition(String name) {
        return definitions.get(name);
    }
}
