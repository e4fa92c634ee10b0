package unnamed;

/**
 * A pending request for a study: its id, the study data asked for and who is told the answers.
 */
public class StudyRequest {
    public final int id;
    public final StudyData studyData;
    public final StudyListener listener;

    public StudyRequest(int id, StudyData studyData, StudyListener listener) {
        this.id = id;
        this.studyData = studyData;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public StudyData getStudyData() {
        return studyData;
    }

    public StudyListener getListener() {
        return listener;
    }
}
