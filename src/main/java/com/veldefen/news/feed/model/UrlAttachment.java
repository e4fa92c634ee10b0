package com.veldefen.news.feed.model;

/**
 * An attachment that links to a web address.
 */
public class UrlAttachment extends NewsAttachment {
    public final String url;

    public UrlAttachment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
