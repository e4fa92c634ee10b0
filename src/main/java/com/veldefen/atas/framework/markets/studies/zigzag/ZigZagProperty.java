package com.veldefen.atas.framework.markets.studies.zigzag;

/**
 * The ZigZag study as the chart series know it: only its study code, which the charts use to draw
 * its output with their own series type. The study itself is served by the study provider; no
 * ParameterOption computes it here.
 */
public final class ZigZagProperty {
    public static final String STUDY_CODE = "ZIGZAG";

    private ZigZagProperty() {
    }
}
