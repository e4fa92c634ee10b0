package org.achartengine.chart;

/**
 * Shape of the points of a series.
 */
public enum PointStyle {
    POINT
}
