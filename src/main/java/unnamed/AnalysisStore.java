package unnamed;

import java.util.List;

/**
 * The analyses loaded per category and timeframe.
 */
public interface AnalysisStore {
    /** The user may see this category's analyses of this timeframe. */
    boolean isAccessible(String category, int timeframe);

    /** The AnalysisDetail items of the category and timeframe, newest first. */
    List getItems(String category, int type);
}
