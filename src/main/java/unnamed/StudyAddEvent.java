/*
 * Carries a study chosen in the study menu to the code that adds it. The constructor sets all four
 * values once; getters read them back. StudyEditEvent extends it with the study's key from before
 * an edit.
 */
package unnamed;

import java.util.HashMap;

/**
 * A study added in the study menu: its key, definition, parameters and style.
 */
public class StudyAddEvent {
    public final String key;
    public final StudyDefinition definition;
    /**
     * Holds the caller's map itself, not a copy.
     */
    public final HashMap parameters;
    public final StudyStyle style;

    public StudyAddEvent(String key, StudyDefinition definition, HashMap parameters, StudyStyle style) {
        this.key = key;
        this.definition = definition;
        this.parameters = parameters;
        this.style = style;
    }

    public String getKey() {
        return key;
    }

    public StudyDefinition getDefinition() {
        return definition;
    }

    public HashMap getParameters() {
        return parameters;
    }

    public StudyStyle getStyle() {
        return style;
    }
}
