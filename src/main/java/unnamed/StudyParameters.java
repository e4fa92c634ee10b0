package unnamed;

import java.util.Map;

/**
 * The parameter values a study was set up with, by parameter code.
 */
public class StudyParameters {
    public final String studyCode;
    public final Map<String, Object> values;

    public StudyParameters(String studyCode, Map<String, Object> values) {
        this.studyCode = studyCode;
        this.values = values;
    }

    public String getStudyCode() {
        return studyCode;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
