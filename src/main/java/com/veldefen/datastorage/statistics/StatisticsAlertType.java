/*
 * Names three statistics alert kinds, each with a lowercase label that its constructor stores and
 * registers in a static label-to-constant map.
 */
package com.veldefen.datastorage.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsAlertType {
    COMPLEX("complex"), TRENDLINE("trendline"), PRICE("price");

    /**
     * No initializer here: constants are built before static initializers run, so one would
     * replace the map they had already filled.
     */
    private static Map<String, StatisticsAlertType> mappings;
    private String value;

    public static StatisticsAlertType valueOf(int regularAlertType) {
        return mappings.get(regularAlertType);
    }

    StatisticsAlertType(String value) {
        this.value = value;
        getMappings().put(value, this);
    }

    synchronized private static Map<String, StatisticsAlertType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<String, StatisticsAlertType>();
        }
        return mappings;
    }

    public String getValue(){
        return value;
    }
}
