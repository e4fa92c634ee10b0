package com.veldefen.news.framework.requests.model;

import unnamed.NewsSource2;

/**
 * A news request that the request manager subscribes (monitor or query).
 */
public abstract class NewsRequestModel extends NewsRequest {
    public NewsRequestModel(Type type, NewsSource2 source, String sourceName) {
        super(type, source, sourceName);
    }
}
