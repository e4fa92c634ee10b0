/*
 * Adds the query and paging fields to the base keys, and both equality and hash cover all of them,
 * so two queries on one source that differ only in firstIndex or options are distinct.
 */
package com.veldefen.news.framework.requests.model;

import unnamed.Encodable;
import unnamed.NewsSource2;

/**
 * A one-shot query on a source: the query, the first result index, the most results and options.
 */
public class QueryRequestModel extends NewsRequestModel {
    public final Encodable query;
    public final int firstIndex;
    public final int maxResults;
    public final int options;

    public QueryRequestModel(Type type, NewsSource2 source, String sourceName, Encodable query, int firstIndex, int maxResults, int options) {
        super(type, source, sourceName);
        this.query = query;
        this.firstIndex = firstIndex;
        this.maxResults = maxResults;
        this.options = options;
    }

    public Encodable getQuery() {
        return query;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public int getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals already handles identity, null, exact class, type, name and source.
        if (!super.equals(o)) return false;
        // The class check in super.equals makes this cast hold.
        QueryRequestModel that = (QueryRequestModel) o;
        return firstIndex == that.firstIndex && maxResults == that.maxResults && options == that.options
                && (query != null ? query.equals(that.query) : that.query == null);
    }

    @Override
    public int hashCode() {
        // Each field folds in as 31 * result + value; with a null query and base hash h, the
        // second step gives 31h, then 31 * 31h + firstIndex.
        int result = super.hashCode();
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + firstIndex;
        result = 31 * result + maxResults;
        result = 31 * result + options;
        return result;
    }
}
