package com.veldefen.ui.newsceltick;

import com.veldefen.ui.views.State;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of the tree the user picks news sources in: a language, a source or a type, at a level
 * under its parent, with its item name per provider and its check state.
 */
public class CelltickEditSource {
    /** The kinds of node; the names are the "type" values of the saved selection. */
    public enum Type {
        LANGUAGE,
        SOURCE,
        TYPE
    }

    public final int level;
    public final Type type;
    public final Map names = new HashMap();
    public CelltickEditSource parent;
    public String sourceId;
    public State state = State.UNCHECKED;

    public CelltickEditSource(int level, Type type) {
        this.level = level;
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public Type getType() {
        return type;
    }

    public CelltickEditSource getParent() {
        return parent;
    }

    public void setParent(CelltickEditSource parent) {
        this.parent = parent;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /** The node's item name for the provider. */
    public void putName(String providerId, String name) {
        names.put(providerId, name);
    }

    public boolean hasName(String providerId) {
        return names.containsKey(providerId);
    }

    public String getName(String providerId) {
        return (String) names.get(providerId);
    }
}
