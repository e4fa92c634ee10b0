package unnamed;

import java.util.List;

/**
 * Told about the answers to a study (technical analysis) request: analysis details and headlines,
 * the price data of the study's series and the subscription state of its series.
 */
public interface StudyListener {
    void onAnalysisDetail(AnalysisDetail analysisDetail);

    void onPriceQuotes(List priceQuotes);

    void onStudyAnalysisDetail(String studyCode, int seriesDigits, AnalysisDetail analysisDetail);

    void onAnalysisHeadline(String studyCode, int seriesDigits, AnalysisSimpleHeadline analysisSimpleHeadline);

    void onPriceBars(String studyCode, int seriesDigits, List priceBars);

    void onPricePrints(String studyCode, int seriesDigits, List pricePrints, Integer value);

    void onSeriesSubscribed(String seriesCode);

    void onSeriesUnsubscribed(String seriesCode);

    void onRequest(RequestWrapper request);
}
