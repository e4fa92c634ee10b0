package com.veldefen.news.framework.requests.model;

import unnamed.Encodable;
import unnamed.NewsSource2;

/**
 * Asks a source for its description (the node lists of NewsRequestManager.NewsSourcesListener).
 */
public class NewsSourcesInfoRequestModel extends QueryRequestModel {
    public NewsSourcesInfoRequestModel(NewsSource2 source, String sourceName, Encodable query, int firstIndex, int maxResults, int options) {
        super(Type.NEWS_SOURCES_INFO, source, sourceName, query, firstIndex, maxResults, options);
    }
}
