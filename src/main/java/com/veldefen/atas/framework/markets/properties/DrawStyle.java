package com.veldefen.atas.framework.markets.properties;

/**
 * Line style of a study output.
 */
public enum DrawStyle {
    STYLE_SOLID,
    STYLE_DOT
}
