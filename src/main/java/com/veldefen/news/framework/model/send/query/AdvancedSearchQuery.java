package com.veldefen.news.framework.model.send.query;

import unnamed.Encodable;

/**
 * Query of an advanced news search: its order of results. The wire form is given by the
 * concrete query (encode).
 */
public abstract class AdvancedSearchQuery implements Encodable {
    public enum ResultsOrderBy {
        MOST_RECENT,
        POPULARITY
    }

    public ResultsOrderBy resultsOrderBy = ResultsOrderBy.MOST_RECENT;

    public ResultsOrderBy getResultsOrderBy() {
        return resultsOrderBy;
    }

    public void setResultsOrderBy(ResultsOrderBy resultsOrderBy) {
        this.resultsOrderBy = resultsOrderBy;
    }
}
