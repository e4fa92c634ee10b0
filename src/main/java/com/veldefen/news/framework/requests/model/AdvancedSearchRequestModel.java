/*
 * Fixes the request kind to ADVANCED_NEWS_SEARCH and narrows getQuery to AdvancedSearchQuery.
 */
package com.veldefen.news.framework.requests.model;

import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;

import unnamed.NewsSource2;

/**
 * An advanced news search; its query carries the order of results.
 */
public class AdvancedSearchRequestModel extends QueryRequestModel {
    public AdvancedSearchRequestModel(NewsSource2 source, String sourceName, AdvancedSearchQuery query, int firstIndex, int maxResults, int options) {
        super(Type.ADVANCED_NEWS_SEARCH, source, sourceName, query, firstIndex, maxResults, options);
    }

    @Override
    public AdvancedSearchQuery getQuery() {
        // The only constructor takes an AdvancedSearchQuery and the field is final, so this cast
        // holds for every instance.
        return (AdvancedSearchQuery) query;
    }
}
