package com.veldefen.ui.newsceltick;

import com.veldefen.news.framework.app2.requests.NewsQuery;
import com.veldefen.news.framework.app2.requests.NewsRequest;

import java.util.List;

import unnamed.FrameWriter;

/**
 * Runs follow-up queries of a news list and takes their answers; its options (order and groups)
 * stand in when the list's request has no groups.
 */
public interface QueryRunner extends FrameWriter {
    void register(NewsQuery query);

    void execute(NewsQuery query, List items);

    NewsRequest getOptions();
}
