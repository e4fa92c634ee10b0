package com.veldefen.news.framework.app2.requests;

import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;

import java.util.ArrayList;
import java.util.List;

import unnamed.FrameWriter;
import unnamed.NamedGroup;

/**
 * A news list request over provider groups (NamedGroup, one per provider): how many items, in
 * which order, from when, and the writer that receives the answers.
 */
public class NewsRequest {
    public final List groups = new ArrayList();
    public int limit;
    public AdvancedSearchQuery.ResultsOrderBy orderBy;
    public long fromTime;
    public FrameWriter callback;

    public void addGroup(NamedGroup group) {
        groups.add(group);
    }

    public List getGroups() {
        return groups;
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

    public long getFromTime() {
        return fromTime;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public FrameWriter getCallback() {
        return callback;
    }

    public void setCallback(FrameWriter callback) {
        this.callback = callback;
    }
}
