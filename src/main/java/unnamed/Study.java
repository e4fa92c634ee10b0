package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * A study of the chart configuration: its property, how it is bound to the chart model and how it
 * computes its values.
 */
public interface Study {
    String getName();

    /** The study's quotes by key, each a PriceQuote. */
    java.util.Map getQuotes();

    StudyProperty getProperty();

    /** Attaches the study to the model, before it is recalculated. */
    void attach(ChartModel model);

    void recalculate();

    /** Binds the study to the model's data, after it is recalculated. */
    void bind(ChartModel model);

    /** Values of the study for the bars fromIndex to toIndex. */
    List computeData(int fromIndex, int toIndex, HashMap params, ChartConfig config, StudyData studyData);
}
