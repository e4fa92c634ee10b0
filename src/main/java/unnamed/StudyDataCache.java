package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one study data per settings id, so equal settings on one chart share their computed
 * series. A new study data is linked to its sources and chart data when first built.
 */
public abstract class StudyDataCache<D extends StudyData, S extends StudyDataSettings> {
    private final Map<String, D> instances = new HashMap<String, D>();

    public abstract D buildStudyData(S settings);

    public synchronized D get(S settings) {
        D data = instances.get(settings.getId());
        if (data == null) {
            data = buildStudyData(settings);
            instances.put(settings.getId(), data);
            data.linkToData();
        }
        return data;
    }

    public synchronized void remove(S settings) {
        instances.remove(settings.getId());
    }
}
