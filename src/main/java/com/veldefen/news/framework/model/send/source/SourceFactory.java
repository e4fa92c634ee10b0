package com.veldefen.news.framework.model.send.source;

import unnamed.NewsSource2;
import unnamed.NewsSourceAttributes;

/**
 * Creates the source objects of news requests.
 */
public abstract class SourceFactory {
    public abstract NewsSource2 createSource();

    public abstract NewsSourceAttributes createSourceAttributes();
}
