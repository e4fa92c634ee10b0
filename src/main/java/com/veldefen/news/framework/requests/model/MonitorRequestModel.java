package com.veldefen.news.framework.requests.model;

import unnamed.NewsSource2;

/**
 * Monitors a source: new headlines arrive as updates until it is unsubscribed.
 */
public class MonitorRequestModel extends NewsRequestModel {
    public MonitorRequestModel(NewsSource2 source, String sourceName) {
        super(Type.MONITOR, source, sourceName);
    }
}
