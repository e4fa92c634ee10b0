package unnamed;

import java.util.List;

/**
 * Receives what the analyses feed answers to one request.
 */
public interface AnalysisListener {
    void onAnalyses(String instrumentId, int timeframe, List analyses, Integer count);

    void onAnalysis(String instrumentId, int timeframe, AnalysisDetail detail);

    void onHeadlines(String instrumentId, int timeframe, List headlines);

    void onRequestClosed(RequestWrapper request);
}
