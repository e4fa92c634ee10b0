package unnamed;

import java.util.HashMap;

/**
 * Where InterestStudyTask adds a study, or updates the one under an id; nothing implements it yet.
 */
public interface StudyRegistry {
    Object addStudy(StudyData study, StudyListener listener, HashMap params, Integer period);

    Boolean updateStudy(Integer studyId, StudyData study, HashMap params, StudyListener listener, Integer period);
}
