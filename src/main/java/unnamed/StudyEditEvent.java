package unnamed;

import java.util.HashMap;

/**
 * A study edited in the study menu: the key it had before the edit, and its new key, definition,
 * parameters and style.
 */
public class StudyEditEvent extends StudyAddEvent {
    public final String oldKey;

    public StudyEditEvent(String oldKey, String key, StudyDefinition definition, HashMap parameters, StudyStyle style) {
        super(key, definition, parameters, style);
        this.oldKey = oldKey;
    }

    public String getOldKey() {
        return oldKey;
    }
}
