package unnamed;

import java.util.List;

/**
 * An analyses listener in the form of a quote request: a first answer is the snapshot, further
 * answers to the same request are partial, single analyses and headlines come on their own.
 */
public abstract class QuoteCallback implements AnalysisListener {

    public abstract void onClosed(String requesterId, int retrievalId);

    public abstract void onHeadline(String requesterId, int retrievalId, AnalysisSimpleHeadline headline, List list);

    public abstract void onPartial(String requesterId, int retrievalId, List list, boolean hasMoreData);

    public abstract void onSnapshot(String requesterId, int retrievalId, List details, boolean hasMoreData);

    public abstract void onDetail(String requesterId, int retrievalId, AnalysisDetail detail);

    /** A count is given only for an answer to a request for more; it tells how many there are in all. */
    @Override
    public void onAnalyses(String instrumentId, int timeframe, List analyses, Integer count) {
        if (count == null) {
            onSnapshot(instrumentId, timeframe, analyses, false);
        } else {
            onPartial(instrumentId, timeframe, analyses, count > analyses.size());
        }
    }

    @Override
    public void onAnalysis(String instrumentId, int timeframe, AnalysisDetail detail) {
        onDetail(instrumentId, timeframe, detail);
    }

    @Override
    public void onHeadlines(String instrumentId, int timeframe, List headlines) {
        onHeadline(instrumentId, timeframe, headlines.isEmpty() ? null : (AnalysisSimpleHeadline) headlines.get(0), headlines);
    }

    @Override
    public void onRequestClosed(RequestWrapper request) {
        onClosed(request.getInstrumentId(), request.appReqId == null ? 0 : request.appReqId);
    }
}
