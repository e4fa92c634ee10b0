package com.veldefen.news.feed.model;

/**
 * One attachment of a news item as the feed delivers it.
 */
public abstract class NewsAttachment {
}
