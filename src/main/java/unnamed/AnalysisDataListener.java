package unnamed;

import java.util.List;

/**
 * Told when analyses of a category and timeframe are loaded or change.
 */
public interface AnalysisDataListener {
    void onDataLoaded(String category, int type, List items, boolean incremental);

    void onNoData(String category, int timeframe);

    void onPageLoaded(String category, int type, List items, boolean incremental);

    void onItemChanged(String currency, int timeFrame, AnalysisSimpleHeadline destDocDetail, List simpleHeadlines);

    void onRowsChanged(String category, int type, AnalysisDetail changed);
}
