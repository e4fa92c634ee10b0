package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The study definitions known to the application, by study name.
 */
public class StudyManager {
    public final Map<String, StudyDefinition> definitions = new LinkedHashMap<>();
    /** The studies shown on charts, by their id, for screens opened from a chart. */
    public final Map<Integer, StudyIndicator> studies = new LinkedHashMap<>();

    public void addStudy(StudyIndicator study) {
        studies.put(study.getId(), study);
    }

    public void removeStudy(StudyIndicator study) {
        studies.remove(study.getId());
    }

    /** The study with this id, or null. */
    public StudyIndicator getStudy(int id) {
        return studies.get(id);
    }

    public void addStudyDefinition(StudyDefinition definition) {
        definitions.put(definition.getName(), definition);
    }

    /** The definition of the study with this name, or null. */
    public StudyDefinition getStudyDefinition(String name) {
        return definitions.get(name);
    }
}
