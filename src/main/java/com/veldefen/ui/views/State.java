package com.veldefen.ui.views;

/**
 * The mark of a tri-state check box: a tree node whose children differ is partially checked.
 */
public enum State {
    UNCHECKED,
    PARTIAL_CHECKED,
    CHECKED
}
