/*
 * Gives empty bodies to the StudyListener callbacks it overrides, so a subclass overrides only the
 * notifications it cares about, such as price bars, analysis headlines or series subscription
 * changes. It keeps no state, and since it is abstract, it is used only through subclasses.
 */
package unnamed;

import java.util.List;

public abstract class StudyListenerAdapter implements StudyListener {

    @Override
    public void onAnalysisDetail(AnalysisDetail analysisDetail) {
    }

    @Override
    public void onPriceQuotes(List priceQuotes) {
    }

    @Override
    public void onStudyAnalysisDetail(String studyCode, int seriesDigits, AnalysisDetail analysisDetail) {
    }

    @Override
    public void onAnalysisHeadline(String studyCode, int seriesDigits, AnalysisSimpleHeadline analysisSimpleHeadline) {
    }

    @Override
    public void onPriceBars(String studyCode, int seriesDigits, List priceBars) {
    }

    @Override
    public void onPricePrints(String studyCode, int seriesDigits, List pricePrints, Integer value) {
    }

    @Override
    public void onSeriesSubscribed(String seriesCode) {
    }

    @Override
    public void onSeriesUnsubscribed(String seriesCode) {
    }

    @Override
    public void onRequest(RequestWrapper requestId) {
    }

}
