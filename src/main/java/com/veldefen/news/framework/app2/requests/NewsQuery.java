package com.veldefen.news.framework.app2.requests;

import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;

import java.util.List;

import unnamed.FrameWriter;

/**
 * One page of a news list: the keys (provider groups or aliases) asked, a search text, the time
 * window, how many items and in which order, and the writer that receives them.
 */
public class NewsQuery {
    public List keys;
    public String searchText;
    public long fromTime;
    public long toTime;
    public int limit;
    public AdvancedSearchQuery.ResultsOrderBy orderBy;
    public FrameWriter callback;

    public List getKeys() {
        return keys;
    }

    public void setKeys(List keys) {
        this.keys = keys;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public long getFromTime() {
        return fromTime;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public AdvancedSearchQuery.ResultsOrderBy getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(AdvancedSearchQuery.ResultsOrderBy orderBy) {
        this.orderBy = orderBy;
    }

    public FrameWriter getCallback() {
        return callback;
    }

    public void setCallback(FrameWriter callback) {
        this.callback = callback;
    }
}
