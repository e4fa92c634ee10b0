package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The studies the session's charts showed when they were left; getAll is the live list. */
public class StudyStore {
    public final List studies = new ArrayList();

    public List getAll() {
        return studies;
    }
}
