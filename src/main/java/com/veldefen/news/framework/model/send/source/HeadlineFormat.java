package com.veldefen.news.framework.model.send.source;

/**
 * How a source delivers its headlines: extended JSON or plain text.
 */
public enum HeadlineFormat {
    JSON_EXTENDED,
    TEXT_NORMAL
}
