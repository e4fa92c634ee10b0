package com.veldefen.news.framework.requests.model;

import unnamed.NewsSource2;

/**
 * A news request sent to the news server.
 */
public abstract class NewsRequest extends BaseNewsRequestModel {
    public NewsRequest(Type type, NewsSource2 source, String sourceName) {
        super(type, source, sourceName);
    }
}
