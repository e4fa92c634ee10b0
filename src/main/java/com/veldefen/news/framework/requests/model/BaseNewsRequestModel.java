/*
 * Holds the three immutable keys that every news request model shares and defines equality on
 * them; subclasses extend that equality with their own fields.
 */
package com.veldefen.news.framework.requests.model;

import unnamed.NewsSource2;

/**
 * Base of every news request: its kind, the source it asks and that source's name. Two models are
 * equal when kind, name and source are the same.
 */
public abstract class BaseNewsRequestModel {
    public enum Type {
        MONITOR,
        SIMPLE_NEWS_SEARCH,
        ADVANCED_NEWS_SEARCH,
        NEWS_SOURCES_INFO
    }

    public final Type type;
    public final NewsSource2 source;
    public final String sourceName;

    public BaseNewsRequestModel(Type type, NewsSource2 source, String sourceName) {
        this.type = type;
        this.source = source;
        this.sourceName = sourceName;
    }

    public Type getType() {
        return type;
    }

    public NewsSource2 getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a QueryRequestModel never equals an AdvancedSearchRequestModel
        // even when their type, name and source agree.
        if (o == null || getClass() != o.getClass()) return false;
        BaseNewsRequestModel that = (BaseNewsRequestModel) o;
        if (type != that.type) return false;
        if (sourceName != null ? !sourceName.equals(that.sourceName) : that.sourceName != null) return false;
        // Sources are compared with isSameAs rather than equals; a null source matches only
        // another null source.
        if (source == null || that.source == null) return source == that.source;
        return source.isSameAs(that.source);
    }

    @Override
    public int hashCode() {
        // The source is left out, so models that are equal through isSameAs still hash alike; type
        // must not be null here.
        int result = type.hashCode();
        result = 31 * result + (sourceName != null ? sourceName.hashCode() : 0);
        return result;
    }
}
