package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A study as the alert and chart screens know it: its name and its output series.
 */
public class StudyDefinition {
    public final String name;
    public final List<StudyOutput> outputs = new ArrayList<>();

    public StudyDefinition(String name) {
        this.name = name;
    }

    /** The property of the study, the name being its code; null for an unknown code. */
    public StudyProperty getProperties() {
        return com.veldefen.atas.framework.markets.StudiesRepository.getInstance().getStudyProperty(name);
    }

    public String getName() {
        return name;
    }

    public List<StudyOutput> getOutputs() {
        return outputs;
    }

    public void addOutput(StudyOutput output) {
        outputs.add(output);
    }

    /** The output with this code, or null. */
    public StudyOutput getOutput(String code) {
        for (StudyOutput output : outputs) {
            if (output.getCode() != null && output.getCode().equals(code)) {
                return output;
            }
        }
        return null;
    }
}
